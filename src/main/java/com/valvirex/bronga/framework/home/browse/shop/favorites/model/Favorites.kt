package com.valvirex.bronga.framework.home.browse.shop.favorites.model

/** The shopper's favorites as the favorites service lists them. */
data class Favorites(
    val accountId: String? = null,
    val favoriteProducts: List<FavoriteProduct> = emptyList()
) {
    /** The products as the favourites screen reads them. */
    val favorites: List<FavoritesModel>?
        get() = favoriteProducts.map { FavoritesModel(it.productId, it.brand, it.productType, it.productName, it.imageUrl, it.price, it.outOfStock) }
}

/** One favorite product: its id, brand and kind (see [ProductType]), and the product's name, image, price and stock. */
data class FavoriteProduct(
    val productId: String,
    val brand: String? = null,
    val productType: String? = null,
    val productName: String? = null,
    val imageUrl: String? = null,
    val price: Double? = null,
    val outOfStock: Boolean = false
)

/** Answer of an add-favorites request: the products now saved. */
data class AddFavoritesModel(
    val favoriteProducts: List<FavoriteProduct> = emptyList()
)
