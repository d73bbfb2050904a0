/*
 * Draws a horizontal divider coloured by the current theme's filterSeparatorColor attribute.
 * Thickness defaults to 1 dp, and any modifier is handed straight to HorizontalDivider.
 */
package components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.colorAttributeResource
import com.valvirex.bronga.R

/** A thin full-width line in the theme's filter separator colour. */
@Composable
fun LineSeparator(modifier: Modifier = Modifier, thickness: Dp = 1.dp) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = colorAttributeResource(R.attr.filterSeparatorColor))
}
