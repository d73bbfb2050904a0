package com.valvirex.bronga.domain.home.buy.cart

/** Whether the bag shows its estimated total expanded; the shopper's last choice is kept. */
interface MyBagEstimatedTotalPreferenceRepository {
    fun isEstimatedTotalExpanded(): Boolean
    fun setEstimatedTotalExpanded(expanded: Boolean)
}
