package com.valvirex.bronga.framework.home.browse.shop.favorites.model

/** A favourite of the account as the favourites service lists it: the product and its brand. */
data class FavoritesModel(
    val productId: String,
    val brand: String? = null,
    val productType: String? = null,
    val productName: String? = null,
    val imageUrl: String? = null,
    val price: Double? = null,
    val outOfStock: Boolean = false
)
