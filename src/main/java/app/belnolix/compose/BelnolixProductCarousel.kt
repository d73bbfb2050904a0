/*
 * Shows up to two horizontal product carousels built from recommendations held by a view model,
 * and loads them when the list is empty. BelnolixProductCarousel gets the view model through a
 * factory from BelnolixDependencies, collects its list state and recommendations, and passes the
 * first two carousels to Carousel. Carousel draws an optional styled title and a LazyRow of
 * product cards or placeholders, setting each product's favorite flag from the shared favorite
 * ids. The title's text case, color, size and font family are chosen by CarouselScreen and brand
 * in the helper functions below.
 */
package app.belnolix.compose

import com.valvirex.bronga.R
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.widget.AppConfig
import app.image.TextFormatter
import app.image.TextCase
import brand2.Brand
import app.di.BelnolixDependencies
import brand.ProductBrand
import carousel.CarouselItemFactory
import carousel.CarouselScreen
import carousel.Carousel as BelnolixCarousel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recommendations3.RecommendationsViewModel
import theme.LocalFontFamilies
import theme.LocalFontWeights
import theme.LocalLetterSpacings
import theme.LocalLineHeights
import theme.LocalTextSizes
import theme.defaultSpacing
import theme.getThemeBoolean
import app.util.getThemeResourceId
import app.ui.secondOrNull

@Composable
fun BelnolixProductCarousel(
    onProductClick: (productId: String, brand: ProductBrand, pdpImageUrl: String) -> Unit,
    onFavoriteClick: (product: Item, action: String) -> Unit,
    belnolixScreen: CarouselScreen,
    modifier: Modifier = Modifier,
    title: String? = null
) {
    // The delegate is read on the next line, so the container is built right away; viewModel()
    // uses the factory only when no view model of this type exists yet in the owner.
    val dependencies by lazy { BelnolixDependencies() }
    val viewModel: RecommendationsViewModel = viewModel(factory = dependencies.provideViewModelFactory())
    // The first row scrolls with the LazyListState held by the view model rather than with one
    // remembered here.
    val lazyListState by viewModel.lazyListState.collectAsState()
    val carousels by viewModel.recommendations.collectAsState()
    
    // Keyed on Unit, the effect runs once each time this enters composition; the emptiness check
    // reads the value collected at that moment, so recommendations the view model already holds
    // are not loaded again.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            if (carousels.isEmpty()) {
                viewModel.loadRecommendations(belnolixScreen, title)
            }
        }
    }
    
    // Nothing is drawn until at least one carousel exists; the favorite ids are read again on
    // every recomposition and shared by both rows.
    if (carousels.isNotEmpty()) {
        val favoriteIds = viewModel.getFavoriteIds()
        Column {
            // Only the first two entries are drawn; any further carousels in the list are not
            // shown.
            carousels.firstOrNull()?.let { carousel ->
                Carousel(
                    carousel = carousel,
                    belnolixScreen = belnolixScreen,
                    modifier = modifier,
                    onProductClick = onProductClick,
                    onFavoriteClick = onFavoriteClick,
                    lazyListState = lazyListState,
                    favoriteIds = favoriteIds
                )
            }
            
            // The second carousel gets the screen's background and a list state of its own
            carousels.secondOrNull()?.let { carousel ->
                Carousel(
                    carousel = carousel,
                    belnolixScreen = belnolixScreen,
                    modifier = modifier.then(belnolixScreen.getBackground()),
                    onProductClick = onProductClick,
                    onFavoriteClick = onFavoriteClick,
                    lazyListState = rememberLazyListState(),
                    favoriteIds = favoriteIds
                )
            }
        }
    }
}

/**
 * Passing null for favoriteIds leaves each product's favorite flag as it was.
 */
