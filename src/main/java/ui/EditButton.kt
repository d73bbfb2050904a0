/*
 * Renders a flat text button and passes taps to onEditClick. Shape, label color, weight and style
 * come from theme composition locals, so they follow whichever theme is provided. Callers can
 * override only the container colors, through colors, which defaults to a white container.
 */
package ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.colorsLocal
import theme.cornerRadiusLocal
import theme.defaultLocal
import theme.fontWeightsLocal
import theme.size

@Composable
fun EditButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    onEditClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = Color.White)
) {
    // Elevation and content padding are both size.none, so there is no shadow and the label sits
    // right against the button's edge.
    Button(
        onClick = onEditClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadiusLocal.current.regular),
        colors = colors,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = size.none),
        contentPadding = PaddingValues(size.none)
    ) {
        Text(
            text = buttonText,
            color = colorsLocal.current.textButton,
            fontWeight = fontWeightsLocal.current.button,
            style = defaultLocal.current.bodyMediumBold
        )
    }
}
