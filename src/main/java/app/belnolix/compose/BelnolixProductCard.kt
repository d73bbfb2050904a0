/*
 * Draws one product tile for a carousel: an image with an optional favorite heart, a two-line
 * name, and optional rating, price and marketing-flag rows, each shown only when its show flag is
 * set. Taps go out through the caller's two callbacks. Sizes, fonts, colors and paddings come from
 * helper composables that switch on the carousel screen carried by the state; a null or unlisted
 * screen falls to each helper's default branch. The helpers read resources and theme holders, so
 * they only work during composition. Favorite status is kept both in a remembered local flag and
 * on the product model, and a heart tap flips both before calling the callback.
 */
package app.belnolix.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import brand2.Brand
import app.brand.toProductBrand
import carousel.CarouselScreen
import carousel.CarouselItemFactory.BelnolixProductState
import app.home.shell.ProductDescriptionBuilder
import app.price.annotatedPrice
import brand.ProductBrand
import app.ui.widget.AppConfig
import app.util.formatCurrencyString
import coil.compose.AsyncImage
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import theme.BrandCornersHolder
import theme.BrandFontFamiliesHolder
import theme.BrandFontWeightsHolder
import theme.BrandLetterSpacingHolder
import theme.BrandLineHeightHolder
import theme.BrandTextSizesHolder
import theme.DefaultTextColor
import app.util.getThemeResourceId
import theme.size0
import theme.size2
import theme.size4
import theme.size6
import theme.size8

/**
 * A tap on the tile sends the product id, a product brand converted from the app's configured
 * brand, and the state's keyProp to onProductClick. The heart icons have their own clickable, so
 * taps on them go to onFavoriteClick instead.
 */