@Composable
fun Carousel(
    carousel: BelnolixCarousel,
    belnolixScreen: CarouselScreen,
    modifier: Modifier,
    onProductClick: (productId: String, brand: ProductBrand, pdpImageUrl: String) -> Unit,
    onFavoriteClick: (item: Item, action: String) -> Unit,
    lazyListState: LazyListState? = null,
    favoriteIds: List<String>? = null
) {
    val context = LocalContext.current
    
    Column(modifier = modifier) {
        // An empty title skips the whole header, including its padding.
        if (carousel.title.isNotEmpty()) {
            var alignment: Modifier = Modifier
            val titleModifier = Modifier
                .wrapContentWidth()
                .padding(start = defaultSpacing, bottom = defaultSpacing)
            // Centring is applied only for the BananaRepublic brand on HOME or PRODUCT_DETAIL;
            // every other case keeps the title at the start with its padding. The alignment is
            // appended after the padding.
            when (belnolixScreen) {
                CarouselScreen.HOME, CarouselScreen.PRODUCT_DETAIL -> {
                    if (AppConfig.instance.getBrand() == Brand.BananaRepublic) {
                        alignment = Modifier.align(Alignment.CenterHorizontally)
                    }
                }
                else -> Unit
            }
            val title = formatTitle(carousel.title, belnolixScreen, context)
            Text(
                text = title,
                modifier = titleModifier.then(alignment),
                style = TextStyle(
                    fontSize = getCarouselTitleFontSize(belnolixScreen, context),
                    fontFamily = getCarouselTitleFontFamily(belnolixScreen),
                    fontWeight = LocalFontWeights.current.title,
                    color = getCarouselTitleColor(belnolixScreen, context),
                    letterSpacing = LocalLetterSpacings.current.normal,
                    lineHeight = LocalLineHeights.current.title
                )
            )
        }
        
        // Both calls in this file pass a state, so the fallback is used only by callers that omit
        // one.
        val state = lazyListState ?: LazyListState()
        LazyRow(
            modifier = Modifier.wrapContentWidth(),
            state = state
        ) {
            items(carousel.items) { item ->
                when (item) {
                    is CarouselItemFactory.BelnolixProductState -> {
                        // Sync the product's favorite flag with the known favorite ids
                        if (favoriteIds != null) {
                            // With favoriteIds ["a","b"], a product with id "b" gets true and one
                            // with id "c" gets false, replacing whatever value the item held
                            // before its card is drawn.
                            item.productDetail.isFavorite = favoriteIds.contains(item.productDetail.id)
                        }
                        BelnolixProductCard(
                            belnolixProduct = item,
                            onProductClick = onProductClick,
                            onFavoriteClick = onFavoriteClick
                        )
                    }
                    is CarouselItemFactory.Placeholder -> CarouselItemPlaceholder(item)
                }
            }
        }
    }
}

/**
 * On HOME the text is uppercased only when the theme attribute is true. On PRODUCT_DETAIL,
 * BananaRepublic and Athleta uppercase it, so "New arrivals" becomes "NEW ARRIVALS", and other
 * brands get sentence case through TextFormatter. All other screens return the text unchanged.
 */
fun formatTitle(text: String, screen: CarouselScreen, context: Context): String {
    return when (screen) {
        CarouselScreen.HOME -> {
            val upperCase = context.getThemeBoolean(R.attr.carouselTitleUpperCase)
            if (upperCase) text.uppercase() else text
        }
        CarouselScreen.PRODUCT_DETAIL -> {
            val brand = AppConfig.instance.getBrand()
            when (brand) {
                Brand.BananaRepublic, Brand.Athleta -> text.uppercase()
                else -> TextFormatter.format(text, TextCase.SENTENCE)
            }
        }
        else -> text
    }
}

/**
 * The colors come from theme attributes named as backgrounds. Other screens and null return
 * Color.Unspecified, so Text takes its color from the surrounding content color.
 */
@Composable
fun getCarouselTitleColor(screen: CarouselScreen?, context: Context): Color {
    return when (screen) {
        CarouselScreen.HOME -> colorResource(context.getThemeResourceId(R.attr.carouselHomeBackgroundColor))
        CarouselScreen.PRODUCT_DETAIL -> colorResource(context.getThemeResourceId(R.attr.carouselPdpBackgroundColor))
        else -> Color.Unspecified
    }
}

/**
 * dimensionResource returns Dp, and .value.sp reuses its number as sp, so a 20dp dimension becomes
 * 20sp. Other screens and null use the theme's title size.
 */
@Composable
fun getCarouselTitleFontSize(screen: CarouselScreen?, context: Context): TextUnit {
    return when (screen) {
        CarouselScreen.HOME -> context.getHomeFontSize()
        CarouselScreen.PRODUCT_DETAIL -> dimensionResource(2131165710).value.sp
        else -> LocalTextSizes.current.title
    }
}

/**
 * Only HOME uses the bold family; every other screen, null included, uses the regular one.
 */
@Composable
fun getCarouselTitleFontFamily(screen: CarouselScreen?): FontFamily {
    return if (screen == CarouselScreen.HOME) {
        LocalFontFamilies.current.bold
    } else {
        LocalFontFamilies.current.regular
    }
}

/**
 * BananaRepublic reads a fixed dimension, and every other brand reads the size from the theme
 * attribute carouselTitleTextSize. Both are converted from dp to sp by number.
 */
@Composable
private fun Context.getHomeFontSize(): TextUnit {
    return if (AppConfig.instance.getBrand() == Brand.BananaRepublic) {
        dimensionResource(2131167076).value.sp
    } else {
        dimensionResource(getThemeResourceId(R.attr.carouselTitleTextSize)).value.sp
    }
}

/**
 * Only EMPTY_BAG gets a background color. Any other screen returns the empty Modifier, so the
 * second carousel's then() adds nothing.
 */
@Composable
private fun CarouselScreen.getBackground(): Modifier =
    if (this == CarouselScreen.EMPTY_BAG) Modifier.background(colorResource(2131101170)) else Modifier
