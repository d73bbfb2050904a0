/*
 * Analytics page config naming the Gift Card screen and type.
 */
package app.screens

import analytics.FSPageConfig

object GiftCardPage : FSPageConfig(
    pageName = "Gift Card",
    props = mapOf("screenType" to "Accelerated Gift Card")
)
