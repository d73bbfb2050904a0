/*
 * A thin wrapper over Material 3 Text that always turns soft wrapping on and passes every other
 * argument through unchanged.
 */
package theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** A text that wraps onto up to maxLines lines in the given style, cut with overflow past them. */
@Composable
fun WrapText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = TextStyle.Default,
) {
    // An explicit color or fontSize overrides textStyle; with their Unspecified defaults the
    // style's own values apply. A maxLines of Int.MAX_VALUE sets no line limit.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        fontSize = fontSize,
        overflow = overflow,
        softWrap = true,
        maxLines = maxLines,
        style = textStyle,
    )
}
