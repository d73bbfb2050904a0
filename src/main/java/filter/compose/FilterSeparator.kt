/*
 * Draws the shared Separator line for filter screens. By default it uses the size1 dimension and
 * the brand's disabled-button background colour attribute.
 */
package filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.presentation.components.Separator
import com.valvirex.bronga.R
import theme.getColorFromAttr

@Composable
fun FilterSeparator(
    modifier: Modifier = Modifier,
    thickness: Dp = dimensionResource(R.dimen.size1),
    color: Color = getColorFromAttr(R.attr.brand_button_disabled_background_color)
) {
    // An Unspecified colour skips drawing entirely, so the line takes up no space.
    if (color != Color.Unspecified) {
        Separator(
            modifier = modifier,
            thickness = thickness,
            color = color
        )
    }
}
