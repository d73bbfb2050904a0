/*
 * Holds two shared composable lambdas assigned in init, so reads never meet an unset lateinit. One
 * draws a Separator tinted by the filterSeparatorColor theme attribute, the other a LineSeparator.
 */
package filter.compose

import com.valvirex.bronga.R
import androidx.compose.runtime.Composable
import components.LineSeparator
import app.presentation.components.Separator
import theme.colorAttributeResource

internal object FilterMainSingletons {
    internal lateinit var lambda1: @Composable () -> Unit

    internal lateinit var lambda2: @Composable () -> Unit

    init {
        lambda1 = {
            Separator(color = colorAttributeResource(R.attr.filterSeparatorColor))
        }
        lambda2 = {
            LineSeparator()
        }
    }
}
