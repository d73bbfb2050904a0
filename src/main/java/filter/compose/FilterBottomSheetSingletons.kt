/*
 * Stores the drag handle rendering as a composable lambda value that callers can reuse.
 */
package filter.compose

import androidx.compose.runtime.Composable

object FilterBottomSheetSingletons {
    val content: @Composable () -> Unit = {
        FilterBottomSheetSingletonLambda.renderContent()
    }
}