@Composable
fun BelnolixProductCard(
    belnolixProduct: BelnolixProductState,
    onProductClick: (String, ProductBrand, String) -> Unit,
    onFavoriteClick: (Item, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val builder = ProductDescriptionBuilder()
    val currentPrice = belnolixProduct.productDetail.currentPrice.formatCurrencyString()
    // The original price is kept only when it is non-empty and formats differently from the
    // current price. If both format to the same string, originalPrice becomes null and the
    // description carries only the sale price.
    val originalPrice = belnolixProduct.productDetail.originalPrice
        .takeIf { it.isNotEmpty() && it.formatCurrencyString() != currentPrice }
    // The description is only used as the price row's content description, yet it is built on
    // every composition, even when showTotalPrice is false.
    val description = builder.buildDescription(
        originalPrice = originalPrice?.formatCurrencyString(),
        salePrice = currentPrice,
        context = context
    )
    // remember has no key, so the model's isFavorite is read only when this card first enters
    // composition; a null value starts the flag as false.
    var isFavorite by remember { mutableStateOf(belnolixProduct.productDetail.isFavorite ?: false) }
    Column(
        modifier = modifier
            .wrapContentHeight()
            .width(getWidth(belnolixProduct.screen, context))
            .itemPadding(belnolixProduct.screen)
            .clickable {
                onProductClick(
                    belnolixProduct.productDetail.id,
                    AppConfig.getInstance().getBrand().toProductBrand(),
                    belnolixProduct.keyProp
                )
            }
    ) {
        Box(modifier = Modifier.wrapContentSize()) {
            // The model is a fixed origin string with imageURL appended as-is, with no separator
            // added between them. The placeholder is non-null only in preview mode, so at runtime
            // nothing is drawn until the image loads.
            AsyncImage(
                model = "https://www.store.example" + belnolixProduct.productDetail.imageURL,
                contentDescription = "",
                contentScale = ContentScale.Crop,
                placeholder = debugPlaceholder(R.drawable.img_placeholder),
                modifier = Modifier
                    .height(getHeight(belnolixProduct.screen, context))
                    .clip(RoundedCornerShape(BrandCornersHolder.current.radius))
            )
            if (belnolixProduct.showWishlistIcon) {
                // The icon choice follows the local flag, so after a tap the other icon appears on
                // the next recomposition.
                if (isFavorite) {
                    // Here padding comes before clickable, so the 8dp margin around the selected
                    // icon is outside its touch area.
                    FavoritesSelected(
                        modifier = Modifier
                            .padding(size8)
                            .clickable {
                                // The flag is flipped on the model as well as locally; a null
                                // isFavorite counts as not favorite.
                                belnolixProduct.productDetail.isFavorite =
                                    belnolixProduct.productDetail.isFavorite != true
                                isFavorite = !isFavorite
                                // The callback runs after the model's flag has already been
                                // flipped, so it receives the item with its new favorite value.
                                onFavoriteClick(belnolixProduct.productDetail, belnolixProduct.keyProp)
                            }
                            .align(Alignment.TopEnd))
                } else {
                    // Here clickable comes before padding, so the 8dp margin is part of the
                    // unselected icon's touch area.
                    FavoritesUnselected(
                        modifier = Modifier
                            .clickable {
                                belnolixProduct.productDetail.isFavorite =
                                    belnolixProduct.productDetail.isFavorite != true
                                isFavorite = !isFavorite
                                onFavoriteClick(belnolixProduct.productDetail, belnolixProduct.keyProp)
                            }
                            .padding(size8)
                            .align(Alignment.TopEnd))
                }
            }
        }
        // The name is capped at two lines and ends with an ellipsis when longer. Its top and
        // bottom spacing, size, family and color each come from a screen-based helper.
        Text(
            text = belnolixProduct.productDetail.productName,
            modifier = Modifier.fillMaxWidth().productNamePadding(belnolixProduct.screen, context),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                fontSize = getProductNameFontSize(belnolixProduct.screen, context),
                fontFamily = getProductNameFontFamily(belnolixProduct.screen),
                fontWeight = BrandFontWeightsHolder.current.medium,
                color = getColorProductName(belnolixProduct.screen, context),
                letterSpacing = BrandLetterSpacingHolder.current.regular,
                lineHeight = BrandLineHeightHolder.current.regular
            )
        )
        Spacer(Modifier.height(size2))
        if (belnolixProduct.showRating) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bar is display-only: its change callback does nothing, and the rating is
                // converted to Float for it.
                StarRatingBar(
                    rating = belnolixProduct.productDetail.rating.toFloat(),
                    onRatingChanged = { }
                )
                // The review count is wrapped in parentheses, so 12 renders as "(12)". It uses the
                // price font size so it matches the price row.
                Text(
                    text = "(${belnolixProduct.productDetail.reviewCount})",
                    modifier = Modifier.wrapContentWidth(),
                    style = TextStyle(
                        fontSize = getPriceFontSize(belnolixProduct.screen, context),
                        fontFamily = BrandFontFamiliesHolder.current.regular,
                        fontWeight = BrandFontWeightsHolder.current.medium,
                        color = colorResource(R.color.color_07)
                    )
                )
            }
        }
        if (belnolixProduct.showTotalPrice) {
            // A null priceRange gives an empty string, so the row keeps its padding but shows no
            // text. The semantics block replaces what accessibility services read with the price
            // description built above.
            Text(
                text = getPriceRangeByPageType(belnolixProduct.priceRange, belnolixProduct.screen, context),
                modifier = Modifier
                    .fillMaxWidth()
                    .priceRangeModifier(belnolixProduct.screen)
                    .semantics {
                        contentDescription = description
                    },
                style = TextStyle(
                    fontSize = getPriceFontSize(belnolixProduct.screen, context),
                    fontFamily = getPriceFontFamily(belnolixProduct.screen),
                    fontWeight = BrandFontWeightsHolder.current.medium
                )
            )
        }
        if (belnolixProduct.showMarketingFlag) {
            Text(
                text = belnolixProduct.productDetail.marketingFlag,
                modifier = Modifier.fillMaxWidth().priceStrikeModifier(belnolixProduct.screen),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontSize = getPriceFontSize(belnolixProduct.screen, context),
                    fontFamily = BrandFontFamiliesHolder.current.bold,
                    fontWeight = BrandFontWeightsHolder.current.medium,
                    color = colorResource(R.color.marketing_flag_color)
                )
            )
        }
    }
}

