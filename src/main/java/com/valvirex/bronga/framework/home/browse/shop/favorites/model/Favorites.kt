package com.valvirex.bronga.framework.home.browse.shop.favorites.model

/** The shopper's favorites as the favorites service lists them. */
data class Favorites(
    val accountId: String? = null,
    val favoriteProducts: List<FavoriteProduct> = emptyList()
)

/** One favorite product: its id, brand and kind (see [ProductType]). */
data class FavoriteProduct(
    val productId: String,
    val brand: String? = null,
    val productType: String? = null
)

/** Answer of an add-favorites request: the products now saved. */
data class AddFavoritesModel(
    val favoriteProducts: List<FavoriteProduct> = emptyList()
)
