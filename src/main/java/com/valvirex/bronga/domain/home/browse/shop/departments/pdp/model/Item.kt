package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** One recommended product of a recommendation scheme. */
data class Item(
    val id: String,
    val productName: String,
    val imageURL: String,
    val lightWeightImageURL: String,
    val detailURL: String,
    val detailStyleColorID: Int,
    val instock: Boolean,
    val originalPrice: String,
    val currentPrice: String,
    val marketingFlag: String,
    val promotionDisplay: String,
    val rating: String,
    val reviewCount: String
) : Serializable {
    /** Whether the shopper has this product among the favourites; null until a screen marks it. */
    var isFavorite: Boolean? = null
}
