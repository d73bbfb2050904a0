package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The brand colours the theme provides, for composables that read them under this name. */
object LocalBrandColors {
    val current: BrandColors @Composable @ReadOnlyComposable get() = colorsLocal.current
}

/** Outlined buttons: their height, the spacing around (and elevation of) their content, the label's side padding. */
val ButtonHeight: Dp = 48.dp
val ButtonContentSpacing: Dp = size0
val ButtonTextPadding: Dp = 16.dp

/** Text of level-01 buttons: the brand's label font and button weight at the small text size, in the button text colour. */
@Composable
@ReadOnlyComposable
fun buttonLevel01TextStyle(): TextStyle = TextStyle(
    fontSize = getTextSizesLocal().current.getTextSm(),
    fontFamily = fontFamiliesLocal.current.getLabelFont(),
    fontWeight = fontWeightsLocal.current.button,
    color = colorsLocal.current.textButton
)

/** The quantity badge on a product thumbnail: light background, small label text. */
val badgeBackground: Color = color05
val badgeFontSize: TextUnit = 12.sp
val badgeLetterSpacing: TextUnit = 0.sp
