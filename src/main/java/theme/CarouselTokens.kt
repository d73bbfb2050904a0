/*
 * Exposes brand theme values to the product carousels as small token classes; each current getter
 * reads a brand composition local and wraps it in a new token object on every access. Many
 * differently named objects share one base class and so return the same values. Two Context
 * helpers resolve theme attributes to a boolean and to a font family.
 */
package theme

import android.content.Context
import android.util.TypedValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * The brand theme's values under the role names the product carousels read (Local* and *Holder
 * forms alike): each reads the local that ComposeBrongaTheme provides.
 */

val size0: Dp = 0.dp
val size2: Dp = 2.dp
val size4: Dp = 4.dp
val size6: Dp = 6.dp
val size8: Dp = 8.dp
/**
 * Follows size8, so changing size8 changes the default spacing as well.
 */
val defaultSpacing: Dp = size8
val DefaultTextColor: Color = color06

/**
 * Several roles share a family: regular, bodyFontFamily and bodyLevel02 are all the body font, and
 * bold and title3 are both the heading font.
 */
class FontFamilyTokens(families: BrandFontFamilies) {
    val regular: FontFamily = families.getBodyFont()
    val medium: FontFamily = families.getSubheadingFont()
    val bold: FontFamily = families.getHeadingFont()
    val condensed: FontFamily = families.getLabelFont()
    val bodyFontFamily: FontFamily = families.getBodyFont()
    val title3: FontFamily = families.getHeadingFont()
    val bodyLevel02: FontFamily = families.getBodyFont()
}

/**
 * The title role uses the brand's bold weight.
 */
class FontWeightTokens(weights: BrandFontWeights) {
    val regular: FontWeight = weights.getRegular()
    val medium: FontWeight = weights.getMedium()
    val title: FontWeight = weights.getBold()
}

class TextSizeTokens(sizes: BrandTextSizes) {
    val textSize: TextUnit = sizes.getTextSm()
    val title: TextUnit = sizes.getTextLg()
    val bodyTextSize: TextUnit = sizes.getTextBodySm()
}

/**
 * normal and regular hold the same letter spacing.
 */
class LetterSpacingTokens(spacing: BrandLetterSpacing) {
    val normal: TextUnit = spacing.getLetterSpacing()
    val regular: TextUnit = spacing.getLetterSpacing()
}

/**
 * Line heights come from AppTypography, not the brand tokens: with the defaults, regular is the
 * body style's 20.sp and title is the title style's 24.sp.
 */
class LineHeightTokens(typography: AppTypography) {
    val regular: TextUnit = typography.body.lineHeight
    val title: TextUnit = typography.title.lineHeight
}

class CornerTokens(corners: CornerRadius) {
    val radius: Dp = corners.regular
}

/**
 * Reads no composition local: the favorite icons are fixed Material icons, and cornerRadius comes
 * from a default CornerRadius(), so the theme's corners do not apply here.
 */
class IconTokens {
    val favoriteSelectedIcon: ImageVector = Icons.Filled.Favorite
    val favoriteUnselectedIcon: ImageVector = Icons.Filled.FavoriteBorder
    val cornerRadius: Dp = CornerRadius().regular
}

open class FontFamilyLocal {
    val current: FontFamilyTokens @Composable @ReadOnlyComposable get() = FontFamilyTokens(getFontFamiliesLocal().current)
}
open class FontWeightLocal {
    val current: FontWeightTokens @Composable @ReadOnlyComposable get() = FontWeightTokens(getFontWeightsLocal().current)
}
open class TextSizeLocal {
    val current: TextSizeTokens @Composable @ReadOnlyComposable get() = TextSizeTokens(getTextSizesLocal().current)
}
open class LetterSpacingLocal {
    val current: LetterSpacingTokens @Composable @ReadOnlyComposable get() = LetterSpacingTokens(getLetterSpacingLocal().current)
}
open class LineHeightLocal {
    val current: LineHeightTokens @Composable @ReadOnlyComposable get() = LineHeightTokens(LocalAppTypography.current)
}

/**
 * These objects differ only by name; any two sharing a base class return equal tokens.
 */
object LocalFontFamilies : FontFamilyLocal()
object LocalBrandFontFamilies : FontFamilyLocal()
object BrandFontFamiliesHolder : FontFamilyLocal()
object LocalFontWeights : FontWeightLocal()
object BrandFontWeightsHolder : FontWeightLocal()
object LocalTextSizes : TextSizeLocal()
object LocalBrandTextSizes : TextSizeLocal()
object BrandTextSizesHolder : TextSizeLocal()
object LocalLetterSpacings : LetterSpacingLocal()
object BrandLetterSpacingHolder : LetterSpacingLocal()
object LocalLineHeights : LineHeightLocal()
object BrandLineHeightHolder : LineHeightLocal()

/**
 * Reads cornerRadiusLocal, unlike IconTokens, which builds its own default radius.
 */
object BrandCornersHolder {
    val current: CornerTokens @Composable @ReadOnlyComposable get() = CornerTokens(cornerRadiusLocal.current)
}

/**
 * Returns IconTokens, which read no composition local.
 */
object LocalBrandShapes {
    val current: IconTokens @Composable @ReadOnlyComposable get() = IconTokens()
}

/** A boolean theme attribute of this context's theme; false when the theme does not set it. */
fun Context.getThemeBoolean(attr: Int): Boolean {
    val value = TypedValue()
    // True only when the attribute resolves, following references, to a boolean type with nonzero
    // data; an integer-typed value or an unset attribute gives false.
    return theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0
}

/** The font family a theme attribute names; the default family when the theme names none. */
fun Context.getThemeTextStyle(attr: Int): FontFamily {
    val value = TypedValue()
    // A resolved value without a resource id, such as an inline value, also gives
    // FontFamily.Default; otherwise the referenced font becomes a family of that one font.
    return if (theme.resolveAttribute(attr, value, true) && value.resourceId != 0) FontFamily(Font(value.resourceId)) else FontFamily.Default
}
