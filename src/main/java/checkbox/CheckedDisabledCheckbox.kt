package checkbox

import theme.BrandShapesHolder
import Y.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v0.v0_2

/**
 * Checked, disabled look; the shape comes from the brand provided in composition.
 */
@Composable
fun CheckedDisabledCheckbox(modifier: Modifier) = a(
    BrandShapesHolder.shapesLocal.current.checkedDisabled(),
    "Checked Checkbox Disabled",
    modifier,
    v0_2.b.g()
)
