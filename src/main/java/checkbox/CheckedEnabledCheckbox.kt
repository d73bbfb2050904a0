package checkbox

import theme.BrandShapesHolder
import Y.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v0.v0_2

/**
 * Checked, enabled look; follows whichever brand shapes the composition currently provides.
 */
@Composable
fun CheckedEnabledCheckbox(modifier: Modifier) = a(
    BrandShapesHolder.shapesLocal.current.checkedEnabled(),
    "Checked Checkbox",
    modifier,
    v0_2.b.g()
)
