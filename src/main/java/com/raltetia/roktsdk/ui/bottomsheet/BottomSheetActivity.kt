package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.ui.Alignment
import com.raltetia.roktsdk.ui.PlacementScreenActivity

/**
 * Shows a placement whose layout code is MobileSdk.BottomSheetLayout, at the bottom of the screen.
 */
class BottomSheetActivity : PlacementScreenActivity() {
    override val contentAlignment: Alignment = Alignment.BottomCenter
}
