/*
 * Analytics page config naming the Gift Message screen and type.
 */
package app.screens

import analytics.FSPageConfig

object GiftMessagePage : FSPageConfig(
    pageName = "Gift Message",
    props = mapOf("screenType" to "Accelerated Gift Message")
)
