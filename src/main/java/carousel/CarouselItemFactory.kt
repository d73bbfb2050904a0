package carousel

import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/** The cards a recommendations carousel holds: product cards, and cards that stand in a product's place. */
sealed class CarouselItemFactory {

    /**
     * A recommended product. The wishlist icon shows when the carousel allows favourites and the
     * screen shows the icon; the marketing flag shows when the product has one.
     */
    data class BelnolixProductState(
        val productDetail: Item,
        val isFavoritesEnabled: Boolean,
        val showTotalPrice: Boolean,
        val showFavoritesIcon: Boolean,
        val keyProp: String,
        val showRating: Boolean,
        val priceRange: PriceRange?,
        val screen: CarouselScreen,
    ) : CarouselItemFactory() {
        val showWishlistIcon: Boolean get() = isFavoritesEnabled && showFavoritesIcon
        val showMarketingFlag: Boolean get() = productDetail.marketingFlag.isNotEmpty()
    }

    /** A card in a product's place: a header with a title and a subtitle. */
    sealed class Placeholder : CarouselItemFactory() {
        abstract val title: String
        abstract val subtitle: String
    }

    data class Header(override val title: String, override val subtitle: String) : Placeholder()

    /** The empty bag's leading card: the carousel's title over the special products' subtitle. */
    data class NewShippingAddressState(override val title: String, override val subtitle: String) : Placeholder()
}
