/*
 * Wraps Compose content in the brand theme. Each brand token object is built for the configured
 * brand and provided through its composition local, along with a ripple configuration, and
 * Material 3's theme is applied inside. Content placed in a ComposeView through setThemedContent
 * takes the same path.
 */
package theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBrongaTheme(content: @Composable () -> Unit) {
    // Ripple color resource with a uniform alpha for every interaction state
    val combinedColors = RippleConfiguration(
        color = colorResource(id = 2131100647),
        rippleAlpha = RippleAlpha(0.25f, 0.25f, 0.25f, 0.25f)
    )

    // None of these token objects is remembered, so new ones are built on each recomposition of
    // this function, and each one reads the brand config again.
    val globalColors = BrandColors.BrandColorsImpl()
    val brandFontFamilies = BrandFontFamilies()
    val brandTextSizes = BrandTextSizes()
    val brandFontWeights = BrandFontWeights()
    val brandLetterSpacing = BrandLetterSpacing()
    val globalSpacing = Spacing()
    // GlobalTypography gets this same BrandTextSizes instance, so its sizes match what the
    // text-size local provides.
    val globalTypography = GlobalTypography(brandTextSizes)
    val brandSpacing = BrandSpacing()
    val brandShapes = BrandShapes()

    CompositionLocalProvider(
        getColorsLocal() provides globalColors,
        getTextSizesLocal() provides brandTextSizes,
        getFontWeightsLocal() provides brandFontWeights,
        getFontFamiliesLocal() provides brandFontFamilies,
        getLetterSpacingLocal() provides brandLetterSpacing,
        getGlobalSpacingLocal() provides globalSpacing,
        getGlobalTypographyLocal() provides globalTypography,
        getSpacingLocal() provides brandSpacing,
        getShapesLocal() provides brandShapes,
        LocalRippleConfiguration provides combinedColors
    ) {
        // MaterialTheme sits inside the provider, so the content sees both the brand locals and
        // the Material colour scheme and typography.
        MaterialTheme(
            colorScheme = appColorScheme,
            typography = appTypography,
            content = content
        )
    }
}

/**
 * Set the Compose UI content for this ComposeView with the Brand Theme
 */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    setContent {
        ComposeBrongaTheme(content)
    }
}
