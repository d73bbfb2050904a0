package com.valvirex.bronga.data.home.buy.checkout.review.model

/** One product of the checkout answer's analytics block, as the service names its fields. */
@Suppress("PropertyName")
data class CheckoutProductsAnalyticsResponse(
    val quantity: Int? = null,
    val name: String? = null,
    val category: String? = null,
    val bopis: String? = null,
    val product_size: String? = null,
    val sku: String? = null,
    val price: Double? = null,
    val product_id: String? = null,
    val product_color: String? = null,
    val product_fit: String? = null,
    val product_page_type: String? = null,
    val product_order_level_discount: Double? = null,
    val product_line_and_brand_discount: Double? = null,
    val product_plcc_level_discount: Double? = null,
    val product_pwp_level_discount: Double? = null,
    val product_markdown_amount: Double? = null,
    val multiple_unit_price_discount: Double? = null,
    val style_id: String? = null,
)
