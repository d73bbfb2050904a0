/*
 * The recommendations answer holds a page id and a list of schemes, each a titled box of
 * recommended items. Every field has a default, so an absent key leaves an empty list, an empty
 * string, zero or false.
 */
package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** The recommendations service's answer as it comes over the wire (field names are the JSON keys). */
data class ProductRecommendations(
    val resonance: Resonance = Resonance()
) {
    data class Resonance(
        val schemes: List<Scheme> = emptyList(),
        val pageid: String = ""
    )

    /**
     * boxtitle is the heading text of the box that holds the items.
     */
    data class Scheme(
        val scheme: String = "",
        val boxtitle: String = "",
        val items: List<Item> = emptyList()
    )

    /**
     * Prices, the rating and the review count all arrive as strings, so callers must parse them
     * before doing any arithmetic.
     */
    data class Item(
        val id: String = "",
        val productName: String = "",
        val imageURL: String = "",
        val lightWeightImageURL: String = "",
        val detailURL: String = "",
        val detailStyleColorID: Int = 0,
        val instock: Boolean = false,
        val originalPrice: String = "",
        val currentPrice: String = "",
        val marketingFlag: String = "",
        val promotionDisplay: String = "",
        val rating: String = "",
        val reviewCount: String = ""
    )
}
