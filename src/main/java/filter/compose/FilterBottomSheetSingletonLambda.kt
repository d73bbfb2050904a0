/*
 * Draws the bottom sheet drag handle using Material 3's default handle in a fixed light gray
 * color.
 */
package filter.compose

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object FilterBottomSheetSingletonLambda {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderContent() {
        BottomSheetDefaults.DragHandle(color = Color(0xFFCCCCCC))
    }
}
