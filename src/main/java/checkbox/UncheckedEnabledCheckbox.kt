/*
 * Draws the unchecked, enabled checkbox as an Icon from shapesLocal's current image, untinted so
 * its own colors show.
 */
package checkbox

import theme.shapesLocal
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun UncheckedEnabledCheckbox(modifier: Modifier) = Icon(
    shapesLocal.current.uncheckedEnabled(),
    "Not checked checkbox",
    modifier,
    Color.Unspecified
)
