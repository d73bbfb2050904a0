/*
 * Analytics page config whose props carry the caller's source with the screen type.
 */
package app.screens

import analytics.FSPageConfig

data class UpsAccessPointPage(val source: String) : FSPageConfig(
    pageName = "UPS Access Point",
    props = mapOf("screenType" to "UPS Access Point Sheet", "upsSource" to source)
) {
    /**
     * Replaces the data class default toString with a fixed prefix.
     */
    override fun toString(): String = "UPSAccessPointFSPage(source=$source)"
}
