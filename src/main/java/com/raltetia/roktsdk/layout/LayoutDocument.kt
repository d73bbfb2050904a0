package com.raltetia.roktsdk.layout

import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext

/**
 * One experience response: the session it opened and its placements, each already read into the
 * layout model.
 */
data class LayoutDocument(
    val sessionId: String,
    val token: String,
    val placementContext: PlacementContext,
    val placements: List<Placement>,
) {
    companion object {
        const val EMBEDDED = "MobileSdk.EmbeddedLayout"
        const val BOTTOM_SHEET = "MobileSdk.BottomSheetLayout"
        const val OVERLAY = "MobileSdk.OverlayLayout"
        const val LIGHTBOX = "MobileSdk.LightboxLayout"
    }
}
