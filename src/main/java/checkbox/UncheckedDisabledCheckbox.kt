package checkbox

import theme.BrandShapesHolder
import Y.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v0.v0_2

/**
 * Unchecked, disabled look, drawn with the current brand's shape for that state.
 */
@Composable
fun UncheckedDisabledCheckbox(modifier: Modifier) = a(
    BrandShapesHolder.shapesLocal.current.uncheckedDisabled(),
    "Not checked checkbox disabled",
    modifier,
    v0_2.b.g()
)
