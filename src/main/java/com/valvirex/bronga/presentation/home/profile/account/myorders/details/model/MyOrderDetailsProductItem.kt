/*
 * Carries one product line of an order's details, with quantity and size/color as ready-made text,
 * a base price with an optional discounted price, and store and dropship flags.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.details.model

import androidx.annotation.Keep
import brand.ProductBrand

@Keep
data class MyOrderDetailsProductItem(
    val id: String,
    val skuId: String,
    val name: String,
    val image: MyOrderDetailsProductImage,
    val quantity: String,
    val sizeAndColor: String,
    val promoText: String?,
    val price: Double,
    val discountedPrice: Double?,
    val brand: ProductBrand,
    val brandIcon: Int?,
    val isFromStoreOrder: Boolean,
    val factoryWebViewUrl: String? = null,
    val isDropship: Boolean
)
