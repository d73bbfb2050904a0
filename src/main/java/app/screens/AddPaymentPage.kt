/*
 * Analytics page config naming the Add Payment screen and type.
 */
package app.screens

import analytics.FSPageConfig

object AddPaymentPage : FSPageConfig(
    pageName = "Add Payment",
    props = mapOf("screenType" to "Accelerated Add Payment")
)
