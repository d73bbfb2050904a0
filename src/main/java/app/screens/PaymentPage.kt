/*
 * Analytics page config naming the Payment screen and its type.
 */
package app.screens

import analytics.FSPageConfig

object PaymentPage : FSPageConfig(
    pageName = "Payment",
    props = mapOf("screenType" to "Accelerated Payment")
)