/** Placeholder painter that is only provided in inspection (preview) mode. */
@Composable
fun debugPlaceholder(debugPreview: Int): Painter? {
    // Outside preview mode this returns null, so AsyncImage gets no placeholder.
    return if (LocalInspectionMode.current) {
        painterResource(debugPreview)
    } else {
        null
    }
}

/**
 * PRODUCT_DETAIL, EMPTY_BAG and FAVORITES share the same pdp width resource. Only HOME depends on
 * the brand, and null or any other screen uses the other width.
 */
@Composable
fun getWidth(belnolixScreen: CarouselScreen?, context: Context): Dp {
    return when (belnolixScreen) {
        CarouselScreen.HOME -> getWidthHome(context)
        CarouselScreen.PRODUCT_DETAIL -> dimensionResource(R.dimen.carousel_width_pdp_new)
        CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> dimensionResource(R.dimen.carousel_width_pdp_new)
        else -> dimensionResource(R.dimen.carousel_width_other_new)
    }
}

@Composable
private fun getWidthHome(context: Context): Dp {
    // One brand uses a fixed dimension. Every other brand resolves a theme attribute to a
    // dimension resource id, so the active theme must define carouselHomeWidth.
    return if (AppConfig.getInstance().getBrand() == Brand.BananaRepublic) {
        dimensionResource(R.dimen.carousel_home_width_cd)
    } else {
        dimensionResource(getThemeResourceId(context, R.attr.carouselHomeWidth))
    }
}

@Composable
fun getHeight(belnolixScreen: CarouselScreen?, context: Context): Dp {
    // Its branches match getWidth, so each screen gets a width and height from the same group.
    return when (belnolixScreen) {
        CarouselScreen.HOME -> getHeightHome(context)
        CarouselScreen.PRODUCT_DETAIL -> dimensionResource(R.dimen.carousel_height_pdp_new)
        CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> dimensionResource(R.dimen.carousel_height_pdp_new)
        else -> dimensionResource(R.dimen.carousel_height_other_new)
    }
}

@Composable
private fun getHeightHome(context: Context): Dp {
    // This mirrors getWidthHome, so the active theme must also define carouselHomeHeight for
    // brands other than the one special-cased.
    return if (AppConfig.getInstance().getBrand() == Brand.BananaRepublic) {
        dimensionResource(R.dimen.carousel_home_height_cd)
    } else {
        dimensionResource(getThemeResourceId(context, R.attr.carouselHomeHeight))
    }
}

@Composable
fun getProductNameFontSize(belnolixScreen: CarouselScreen?, context: Context): TextUnit {
    // The theme dimension is read in dp and its number is reused as sp, so 14dp becomes 14sp. The
    // size then scales with the user's font scale. PRODUCT_DETAIL and null fall back to the brand
    // text size.
    return when (belnolixScreen) {
        CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES ->
            dimensionResource(getThemeResourceId(context, R.attr.carouselTextSizeOther)).value.sp
        CarouselScreen.HOME ->
            dimensionResource(getThemeResourceId(context, R.attr.carouselTextSizeHomePDP)).value.sp
        else -> BrandTextSizesHolder.current.textSize
    }
}

@Composable
fun getPriceFontSize(belnolixScreen: CarouselScreen?, context: Context): TextUnit {
    // Unlike the name size, HOME has no special case here and uses the brand text size.
    return when (belnolixScreen) {
        CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES ->
            dimensionResource(getThemeResourceId(context, R.attr.carouselTextSizeOther)).value.sp
        else -> BrandTextSizesHolder.current.textSize
    }
}

