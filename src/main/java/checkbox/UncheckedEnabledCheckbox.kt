package checkbox

import theme.BrandShapesHolder
import Y.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v0.v0_2

/**
 * Unchecked, enabled look, using the brand shape read from the composition local.
 */
@Composable
fun UncheckedEnabledCheckbox(modifier: Modifier) = a(
    BrandShapesHolder.shapesLocal.current.uncheckedEnabled(),
    "Not checked checkbox",
    modifier,
    v0_2.b.g()
)
