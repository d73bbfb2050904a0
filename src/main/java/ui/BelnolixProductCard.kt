/*
 * Draws one product tile from a BelnolixProduct: an image with a favorite toggle in its top-end
 * corner, a name of up to two lines, and a price line. The visible price text comes from
 * getPriceRangeByPageType, while screen readers hear a description built by
 * PriceDescriptionBuilder. A tap on the tile reports the item id and source through
 * onProductClick. A tap on the heart flips the item's own isFavorite field and a remembered local
 * flag, then reports the item and source through onFavoriteClick, so the caller receives the item
 * already updated.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.home.shell.PriceDescriptionBuilder
import app.util.formatCurrencyString
import belnolix.BelnolixPriceType
import belnolix.BelnolixProduct
import belnolix.BelnolixProductPrice
import coil.compose.AsyncImage
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import pricing.priceRangeText
import theme.LocalBrandColors
import theme.LocalBrandFontFamilies
import theme.LocalBrandFontSizes
import theme.LocalBrandFontWeights
import theme.LocalBrandLetterSpacings
import theme.LocalBrandLineHeights
import theme.LocalBrandShapes
import theme.PriceTopPadding
import theme.Size1
import theme.Size2
import theme.Size4

/**
 * Card width and image height are taken from the product, so the caller sets the tile's size.
 */
@Composable
fun BelnolixProductCard(
    belnolixProduct: BelnolixProduct,
    onProductClick: (String, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit
) {
    // The context is passed to PriceDescriptionBuilder as buttonContext. The old price is checked
    // raw against the formatted current price, then formatted itself, so an empty originalPrice or
    // one equal to that formatted string gives a null priceOld.
    val context = LocalContext.current
    // The original price is only described when it is set and differs from the current price
    val price = PriceDescriptionBuilder()
        .createDescription(
            priceOld = belnolixProduct.item.originalPrice.takeIf { it.isNotEmpty() && it != belnolixProduct.item.currentPrice.formatCurrencyString() }
                ?.formatCurrencyString(),
            priceNormal = belnolixProduct.item.currentPrice.formatCurrencyString(),
            buttonContext = context
        )
    // A null isFavorite counts as not favorite. Because remember has no key, the item is read only
    // on first composition, and after that the tap handlers below change this flag.
    var isFavorite by remember { mutableStateOf(belnolixProduct.item.isFavorite == true) }

    // The whole column is the tap target for opening the product, and the heart's own clickable
    // sits inside it.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .width(belnolixProduct.cardWidth)
            .clickable { onProductClick(belnolixProduct.item.id, belnolixProduct.source) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.wrapContentSize()) {
            // The image is clipped to the brand corner radius, and its width follows the image
            // because only its height is set.
            AsyncImage(
                model = "" + belnolixProduct.item.imageURL,
                contentDescription = "",
                modifier = Modifier
                    .height(belnolixProduct.imageHeight)
                    .clip(RoundedCornerShape(LocalBrandShapes.current.cornerRadius))
            )
            // Both branches run the same toggle. In the selected branch the padding comes before
            // clickable, so the padded margin is not touchable. In the unselected branch clickable
            // comes first, so the margin is touchable.
            if (isFavorite) {
                FavoritesSelected(
                    modifier = Modifier
                        .padding(all = Size4)
                        .clickable {
                            // This maps true to false and both false and null to true, so a null
                            // flag becomes favorite on the first tap.
                            belnolixProduct.item.isFavorite = belnolixProduct.item.isFavorite != true
                            // Flipping the remembered state recomposes the Box and swaps which
                            // icon is shown.
                            isFavorite = !isFavorite
                            onFavoriteClick(belnolixProduct.item, belnolixProduct.source)
                        }
                        .align(Alignment.TopEnd),
                )
            } else {
                FavoritesUnselected(
                    modifier = Modifier
                        .clickable {
                            belnolixProduct.item.isFavorite = belnolixProduct.item.isFavorite != true
                            isFavorite = !isFavorite
                            onFavoriteClick(belnolixProduct.item, belnolixProduct.source)
                        }
                        .padding(all = Size4)
                        .align(Alignment.TopEnd),
                )
            }
        }
        // Long names are cut to two lines and end with an ellipsis.
        Text(
            text = belnolixProduct.item.productName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Size2, top = Size4, end = Size2),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                fontSize = LocalBrandFontSizes.current.title3,
                fontFamily = LocalBrandFontFamilies.current.title3,
                fontWeight = LocalBrandFontWeights.current.standard,
                color = LocalBrandColors.current.textPrimary,
                letterSpacing = LocalBrandLetterSpacings.current.title3,
                lineHeight = LocalBrandLineHeights.current.title3,
            )
        )
        Spacer(modifier = Modifier.height(Size1))
        // When the range text is empty, this Text still takes its padding and still carries the
        // spoken price.
        Text(
            text = getPriceRangeByPageType(belnolixProduct.price),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Size2, top = PriceTopPadding, end = Size2, bottom = Size4)
                .semantics { contentDescription = price },
            style = TextStyle(
                fontSize = LocalBrandFontSizes.current.bodyLevel02,
                fontFamily = LocalBrandFontFamilies.current.bodyLevel02,
                fontWeight = LocalBrandFontWeights.current.standard,
            ),
        )
    }
}

/**
 * Only ORDER_CONFIRMATION prices get visible range text. Every other type gets an empty
 * AnnotatedString.
 */
@Composable
fun getPriceRangeByPageType(belnolixProductPrice: BelnolixProductPrice): AnnotatedString =
    if (belnolixProductPrice.type == BelnolixPriceType.ORDER_CONFIRMATION) {
        priceRangeText(belnolixProductPrice.priceRange)
    } else {
        AnnotatedString.Builder().toAnnotatedString()
    }
