/*
 * Holds one shared composable lambda, assigned at object init, that draws a plain Separator.
 */
package filter.compose

import androidx.compose.runtime.Composable
import app.presentation.components.Separator

internal object FilterGroupSingletons {
    internal lateinit var lambda1: @Composable () -> Unit

    init {
        lambda1 = {
            Separator()
        }
    }
}
