/*
 * Four price styles: normal, struck through and two distinct sale styles.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model

enum class PriceStyle {
    NORMAL,
    STRIKE_THROUGH,
    SALE,
    ATHLETA_SALE
}
