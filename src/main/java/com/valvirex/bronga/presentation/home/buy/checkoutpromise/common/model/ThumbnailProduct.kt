/*
 * Holds one product thumbnail's data; brandIcon and cornerRadius may be left out and then stay
 * null.
 */
package com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model

import androidx.annotation.Keep
import brand.ProductBrand

@Keep
data class ThumbnailProduct(
    val productId: String,
    val productBrand: ProductBrand,
    val productName: String,
    val imageURL: String,
    val brandIcon: Int? = null,
    val quantity: Int,
    val cornerRadius: Int? = null,
    val quantityBackground: Int,
    val brandLogoVisibility: Int
)
