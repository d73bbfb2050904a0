package checkbox

import theme.BrandShapesHolder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Unchecked, enabled look, using the brand shape read from the composition local.
 */
@Composable
fun UncheckedEnabledCheckbox(modifier: Modifier) = Icon(
    BrandShapesHolder.shapesLocal.current.uncheckedEnabled(),
    "Not checked checkbox",
    modifier,
    Color.Unspecified
)
