/*
 * Renders a labeled switch row from a SwitchOption, with the label text at the start and the
 * switch at the far end. SwitchWithLabel builds the row. FullScreenSwitchWithLabel stretches that
 * row to full width, pads it with dimension resources and can place extra content below it. The
 * switch holds no state of its own: it shows isChecked and reports each toggle through onChange.
 */
package app.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import app.R
import app.image.TextFormatter
import theme.clickableWithoutIndication
import theme.withContentDescription

@Composable
fun SwitchWithLabel(
    option: SwitchOption,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = LocalTextStyle.current,
    extraLabelStyle: TextStyle? = null,
    colors: SwitchColors = SwitchDefaults.colors()
) {
    // SpaceBetween pushes the label column and the switch to opposite ends, and both are centered
    // vertically.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label column always gets the clickable modifier. When onLabelClick is null it gets
        // an empty handler, so tapping the label does nothing and never toggles the switch.
        Column(
            modifier = Modifier.clickableWithoutIndication(
                contentDescription = option.labelContentDescription,
                onClick = option.onLabelClick ?: {}
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = TextFormatter.format(option.label, app.image.TextStyle.TITLE),
                style = labelStyle,
            )
            // The second line appears only when extraLabel is set, and it falls back to labelStyle
            // when extraLabelStyle is null.
            option.extraLabel?.let {
                Text(
                    text = TextFormatter.format(it, app.image.TextStyle.TITLE),
                    style = extraLabelStyle ?: labelStyle,
                )
            }
        }
        // A null contentDescription is passed on as an empty string.
        Switch(
            checked = option.isChecked,
            onCheckedChange = option.onChange,
            modifier = Modifier.withContentDescription(option.contentDescription ?: ""),
            colors = colors
        )
    }
}


@Composable
fun FullScreenSwitchWithLabel(
    option: SwitchOption,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = LocalTextStyle.current,
    extraLabelStyle: TextStyle? = null,
    colors: SwitchColors = SwitchDefaults.colors(),
    content: @Composable (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier comes first, so fillMaxWidth and the padding are chained after
        // whatever it already sets.
        SwitchWithLabel(
            option = option,
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_16),
                    vertical = dimensionResource(id = R.dimen.margin_6)
                ),
            labelStyle = labelStyle,
            extraLabelStyle = extraLabelStyle,
            colors = colors
        )
        // Optional content sits under the row, outside its padding.
        content?.invoke()
    }
}
