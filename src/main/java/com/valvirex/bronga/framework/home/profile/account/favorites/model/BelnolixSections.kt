package com.valvirex.bronga.framework.home.profile.account.favorites.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme

/** The recommendation sections of the favourites screen and whether their prices are shown. */
class BelnolixSections(
    private val sectionsList: List<Scheme>,
    private val productPriceVisible: Boolean
) {
    fun getSectionsList(): List<Scheme> = sectionsList

    fun isProductPriceVisible(): Boolean = productPriceVisible
}
