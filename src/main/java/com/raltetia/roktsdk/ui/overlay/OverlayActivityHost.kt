package com.raltetia.roktsdk.ui.overlay

import androidx.compose.ui.Alignment
import com.raltetia.roktsdk.ui.PlacementScreenActivity

/**
 * Shows a placement whose layout code is MobileSdk.OverlayLayout or LightboxLayout, in the middle of
 * the screen.
 */
class OverlayActivity : PlacementScreenActivity() {
    override val contentAlignment: Alignment = Alignment.Center
}
