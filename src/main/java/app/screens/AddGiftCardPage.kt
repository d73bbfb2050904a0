/*
 * Analytics page config naming the Add Gift Card screen and type.
 */
package app.screens

import analytics.FSPageConfig

object AddGiftCardPage : FSPageConfig(
    pageName = "Add Gift Card",
    props = mapOf("screenType" to "Accelerated Add Gift Card")
)