@Composable
fun getColorProductName(belnolixScreen: CarouselScreen?, context: Context): Color {
    // Two theme attributes are resolved per screen group; PRODUCT_DETAIL and null use the fixed
    // default text color.
    return when (belnolixScreen) {
        CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> colorResource(getThemeResourceId(context, R.attr.carouselTextColorEmpty))
        CarouselScreen.HOME -> colorResource(getThemeResourceId(context, R.attr.carouselTextColor))
        else -> DefaultTextColor
    }
}

@Composable
fun getPriceFontFamily(belnolixScreen: CarouselScreen?): FontFamily {
    // Prices use the condensed family everywhere except the empty-bag and favorites carousels.
    return when (belnolixScreen) {
        CarouselScreen.EMPTY_BAG,
        CarouselScreen.FAVORITES -> BrandFontFamiliesHolder.current.regular

        else -> BrandFontFamiliesHolder.current.condensed
    }
}

@Composable
fun getProductNameFontFamily(belnolixScreen: CarouselScreen?): FontFamily {
    // Only the home carousel uses the medium family for names.
    return when (belnolixScreen) {
        CarouselScreen.HOME -> BrandFontFamiliesHolder.current.medium
        else -> BrandFontFamiliesHolder.current.regular
    }
}

@Composable
private fun getPaddingPDP(): Modifier {
    // This padding applies on all four sides, at 0 for the special-cased brand or 4 otherwise.
    return if (AppConfig.getInstance().getBrand() == Brand.BananaRepublic) {
        Modifier.padding(size0)
    } else {
        Modifier.padding(size4)
    }
}

@Composable
private fun Modifier.itemPadding(belnolixScreen: CarouselScreen?): Modifier {
    // The empty-bag and favorites tiles get side and bottom padding but no top padding.
    // Product-detail padding depends on the brand, and all other screens get 4 on every side.
    return this.then(
        when (belnolixScreen) {
            CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> {
                Modifier.padding(start = size8, end = size8, bottom = size8)
            }

            CarouselScreen.PRODUCT_DETAIL -> {
                getPaddingPDP()
            }

            else -> {
                Modifier.padding(size4)
            }
        }
    )
}

private fun Modifier.priceRangeModifier(belnolixScreen: CarouselScreen?): Modifier {
    return this.then(
        when (belnolixScreen) {
            CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> {
                // padding() with no arguments adds zero on every side, so these screens leave the
                // price row unpadded.
                Modifier.padding()
            }

            else -> {
                Modifier.padding(top = size6, bottom = size8)
            }
        }
    )
}

private fun Modifier.priceStrikeModifier(belnolixScreen: CarouselScreen?): Modifier {
    // It uses the same values as priceRangeModifier and is applied to the marketing-flag text.
    return this.then(
        when (belnolixScreen) {
            CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> {
                Modifier.padding()
            }

            else -> {
                Modifier.padding(top = size6, bottom = size8)
            }
        }
    )
}

@Composable
private fun Modifier.productNamePadding(
    belnolixScreen: CarouselScreen?,
    context: Context
): Modifier {
    // It applies padding directly rather than through then, which gives the same chain. On
    // empty-bag and favorites only a top inset, read from a theme attribute, is added.
    return when (belnolixScreen) {
        CarouselScreen.EMPTY_BAG, CarouselScreen.FAVORITES -> {
            this.padding(top = dimensionResource(getThemeResourceId(context, R.attr.size6)))
        }

        else -> {
            this.padding(top = size8, bottom = size4)
        }
    }
}

@Composable
fun getPriceRangeByPageType(
    priceRange: PriceRange?, belnolixScreen: CarouselScreen?, context: Context
): AnnotatedString {

    // A null range yields an empty AnnotatedString instead of null, so the Text always gets a
    // value.
    return priceRange?.annotatedPrice(belnolixScreen, context)
        ?: AnnotatedString.Builder().toAnnotatedString()
}
