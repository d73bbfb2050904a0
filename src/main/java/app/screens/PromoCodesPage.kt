/*
 * Analytics config for the promo code sheet; pageName passed positionally.
 */
package app.screens

import analytics.FSPageConfig

object PromoCodesPage : FSPageConfig(
    "Promo Codes",
    props = mapOf("screenType" to "Sheet Promo Code")
)
