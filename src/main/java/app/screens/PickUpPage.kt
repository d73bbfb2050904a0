/*
 * Analytics page config for PickUp, typed as Accelerated Edit Pickup.
 */
package app.screens

import analytics.FSPageConfig

object PickUpPage : FSPageConfig(
    pageName = "PickUp",
    props = mapOf("screenType" to "Accelerated Edit Pickup")
)
