/*
 * Draws a full-width clickable row holding a radio button, followed by the option's optional left
 * drawable, label and right drawable. Optional extra content is emitted after the row. Tapping the
 * row or the button itself calls the same option.onClick.
 */
package app.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.clickable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import theme.withContentDescription

@Composable
fun RadioButtonWithLabel(
  option: RadioOption,
  modifier: Modifier = Modifier,
  colors: RadioButtonColors = RadioButtonDefaults.colors(),
  textStyle: TextStyle = LocalTextStyle.current,
  content: (@Composable () -> Unit)? = null
) {
  // A null contentDescription is passed on as an empty string.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickable(onClick = { option.onClick() })
      .withContentDescription(option.contentDescription ?: ""),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Selection comes only from option.isChecked. The caller must change it inside onClick for the
    // button to appear toggled.
    RadioButton(selected = option.isChecked, onClick = option.onClick, colors = colors)
    option.drawableLeft?.invoke()
    option.label?.let { Text(text = it, style = textStyle) }
    option.drawableRight?.invoke()
  }
  // This content is placed after the Row in the caller's layout, not inside the row.
  content?.invoke()
}
