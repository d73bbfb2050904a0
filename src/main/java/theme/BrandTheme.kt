/*
 * Builds one Material 3 typography and font resource choices for the brand the app config reports,
 * and exposes them through getters. All values are top-level properties, computed once, in order,
 * when this file is first used, so later brand changes are not seen.
 */
@file:JvmName("BrandTheme")

package theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.ui.widget.AppConfig
import brand2.Brand

// Font resource used for the regular weight of each brand.
private val firstLabelRes: Int = when (currentBrand()) {
    // This when has no else branch, so adding a Brand constant fails to compile until it gets a
    // case here.
    Brand.BananaRepublic -> 2131296267
    Brand.GAP -> 2131296279
    Brand.OldNavy -> 2131296261
    Brand.Athleta -> 2131296271
}

private val secondLabelRes: Int = currentBrand().getFontRes()

/**
 * The styles below set no weight, so they use the W400 font unless a caller overrides it.
 */
private val fontFamily: FontFamily = FontFamily(
    Font(firstLabelRes, FontWeight.W400),
    Font(secondLabelRes, FontWeight.W500)
)

/**
 * Slots not listed keep Material 3 defaults, which do not use this family.
 */
private val styleSet: Typography = Typography(
    displayMedium = TextStyle(fontSize = 16.sp, fontFamily = fontFamily),
    displaySmall = TextStyle(fontSize = 14.sp, fontFamily = fontFamily),
    headlineSmall = TextStyle(fontSize = 24.sp, fontFamily = fontFamily),
    titleLarge = TextStyle(fontSize = 18.sp, fontFamily = fontFamily),
    bodyMedium = TextStyle(fontSize = 14.sp, fontFamily = fontFamily),
    bodySmall = TextStyle(fontSize = 12.sp, fontFamily = fontFamily),
    titleMedium = TextStyle(fontSize = 16.sp, fontFamily = fontFamily),
    titleSmall = TextStyle(fontSize = 14.sp, fontFamily = fontFamily),
    labelLarge = TextStyle(fontSize = 18.sp, fontFamily = fontFamily),
    labelMedium = TextStyle(fontSize = 16.sp, fontFamily = fontFamily),
    labelSmall = TextStyle(fontSize = 14.sp, fontFamily = fontFamily)
)

// GAP uses a dedicated font here; other brands reuse their second font.
private val primaryLabelRes: Int = when (currentBrand()) {
    Brand.GAP -> 2131296262
    else -> secondLabelRes
}

private val secondaryLabelRes: Int = when (currentBrand()) {
    // For every brand this equals primaryLabelRes.
    Brand.GAP -> primaryLabelRes
    else -> secondLabelRes
}

/**
 * AppConfig must already hold a brand before this file is first used.
 */
private fun currentBrand(): Brand = AppConfig.getInstance().getBrand()

fun getStyleSet(): Typography = styleSet

fun getFirstLabelRes(): Int = primaryLabelRes

fun getSecondLabelRes(): Int = secondaryLabelRes

/**
 * Wraps one resource as a single-font family with default weight and style.
 */
fun Int.toFontFamily(): FontFamily {
    return FontFamily(Font(this))
}
