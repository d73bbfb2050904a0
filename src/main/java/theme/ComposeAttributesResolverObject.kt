package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Object form of the theme attribute helpers in ComposeAttributesResolver.kt, for callers that reach
 * them through the ComposeAttributesResolver name.
 */
object ComposeAttributesResolver {
    @Composable
    fun getColorFromAttr(attrRes: Int): Color = theme.getColorFromAttr(attrRes)

    @Composable
    fun getFontSizeFromAttr(attrRes: Int): TextUnit = theme.getFontSizeFromAttr(attrRes)

    @Composable
    fun getFontFamilyFromAttr(attrRes: Int): FontFamily = theme.getFontFamilyFromAttr(attrRes)

    @Composable
    fun getDimenFromAttr(attrRes: Int): Dp = theme.getDimensionFromAttr(attrRes).dp

    @Composable
    fun color(attrRes: Int): Color = getColorFromAttr(attrRes)

    @Composable
    fun textSize(attrRes: Int): TextUnit = getFontSizeFromAttr(attrRes)

    @Composable
    fun fontFamily(attrRes: Int): FontFamily = getFontFamilyFromAttr(attrRes)
}

/** The dimension a theme attribute points at, in dp. */
@Composable
fun dimensionAttribute(attrRes: Int): Dp = getDimensionFromAttr(attrRes).dp

/** The font family a theme attribute points at. */
@Composable
fun fontFamilyAttribute(attrRes: Int): FontFamily = getFontFamilyFromAttr(attrRes)

/** The text size a theme attribute points at. */
@Composable
fun textSizeAttribute(attrRes: Int): TextUnit = getFontSizeFromAttr(attrRes)

/** The color a theme attribute points at. */
@Composable
fun colorAttributeResource(attrRes: Int): Color = getColorFromAttr(attrRes)

/** The color a theme attribute points at. */
@Composable
fun resolveColorAttribute(attrRes: Int): Color = getColorFromAttr(attrRes)
