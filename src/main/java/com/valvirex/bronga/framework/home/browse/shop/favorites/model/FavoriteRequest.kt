package com.valvirex.bronga.framework.home.browse.shop.favorites.model

/** Body of an add-favorites request: the shopper's account and the products to add. */
data class FavoriteRequest(
    val accountId: String?,
    val country: String,
    val division: String,
    val favoriteProduct: List<FavoriteRequestModel>
)

/** One product of an add-favorites request. */
data class FavoriteRequestModel(
    val productId: String,
    val brands: List<String>,
    val productType: String
)

/** Whether a favorite names a color of a style (customer choice) or the whole style. */
enum class ProductType {
    CUSTOMER_CHOICE,
    STYLE
}
