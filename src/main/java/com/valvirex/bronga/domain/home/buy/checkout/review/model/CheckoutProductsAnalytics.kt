package com.valvirex.bronga.domain.home.buy.checkout.review.model

/** A checkout product as the order's analytics events report it. */
data class CheckoutProductsAnalytics(
    val quantity: Int?,
    val name: String,
    val category: String,
    val bopis: String,
    val productSize: String,
    val sku: String?,
    val price: Double?,
    val productId: String,
    val productColor: String,
    val productFit: String,
    val productPageType: String,
    val productOrderLevelDiscount: Double?,
    val productLineandBrandDiscount: Double?,
    val productPlccLevelDiscount: Double?,
    val productPwpLevelDiscount: Double?,
    val productMarkdownAmount: Double?,
    val multipleUnitPriceDiscount: Double?,
    val styleId: String,
)
