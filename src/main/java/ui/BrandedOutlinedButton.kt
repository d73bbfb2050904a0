/*
 * Draws a fixed-height outlined button with a transparent fill, a brand stroke colour and the
 * brand corner radius, and shows buttonText in the level-01 button style. The caller can set only
 * the stroke width, which defaults to Size1.
 */
package ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.ButtonContentSpacing
import theme.ButtonHeight
import theme.ButtonTextPadding
import theme.LocalBrandColors
import theme.LocalBrandShapes
import theme.Size1
import theme.buttonLevel01TextStyle

@Composable
fun BrandedOutlinedButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    onClick: () -> Unit,
    borderWidth: Dp = Size1,
) {
    // The same ButtonContentSpacing value sets both the default elevation and the padding on every
    // side of the content. The border and the button shape share one corner radius, so the stroke
    // follows the button's edge.
    OutlinedButton(
        onClick = onClick,
        // The outline is drawn through the modifier, not through the button's border parameter
        modifier = modifier
            .border(
                width = borderWidth,
                color = LocalBrandColors.current.buttonTertiaryStroke,
                shape = RoundedCornerShape(LocalBrandShapes.current.cornerRadius)
            )
            .height(ButtonHeight),
        shape = RoundedCornerShape(LocalBrandShapes.current.cornerRadius),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = ButtonContentSpacing
        ),
        contentPadding = PaddingValues(ButtonContentSpacing)
    ) {
        // The text's horizontal padding adds to the content padding, which widens the button
        // around its label.
        Text(
            text = buttonText,
            modifier = Modifier.padding(horizontal = ButtonTextPadding),
            style = buttonLevel01TextStyle()
        )
    }
}
