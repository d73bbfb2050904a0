/*
 * Analytics page config naming the Order Confirmation screen and type.
 */
package app.screens

import analytics.FSPageConfig

object OrderConfirmationPage : FSPageConfig(
    pageName = "Order Confirmation",
    props = mapOf("screenType" to "New Order Confirmation")
)
