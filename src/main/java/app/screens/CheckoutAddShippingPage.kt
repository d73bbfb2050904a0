/*
 * Analytics page config for the checkout add shipping address screen.
 */
package app.screens

import analytics.FSPageConfig

object CheckoutAddShippingPage : FSPageConfig(
    pageName = "Checkout - Add Shipping",
    props = mapOf("screenType" to "Accelerated Add Shipping Address")
)
