/*
 * Analytics page config for My Bag, typed as North Star.
 */
package app.screens

import analytics.FSPageConfig

object MyBagPage : FSPageConfig(
    pageName = "My Bag",
    props = mapOf("screenType" to "North Star")
)
