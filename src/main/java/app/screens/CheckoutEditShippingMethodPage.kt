/*
 * Analytics page config for the checkout edit shipping method screen.
 */
package app.screens

import analytics.FSPageConfig

object CheckoutEditShippingMethodPage : FSPageConfig(
    pageName = "Checkout - Edit Shipping Method",
    props = mapOf("screenType" to "Accelerated Edit Shipping Method")
)
