/*
 * Analytics page config for the guest flow add pickup sheet.
 */
package app.screens

import analytics.FSPageConfig

object GuestFlowAddPickupPage : FSPageConfig(
    pageName = "Guest Flow - Add Pickup",
    props = mapOf("screenType" to "Guest Flow Add Pickup Sheet")
)
