/*
 * Analytics page config naming the Review screen and its type.
 */
package app.screens

import analytics.FSPageConfig

object ReviewPage : FSPageConfig(
    pageName = "Review",
    props = mapOf("screenType" to "Accelerated Review")
)
