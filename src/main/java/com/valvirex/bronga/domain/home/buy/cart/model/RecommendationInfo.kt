package com.valvirex.bronga.domain.home.buy.cart.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/** Products recommended with the bag: the carousel's title, the scheme they come from, and the products. */
data class RecommendationInfo(
    val boxTitle: String,
    val schemeTitle: String,
    val items: List<Item>,
    val favoriteIds: Set<String> = emptySet(),
) : java.io.Serializable
