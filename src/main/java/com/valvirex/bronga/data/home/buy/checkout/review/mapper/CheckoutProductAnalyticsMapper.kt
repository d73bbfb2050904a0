/*
 * Converts checkout product analytics responses into domain analytics objects, one per response
 * and in the same order. Nullable text fields are replaced with empty strings, while quantity,
 * sku, price and the discount and markdown amounts are copied across as they are.
 */
package com.valvirex.bronga.data.home.buy.checkout.review.mapper

import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutProductsAnalyticsResponse
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutProductsAnalytics

class CheckoutProductAnalyticsMapper {
    /**
     * An empty input list gives an empty list. A null name, category, bopis, size, product id,
     * color, fit, page type or style id becomes an empty string, so a response with name = null
     * maps to name = "".
     */
    fun toProductAnalytics(productAnalytics: List<CheckoutProductsAnalyticsResponse>): List<CheckoutProductsAnalytics> =
        productAnalytics.map { response ->
            CheckoutProductsAnalytics(
                quantity = response.quantity,
                name = response.name ?: "",
                category = response.category ?: "",
                bopis = response.bopis ?: "",
                productSize = response.product_size ?: "",
                sku = response.sku,
                price = response.price,
                productId = response.product_id ?: "",
                productColor = response.product_color ?: "",
                productFit = response.product_fit ?: "",
                productPageType = response.product_page_type ?: "",
                productOrderLevelDiscount = response.product_order_level_discount,
                productLineandBrandDiscount = response.product_line_and_brand_discount,
                productPlccLevelDiscount = response.product_plcc_level_discount,
                productPwpLevelDiscount = response.product_pwp_level_discount,
                productMarkdownAmount = response.product_markdown_amount,
                multipleUnitPriceDiscount = response.multiple_unit_price_discount,
                styleId = response.style_id ?: ""
            )
        }
}
