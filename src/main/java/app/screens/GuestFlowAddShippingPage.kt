/*
 * Analytics page config for the guest flow add shipping sheet.
 */
package app.screens

import analytics.FSPageConfig

object GuestFlowAddShippingPage : FSPageConfig(
    pageName = "Guest Flow - Add Shipping",
    props = mapOf("screenType" to "Guest Flow Add Shipping Address Sheet")
)
