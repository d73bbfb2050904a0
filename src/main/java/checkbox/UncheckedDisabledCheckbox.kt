/*
 * Draws the unchecked, disabled checkbox as an Icon from shapesLocal's current image, with no
 * tint, so its own colors show.
 */
package checkbox

import theme.shapesLocal
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun UncheckedDisabledCheckbox(modifier: Modifier) = Icon(
    shapesLocal.current.uncheckedDisabled(),
    "Not checked checkbox disabled",
    modifier,
    Color.Unspecified
)
