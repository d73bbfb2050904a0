/*
 * Lays out radio options in a start-aligned vertical Column. Each RadioOption goes to
 * RadioButtonWithLabel along with the shared colors, text style and optional content. By default,
 * selected buttons use the theme's primary color and unselected ones use the denim color resource.
 */
package app.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.valvirex.bronga.R

@Composable
fun RadioGroup(
    options: List<RadioOption>,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = MaterialTheme.colorScheme.primary,
        unselectedColor = colorResource(id = R.color.denim),
    ),
    textStyle: TextStyle = LocalTextStyle.current,
    content: (@Composable () -> Unit)? = null,
) {
    Column(
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Every option receives the same content lambda, not one per option. An empty options list
        // yields an empty Column.
        options.forEach { RadioButtonWithLabel(it, colors = colors, textStyle = textStyle, content = content) }
    }
}
