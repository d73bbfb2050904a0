/*
 * Gathers the order confirmation's fixed sizes, a palette colour, composition locals with
 * defaults, and text styles. Extension properties give role names to the brand's own text sizes,
 * colours and weights. The plain TextStyle builders use fixed palette colours and read no theme.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.icons.OrderConfirmationPickupStoreLocationIcon
import ui.icons.OrderConfirmationPickupStorePhoneAtIcon

// The spacings, sizes, colours and text styles of the order confirmation's sections.

val color09 = Color(0xFFF2F2F2)

/**
 * JvmName makes Java callers see this as paletteColor09() instead of the default getColor09().
 */
@JvmName("paletteColor09")
fun getColor09(): Color = color09

/**
 * The getter of a top-level size16 would be getSize16() on the JVM. That would clash with the
 * getSize16() function below in the same file class, so it is renamed spacingSize16.
 */
@get:JvmName("spacingSize16")
val size16: Dp = 16.dp

val iconSize: Dp = 16.dp
val iconSpacing: Dp = 8.dp
val sectionSpacing: Dp = 12.dp

fun getSize4(): Dp = 4.dp
fun getSize5(): Dp = 5.dp
fun getSize6(): Dp = 6.dp
fun getSize8(): Dp = 8.dp
fun getSize12(): Dp = 12.dp
fun getSize16(): Dp = 16.dp
fun getSize20(): Dp = 20.dp
fun getOrderInfoSpacing(): Dp = 16.dp
fun getCloseButtonSize(): Dp = 24.dp
fun getBrandCloseButtonSize(): Dp = 20.dp
fun getEditButtonHeight(): Dp = 32.dp
fun getEditButtonWidth(): Dp = 80.dp
fun getCardBackgroundColor(): Color = color05

/**
 * Each data class carries its own defaults, and its local hands them out whenever no provider sets
 * another value.
 */
data class AppColors(val primaryText: Color = color06, val secondaryText: Color = color15)
val LocalAppColors = staticCompositionLocalOf { AppColors() }

data class AppFontWeights(val emphasis: FontWeight = FontWeight.Bold)
val LocalAppFontWeights = staticCompositionLocalOf { AppFontWeights() }

data class AppLetterSpacing(val standard: TextUnit = 0.sp)
val LocalAppLetterSpacing = staticCompositionLocalOf { AppLetterSpacing() }
/**
 * This alias is the same local object as LocalAppLetterSpacing, so providing either one changes
 * what both read.
 */
@get:JvmName("letterSpacingsLocal") val letterSpacingsLocal = LocalAppLetterSpacing

data class AppLineHeights(val body: TextUnit = 20.sp, val bold: TextUnit = 20.sp, val normal: TextUnit = 18.sp)
val LocalAppLineHeights = staticCompositionLocalOf { AppLineHeights() }
@get:JvmName("lineHeightsLocal") val lineHeightsLocal = LocalAppLineHeights

data class AppCorners(val card: Dp = 8.dp)
val LocalAppCorners = staticCompositionLocalOf { AppCorners() }

data class AppShapes(val cornerSize: Dp = 8.dp)
val LocalAppShapes = staticCompositionLocalOf { AppShapes() }

/** The pickup card's contact icons. */
class AppIcons {
    val storeLocation: Painter @Composable get() = rememberVectorPainter(OrderConfirmationPickupStoreLocationIcon)
    val phone: Painter @Composable get() = rememberVectorPainter(OrderConfirmationPickupStorePhoneAtIcon)
}
/**
 * Each AppIcons getter remembers a vector painter, so it can only be read inside composition.
 */
@get:JvmName("iconsLocal") val iconsLocal = staticCompositionLocalOf { AppIcons() }

/**
 * Role names over the brand sets: bold and normal text take the primary and secondary text
 * colours, and the corner radius is a fixed 8 dp whatever the brand's shapes hold.
 */
val BrandColors.boldText: Color get() = textPrimary
val BrandColors.normalText: Color get() = textSecondary
val BrandFontWeights.normal: FontWeight get() = getRegular()
val BrandShapes.cornerRadius: Dp get() = 8.dp
/**
 * size and normal both give the small text size, titleSize the large one and header the medium
 * one.
 */
val BrandTextSizes.size: TextUnit get() = getTextSm()
val BrandTextSizes.color: TextUnit get() = getTextXs()
val BrandTextSizes.titleSize: TextUnit get() = getTextLg()
val BrandTextSizes.header: TextUnit get() = getTextMd()
val BrandTextSizes.normal: TextUnit get() = getTextSm()

/**
 * Header defaults to 16 sp bold in color06. The other builders differ only in size, weight and
 * colour, and xSmallRegularTextStyle alone uses the lighter color15.
 */
fun headerTextStyle(size: TextUnit = 16.sp) = TextStyle(fontSize = size, fontWeight = FontWeight.Bold, color = color06)
fun subHeaderTextStyle() = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, color = color06)
fun descriptionTextStyle() = TextStyle(fontSize = 14.sp, color = color06)
fun subtitleTextStyle(size: TextUnit) = TextStyle(fontSize = size, fontWeight = FontWeight.Medium, color = color06)
fun smallRegularTextStyle(size: TextUnit) = TextStyle(fontSize = size, color = color06)
fun xSmallRegularTextStyle(size: TextUnit) = TextStyle(fontSize = size, color = color15)
fun pickupStoreContactInfoTextStyle() = TextStyle(fontSize = 14.sp, color = color06, fontWeight = FontWeight.Medium)
