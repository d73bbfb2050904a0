/*
 * Gives the home feed one sealed set of row types, so a `when` over rows can be exhaustive. Rows
 * that occur once per feed pass a fixed Int to the base id. Rows built from content entries
 * override id with a String, so the two kinds of id never compare equal. Each data class's fields
 * decide content equality, while id alone decides whether two rows are the same row.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured.model

import android.view.View
import android.view.ViewGroup
import app.analytics7.FeaturedContentAnalytics
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.featured.model.HotspotMeasures
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.bronga.presentation.home.shared.WalletItem

/**
 * One row of the home (featured) feed; id keeps a row's identity across list updates. A row that
 * appears at most once carries its view type (the adapter's constant) as id, the others a string.
 */
sealed class FeaturedItem(open val id: Any) {

    /**
     * Fixed id 0 means two cash widgets in one list would share one identity; the same holds for
     * every Int id below.
     */
    data class CashWidgetItem(val rewardsList: List<WalletItem.RewardOption>) : FeaturedItem(0)

    /**
     * A null loyaltyCardInfo still yields a row and keeps id 1.
     */
    data class RewardsWidgetItem(val loyaltyCardInfo: LoyaltyCardInfoUiModel?) : FeaturedItem(1)

    /**
     * Equality covers the hotspot views and layoutParams, which compare by reference because View
     * and LayoutParams do not override equals. Rebuilt hotspots therefore make the row unequal
     * even with the same imageUrl.
     */
    data class RemoteImageItem(
        override val id: String,
        val imageUrl: String,
        val accessibilityText: String? = null,
        val layoutParams: ViewGroup.LayoutParams? = null,
        val hotspots: List<HotspotView> = emptyList(),
    ) : FeaturedItem(id)

    data class ProductCarouselItem(
        override val id: String,
        val carouselName: String,
        val carouselCategoryId: String,
        val products: List<ProductUiModel.ProductItemUiModel>,
        val showPrice: Boolean = true,
        val carouselIndex: Int = 0,
    ) : FeaturedItem(id)

    /**
     * updateProductsInComposeCarrousel is a constructor var, so assigning it changes equals and
     * hashCode of an item already held in a list.
     */
    data class ProductRecommendationItem(
        override val id: String,
        val carouselName: String,
        val schemeId: String,
        val products: List<Item>,
        val imageCornerRadius: Int? = null,
        val featureContentAnalytics: FeaturedContentAnalytics? = null,
        var updateProductsInComposeCarrousel: List<String> = emptyList(),
    ) : FeaturedItem(id)

    /**
     * A single shared instance with id 5 and no data.
     */
    object BrowseByDepartmentItem : FeaturedItem(5)

    data class BrazeHeaderItem(val imageUrl: String?) : FeaturedItem(6)

    data class NotificationsContentItem(val notifications: List<Notification>) : FeaturedItem(7)

    data class CommunityContentItem(override val id: String, val imageUrls: List<String>) : FeaturedItem(id)

    data class UnavailableStoreInfoItem(val title: String? = null) : FeaturedItem(9)

    /**
     * The AT variants use their own ids, 15 and 16, so they can sit beside the plain store rows (9
     * and 10) without sharing identity.
     */
    data class UnavailableStoreInfoATItem(val title: String? = null) : FeaturedItem(15)

    data class AvailableStoreInfoItem(val store: Store, val openClosedString: String) : FeaturedItem(10)

    data class AvailableStoreInfoATItem(val store: Store, val openClosedString: String) : FeaturedItem(16)

    data class CategoryCarouselItem(override val id: String, val categories: List<CuratedCarouselModel>) : FeaturedItem(id)

    data class FullWidthProductCarouselItem(override val id: String, val items: List<CuratedCarouselModel>) : FeaturedItem(id)

    data class HeroImageItem(override val id: String, val images: List<CuratedCarouselModel>) : FeaturedItem(id)

    data class RemoteVideoItem(override val id: String, val videoUrl: String?, val image: String? = null) : FeaturedItem(id)

    /**
     * Id 17 is the highest fixed id here; no row in this class uses 2, 3, 4, 8 or 11 to 14.
     */
    data class BrazeCarouselItem(val cards: List<BrazeCustomCard>) : FeaturedItem(17)

    /**
     * endTime is the Long the countdown runs to. The id comes from content, so several timers can
     * coexist in one feed.
     */
    data class CountdownTimerItem(override val id: String, val endTime: Long, val imageUrl: String? = null) : FeaturedItem(id)

    /** A tile of a curated carousel: the category or product it opens, its image and the hotspots over it (a hero's page). */
    data class CuratedCarouselModel(val id: String, val imageUrl: String, val name: String? = null, val hotspots: List<HotspotView> = emptyList())

    /** A hotspot view laid over a remote image, with where it sits. */
    data class HotspotView(val view: View, val constraintMeasures: HotspotMeasures)
}
