package com.valvirex.bronga.framework.home.browse.shop.favorites.model

import brand.ProductBrand
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange

/** One favourite product as the favourites lists show it. */
data class FavoritesUiItemModel(
    val id: String,
    val name: String,
    val brand: ProductBrand,
    val imageUrl: String?,
    val priceRange: PriceRange,
    val color: String = "",
    val description: String? = null,
    val reviewScore: Float? = null,
    val reviewCount: String? = null,
    val outOfStock: Boolean = false,
    val available: Boolean = true,
    val productTotalPriceColor: Int? = null,
    var isFavorite: Boolean = true
)
