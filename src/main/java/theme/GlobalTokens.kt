package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing and size tokens of the app's Compose screens, in dp. */
class Spacing {
    val none: Dp = 0.dp
    val small: Dp = 8.dp
    val mediumLarge: Dp = 20.dp
    val paddingNormalHalf: Dp = 4.dp
    val paddingXXXXXXXLarge: Dp = 64.dp
    val icon: Dp = 24.dp
    val badge: Dp = 32.dp
    val cornerRadius: Dp = 8.dp
}

/** The global spacing tokens (one set for all brands). */
val size = Spacing()

/** Corner radii of buttons and cards. */
class CornerRadius {
    val regular: Dp = 4.dp
}

/**
 * Text styles sized by the brand's text sizes: the theme builds it from the same BrandTextSizes it
 * provides, so both agree.
 */
class GlobalTypography(textSizes: BrandTextSizes) {
    val title = TextStyle(fontSize = textSizes.getTextLg(), fontWeight = FontWeight.Bold)
    val headerStyle = TextStyle(fontSize = textSizes.getTextMd(), fontWeight = FontWeight.Bold)
    val boldStyle = TextStyle(fontSize = textSizes.getTextSm(), fontWeight = FontWeight.Bold)
    val normalStyle = TextStyle(fontSize = textSizes.getTextSm(), fontWeight = FontWeight.Normal)
    val bodyMediumBold = TextStyle(fontSize = textSizes.getTextBodyMd(), fontWeight = FontWeight.Bold)
}

private val globalSpacingLocal = staticCompositionLocalOf { size }
val defaultLocal = staticCompositionLocalOf { GlobalTypography(BrandTextSizes()) }
val cornerRadiusLocal = staticCompositionLocalOf { CornerRadius() }
private val letterSpacingLocal = staticCompositionLocalOf { BrandLetterSpacing() }

fun getGlobalSpacingLocal() = globalSpacingLocal
fun getGlobalTypographyLocal() = defaultLocal
fun getLetterSpacingLocal() = letterSpacingLocal

/** Material colours of the app's Compose screens, from the palette. */
val appColorScheme: ColorScheme = lightColorScheme(
    primary = color02,
    onPrimary = color13,
    secondary = color06,
    background = color13,
    surface = color13,
    onSurface = color08,
    outline = color12,
    surfaceVariant = color05,
)

/** Material text styles of the app's Compose screens (the brand's style set). */
val appTypography: Typography get() = getStyleSet()
