/*
 * Wraps the brand's text sizes, font weights, letter spacing and typography in small card-facing
 * classes. Each Local object builds a fresh wrapper from the current composition local on every
 * read, so the values follow whatever brand the theme provides.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// The text roles and sizes the recommended product cards and the order summary read under these names.

val PriceTopPadding: Dp = 4.dp
fun getSize20Secondary(): Dp = 20.dp
fun getSize24(): Dp = 24.dp

/**
 * title3 is the brand's medium text size and bodyLevel02 its small body size, both read once when
 * the wrapper is built.
 */
class CardTextSizes(sizes: BrandTextSizes) {
    val title3: TextUnit = sizes.getTextMd()
    val bodyLevel02: TextUnit = sizes.getTextBodySm()
}

class CardFontWeights(weights: BrandFontWeights) {
    val standard: FontWeight = weights.getRegular()
}

class CardLetterSpacings(spacing: BrandLetterSpacing) {
    val title3: TextUnit = spacing.getLetterSpacing()
}

class CardLineHeights(typography: AppTypography) {
    val title3: TextUnit = typography.title.lineHeight
}

object LocalBrandFontSizes {
    val current: CardTextSizes @Composable @ReadOnlyComposable get() = CardTextSizes(getTextSizesLocal().current)
}

object LocalBrandFontWeights {
    val current: CardFontWeights @Composable @ReadOnlyComposable get() = CardFontWeights(getFontWeightsLocal().current)
}

object LocalBrandLetterSpacings {
    val current: CardLetterSpacings @Composable @ReadOnlyComposable get() = CardLetterSpacings(getLetterSpacingLocal().current)
}

/**
 * These getters are ReadOnlyComposable: reading them only reads composition locals and writes
 * nothing to the composition.
 */
object LocalBrandLineHeights {
    val current: CardLineHeights @Composable @ReadOnlyComposable get() = CardLineHeights(LocalAppTypography.current)
}
