/*
 * Analytics page config for the checkout shipping address screen.
 */
package app.screens

import analytics.FSPageConfig

object CheckoutShippingPage : FSPageConfig(
    pageName = "Checkout - Shipping",
    props = mapOf("screenType" to "Accelerated Shipping Address")
)
