/*
 * Hosts a product carousel composable inside a RecyclerView row and forwards its product and
 * favorite clicks to the two callbacks given at construction. Each call to bind sets the themed
 * content again and ties click analytics to the bound FeaturedItem.ProductRecommendationItem.
 */
package app.featured.adapters

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics7.FeaturedContentAnalytics
import app.belnolix.compose.BelnolixProductCarousel
import carousel.CarouselScreen
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import theme.setThemedContent
import theme.size8

class BelnolixComposeViewHolder(
    private val composeView: ComposeView,
    val onProductRecommendedSelected: (productId: String, isGiftCard: Boolean, label: String, productPosition: String, featureContentAnalytics: FeaturedContentAnalytics?) -> Unit,
    val onFavoriteProductRecommendationClicked: (Item) -> Unit,
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        productRecommendationItem: FeaturedItem.ProductRecommendationItem,

    ) {
        // Each bind replaces the composition content, so the click lambdas always capture the item
        // from the latest bind.
        composeView.setThemedContent {
            // The product click reads position when the click happens, not at bind time, so a row
            // at adapter position 3 reports "3". The middle click argument is dropped, and
            // isGiftCard is passed as false on every click.
            BelnolixProductCarousel(
                onProductClick = { productItemId, _, productSourceCarousel ->
                    onProductRecommendedSelected(
                        productItemId,
                        false,
                        productSourceCarousel,
                        position.toString(),
                        productRecommendationItem.featureContentAnalytics
                    )
                },
                onFavoriteClick = { item, _ ->
                    onFavoriteProductRecommendationClicked(item)
                },
                belnolixScreen = CarouselScreen.HOME,
                modifier = Modifier.padding(top = size8)
            )
        }
    }
}
