/*
 * Holds one product's id, brand, name, image URL, optional brand name and quantity as an immutable
 * value.
 */
package com.valvirex.bronga.domain.home.buy.model

import brand.ProductBrand

data class ThumbnailProductDomain(
    val productId: String,
    val productBrand: ProductBrand,
    val productName: String,
    val imageURL: String,
    val brandName: String?,
    val quantity: Int
)
