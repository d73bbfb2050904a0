/*
 * Analytics page config for the checkout edit shipping address screen.
 */
package app.screens

import analytics.FSPageConfig

object CheckoutEditShippingPage : FSPageConfig(
    pageName = "Checkout - Edit Shipping",
    props = mapOf("screenType" to "Accelerated Edit Shipping Address")
)
