package bagui

import android.content.Context
import bag.cart.CartItemGrouper
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.bronga.domain.home.buy.cart.model.ShippingHeaderInfo
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Base of the bag's list mappers: the sections every bag layout shares (scarcity banner, shipping
 * banner, saved items, recommendations); each layout builds its total and item lists.
 */
abstract class BaseMyBagUiMapper(
    context: Context,
    protected val cartItemGrouper: CartItemGrouper,
    private val shippingBannerMapper: ShippingBannerTextMapper,
    protected val brand: Brand,
) {
    abstract fun buildTotal(myBagTotal: MyBagModel.MyBagTotal): MyBagUIModel.MyBagUITotal

    abstract fun buildAllItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel>

    abstract fun buildOutOfStockItems(cartDataComposedWithNewData: CartDataComposedWithNewData): List<MyBagUIModel>

    abstract fun buildSavedItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel>

    /** The "selling out" notice at the top of the bag. */
    fun buildScarcityBanner(message: String): MyBagUIModel =
        MyBagUIModel.MyBagScarcityBannerMessageItem(message, R.drawable.ic_clock)

    fun buildShippingBanner(shippingHeaderInfo: ShippingHeaderInfo?): ShippingBannerTextMapper.ShippingBanner =
        shippingBannerMapper.map(shippingHeaderInfo)

    /** The saved-for-later cards as one section (no header text of its own: the saved items header precedes it). */
    fun buildSavedItemsSection(cartDomainData: CartDataComposedWithNewData): MyBagUIModel =
        MyBagUIModel.MyBagNorthStarShippingItem(
            shippingHeader = "",
            items = buildSavedItems(cartDomainData).filterIsInstance<MyBagUIModel.MyBagShippingNorthStarProductCardItem>()
        )

    /** The recommendation carousel: its title and one card per product, marked when the product is a favorite. */
    fun buildRecommendationItem(recommendationInfo: RecommendationInfo): MyBagUIModel =
        MyBagUIModel.MyBagUIBelnolixRecommendationsItem(
            boxTitle = recommendationInfo.boxTitle,
            recommendationUIModelList = recommendationInfo.items.map { item ->
                BagRecommendationUIModel.BagRecommendationContentsUIModel(
                    item = item,
                    isFavorite = item.id in recommendationInfo.favoriteIds,
                    showProductPrice = true,
                    schemeTitle = recommendationInfo.schemeTitle
                )
            }
        )
}
