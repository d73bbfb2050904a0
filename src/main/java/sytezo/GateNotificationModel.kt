/*
 * Derives brand-dependent layout values and the label text for a notification gate: paddings,
 * offset, colors, height, font weight and whether the store logo shows. Plain properties are
 * recomputed from the brand on every read. frameColor and labelText are composable because they
 * read the theme and string resources, so they can only be called during composition.
 */
package sytezo

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import brand2.Brand

import com.valvirex.bronga.R

internal data class GateNotificationModel(
    private val brand: Brand,
    val areNotificationsAllowed: Boolean
) {
    /**
     * Banana Republic gets wider insets: leading 18 and trailing 20, against 0 and 16 for every
     * other brand.
     */
    val leadingPadding get() = if (brand == Brand.BananaRepublic) 18 else 0
    val trailingPadding get() = if (brand == Brand.BananaRepublic) 20 else 16
    /**
     * Nonzero only for Old Navy.
     */
    val oldNavyOffset get() = if (brand == Brand.OldNavy) 6 else 0
    val containerColor
        get() = if (brand == Brand.BananaRepublic) {
            Color.White
        } else {
            Color.Black
        }

    @Composable
    fun frameColor() = if (brand == Brand.BananaRepublic) {
        MaterialTheme.colorScheme.primary
    } else {
        Color.White
    }
    /**
     * This when has no else, so it must cover every brand, and adding a brand forces a choice
     * here. Every brand gets 14 except Athleta, which gets 16.
     */
    val heightDp get() = when (brand) {
        Brand.GAP -> 14
        Brand.BananaRepublic,
        Brand.OldNavy -> 14

        Brand.Athleta -> 16
    }
    /**
     * Yields a font weight only: W500 for GAP and Athleta, W400 for Old Navy, W600 for Banana
     * Republic.
     */
    val textStyle
        get() = when (brand) {
            Brand.GAP,
            Brand.Athleta -> FontWeight.W500
            Brand.OldNavy -> FontWeight.W400
            Brand.BananaRepublic -> FontWeight.W600
        }

    val showsStoreLogo get() = brand != Brand.BananaRepublic

    @Composable
    fun labelText() = if (areNotificationsAllowed) {
        buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.W600
                )
            ) {
                append(stringResource(id = R.string.store_limited_time_stock))
            }
            append(" ")
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.W400
                )
            ) {
                append(stringResource(id = R.string.pickup_in_store))
            }
        }
    } else {
        buildAnnotatedString {
            append(stringResource(id = R.string.shipping_delivery_available))
        }
    }
}
