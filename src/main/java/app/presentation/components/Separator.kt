/*
 * Draws a horizontal divider whose thickness and colour come from app resources by default, though
 * callers can pass their own.
 */
package app.presentation.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.R

@Composable
fun Separator(
    modifier: Modifier = Modifier,
    thickness: Dp = dimensionResource(id = R.dimen.separator_height),
    color: Color = colorResource(id = R.color.separator_color)
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}
