/*
 * Builds the vertical list of featured home-screen sections. Each FeaturedItem subtype maps to an
 * integer view type that picks and inflates a matching view holder, and the constructor callbacks
 * are handed to those holders when they are created. The adapter keeps the RecyclerView it is
 * attached to, so it can later reach on-screen video holders for playback commands.
 * updateFavoriteProducts changes product favorite flags in place and asks for rebinds, and
 * removeItems submits a filtered copy of the list for diffing. The gif and video URL checks appear
 * in both getItemViewType and onBindViewHolder and must stay the same, or the holder casts fail.
 */
package app.featured.adapters

import android.os.Parcelable
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics7.FeaturedContentAnalytics
import app.home.featured.AvailableStoreViewHolder
import app.home.featured.BrazeCarouselViewHolder
import app.home.featured.BrazeHeaderViewHolder
import app.home.featured.BrowseViewHolder
import app.home.featured.FeaturedCategoryCarouselViewHolder
import app.home.featured.CommunityContentViewHolder
import app.home.featured.CountdownTimerViewHolder
import app.home.featured.FeaturedAvailableStoreViewHolder
import app.home.featured.FeaturedCarouselViewHolder
import app.home.featured.FeaturedRewardsWidgetViewHolder
import app.home.featured.FeaturedUnavailableStoreAtViewHolder
import app.home.featured.FeaturedUnavailableStoreViewHolder
import app.home.featured.FeaturedVideoViewHolder
import app.home.featured.FullWidthProductCarouselViewHolder
import app.home.featured.HeroImageViewHolder
import app.home.featured.NotificationsContentViewHolder
import app.home.featured.PlaybackPhase
import app.home.featured.ProductRecommendationsViewHolder
import app.home.featured.RemoteGifViewHolder
import app.home.featured.RemoteImageViewHolder
import app.home.featured.RemoteVideoPlayerViewHolder
import app.home.featured.WalletRewardsViewHolder
import app.image.toBaseId
import app.common.list.SeparatorViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemFeaturedAvailableStoreAtBinding
import com.valvirex.bronga.databinding.ItemFeaturedAvailableStoreBinding
import com.valvirex.bronga.databinding.ItemFeaturedBrazeCarouselBinding
import com.valvirex.bronga.databinding.ItemFeaturedBrazeHeaderBinding
import com.valvirex.bronga.databinding.ItemFeaturedBrowseBinding
import com.valvirex.bronga.databinding.ItemFeaturedCarouselBinding
import com.valvirex.bronga.databinding.ItemFeaturedCategoryCarouselBinding
import com.valvirex.bronga.databinding.ItemFeaturedCommunityContentBinding
import com.valvirex.bronga.databinding.ItemFeaturedCountdownTimerBinding
import com.valvirex.bronga.databinding.ItemFeaturedFullWidthProductCarouselBinding
import com.valvirex.bronga.databinding.ItemFeaturedHeroFullWidthCarouselBinding
import com.valvirex.bronga.databinding.ItemFeaturedNotificationsContentBinding
import com.valvirex.bronga.databinding.ItemFeaturedProductRecommendationsBinding
import com.valvirex.bronga.databinding.ItemFeaturedRemoteGifBinding
import com.valvirex.bronga.databinding.ItemFeaturedRemoteImageBinding
import com.valvirex.bronga.databinding.ItemFeaturedRewardsWidgetBinding
import com.valvirex.bronga.databinding.ItemFeaturedUnavailableStoreAtBinding
import com.valvirex.bronga.databinding.ItemFeaturedUnavailableStoreBinding
import com.valvirex.bronga.databinding.ItemFeaturedVideoPalyerViewBinding
import com.valvirex.bronga.databinding.ItemFeaturedWebViewBinding
import com.valvirex.bronga.databinding.LayoutWalletRewardsWidgetBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.common.ui.databinding.ItemGeneralListSeparatorBinding

/**
 * Only stores its callbacks and configuration and passes them to view holders in
 * onCreateViewHolder. Each callback goes only to the holders built there. For example,
 * onCarouselScroll and carouselsSavedStates go to both FeaturedCarouselViewHolder and
 * ProductRecommendationsViewHolder. isEnableBelnolixComposeComponent is read in both
 * onCreateViewHolder and onBindViewHolder to pick the recommendation holder type.
 */
class FeaturedItemAdapter(
    private val onProductCarouselItemSelected: (String, Boolean, Int?) -> Unit,
    private val onProductCarouselLastSelected: (String) -> Unit,
    private val onProductRecommendedSelected: (String, Boolean?, String?, String, FeaturedContentAnalytics?) -> Unit,
    private val onCashRewardsClicked: (WalletItem.RewardOption) -> Unit,
    private val onRewardsWidgetClicked: () -> Unit,
    private val onBrowseByDepartmentAction: (() -> Unit)?,
    private val onFavoriteProductRecommendationClicked: (Item) -> Unit,
    private val onFavoriteProductClicked: (ProductUiModel.ProductItemUiModel) -> Unit,
    private val onSelectStoreClicked: (Int?) -> Unit,
    private val onStoreCallClicked: (String?) -> Unit,
    private val onStoreDirectionsClicked: (Double?, Double?) -> Unit,
    private val onNotificationClicked: (Notification, Boolean) -> Unit,
    private val onFeatureViewed: (FeaturedItem) -> Unit,
    private val onCuratedCategoryCarouselItemSelected: (String) -> Unit,
    private val onCuratedProductCarouselItemSelected: (String) -> Unit,
    private val onBrazeCardClick: (String, String) -> Unit,
    private val onBrazeCardUrlClick: (String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (String) -> Unit,
    private val onCloseIconClick: (String) -> Unit,
    private val onBrazeImpression: (String) -> Unit,
    private val onNoBrazeCard: () -> Unit,
    private val belnolixATDerivationsMap: Map<String, String>,
    private val belnolixPriceRatingDisplayKey: String,
    private val isEnableBelnolixComposeComponent: Boolean,
    private val onCarouselScroll: (String, Parcelable?) -> Unit,
    private val carouselsSavedStates: Map<String, Parcelable?>,
    private val onErrorReceived: (videoId: Int) -> Unit,
    private val onCountDownTimerEnd: () -> Unit,
    private val onHotspotClick: (Hotspot) -> Unit,
) : ListAdapter<FeaturedItem, RecyclerView.ViewHolder>(FeaturedItemDiffCallback()) {

    // Set only in onAttachedToRecyclerView. updateVideoState and the non-video-host branch of
    // onBindViewHolder read it, so calling either before the adapter is attached throws
    // UninitializedPropertyAccessException. If the adapter is attached to a second RecyclerView,
    // that view replaces the first here.
    private lateinit var recyclerView: RecyclerView

    // View-type keys returned by getItemViewType and matched in onCreateViewHolder. Only
    // distinctness matters. Two equal values would send two item kinds to one holder type and
    // break the casts in onBindViewHolder.
    companion object {
        const val WALLET_REWARDS_VIEW = 0
        const val REWARDS_WIDGET_VIEW = 1
        const val REMOTE_IMAGE_VIEW = 2
        const val PRODUCT_CAROUSEL_VIEW = 3
        const val PRODUCT_RECOMMENDATION_VIEW = 4
        const val BROWSE_BY_DEPARTMENT_VIEW = 5
        const val BRAZE_HEADER_VIEW = 6
        const val NOTIFICATIONS_CONTENT_VIEW = 7
        const val COMMUNITY_CONTENT_VIEW = 8
        const val UNAVAILABLE_STORE_INFO_VIEW = 9
        const val AVAILABLE_STORE_INFO_VIEW = 10
        const val CATEGORY_CAROUSEL_VIEW = 11
        const val FULL_WIDTH_PRODUCT_CAROUSEL_VIEW = 12
        const val HERO_IMAGE_VIEW = 13
        const val REMOTE_VIDEO_VIEW = 14
        const val UNAVAILABLE_STORE_INFO_AT_VIEW = 15
        const val AVAILABLE_STORE_INFO_AT_VIEW = 16
        const val BRAZE_CAROUSEL_VIEW = 17
        const val REMOTE_GIF_VIEW = 18
        const val REMOTE_VIMEO_VIDEO_VIEW = 19
        const val COUNTDOWN_TIMER_VIEW = 20
    }

    // Walks every adapter position, but findViewHolderForAdapterPosition returns null for
    // positions with no current holder. Only RemoteVideoPlayerViewHolder instances on screen get
    // the command. Items routed to REMOTE_VIMEO_VIDEO_VIEW use FeaturedVideoViewHolder, so the
    // safe cast skips them.
    fun updateVideoState(videoState: PlaybackPhase) {
        this.currentList.forEachIndexed { index, item ->
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
            (viewHolder as? RemoteVideoPlayerViewHolder)?.let {
                // Each PlaybackPhase maps to one holder call: START to start, PAUSE to pause,
                // RELEASE to release.
                when (videoState) {
                    PlaybackPhase.START -> it.start()
                    PlaybackPhase.PAUSE -> it.pause()
                    PlaybackPhase.RELEASE -> it.release()
                }
            }
        }
    }

    // Product objects are changed in place rather than replaced, so the list is not resubmitted.
    // The explicit notifyItemChanged calls are what make the affected rows rebind. Matching
    // compares each product id, passed through toBaseId with the "-" separator, against
    // favoriteProducts.
    fun updateFavoriteProducts(favoriteProducts: List<String>) {
        this.currentList.forEachIndexed { productListIndex, featuredItem ->
            (featuredItem as? FeaturedItem.ProductCarouselItem)?.products?.let { products ->
                // Nothing to clear when no product is marked as favorite
                if (favoriteProducts.isEmpty() && products.none { it.isFavorite }) return@forEachIndexed
                // Sets every product's flag, both true and false. A product whose base id is no
                // longer in favoriteProducts is cleared, not left as it was.
                products.forEach {
                    it.isFavorite = favoriteProducts.contains(it.id.toBaseId("-"))
                }
                // Called once per carousel row, not per product, so a carousel with 10 products
                // triggers a single rebind of that row.
                notifyItemChanged(productListIndex)
            }

            (featuredItem as? FeaturedItem.ProductRecommendationItem)?.products?.let { products ->
                if (favoriteProducts.isEmpty() && products.none { it.isFavorite == true }) return@forEachIndexed
                // Here isFavorite is nullable, which is why the skip check above compares with
                // true. After this loop each flag is a definite true or false.
                products.forEach {
                    it.isFavorite = favoriteProducts.contains(it.id.toBaseId("-"))
                }
                // The whole favorites list is also stored on the item, so the recommendation
                // holder gets it on the rebind requested next, as well as the changed flags.
                featuredItem.updateProductsInComposeCarrousel = favoriteProducts
                // Rebinding a recommendation row makes onBindViewHolder run that holder's bind
                // again with the changed item.
                notifyItemChanged(productListIndex)
            }
        }
    }

    // Reads the list currently shown by ListAdapter, so the count changes only after a submitted
    // list has been diffed and applied.
    override fun getItemCount(): Int = currentList.size

    // Each FeaturedItem subtype gives exactly one view type, except RemoteImageItem and
    // RemoteVideoItem, which split on their URL. onBindViewHolder repeats those two URL tests to
    // choose the matching cast.
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is FeaturedItem.CashWidgetItem -> WALLET_REWARDS_VIEW
        is FeaturedItem.RewardsWidgetItem -> REWARDS_WIDGET_VIEW
        is FeaturedItem.RemoteImageItem -> {
            // A plain substring test anywhere in the URL. For example, an imageUrl ending in
            // banner.gif?w=300 maps to REMOTE_GIF_VIEW, and one ending in banner.png maps to
            // REMOTE_IMAGE_VIEW.
            if ((currentList[position] as FeaturedItem.RemoteImageItem).imageUrl.contains(".gif")) {
                REMOTE_GIF_VIEW
            } else {
                REMOTE_IMAGE_VIEW
            }
        }
        is FeaturedItem.ProductCarouselItem -> PRODUCT_CAROUSEL_VIEW
        is FeaturedItem.ProductRecommendationItem -> PRODUCT_RECOMMENDATION_VIEW
        is FeaturedItem.BrowseByDepartmentItem -> BROWSE_BY_DEPARTMENT_VIEW
        is FeaturedItem.BrazeHeaderItem -> BRAZE_HEADER_VIEW
        is FeaturedItem.NotificationsContentItem -> NOTIFICATIONS_CONTENT_VIEW
        is FeaturedItem.CommunityContentItem -> COMMUNITY_CONTENT_VIEW
        is FeaturedItem.UnavailableStoreInfoItem -> UNAVAILABLE_STORE_INFO_VIEW
        is FeaturedItem.UnavailableStoreInfoATItem -> UNAVAILABLE_STORE_INFO_AT_VIEW
        is FeaturedItem.AvailableStoreInfoItem -> AVAILABLE_STORE_INFO_VIEW
        is FeaturedItem.AvailableStoreInfoATItem -> AVAILABLE_STORE_INFO_AT_VIEW
        is FeaturedItem.CategoryCarouselItem -> CATEGORY_CAROUSEL_VIEW
        is FeaturedItem.FullWidthProductCarouselItem -> FULL_WIDTH_PRODUCT_CAROUSEL_VIEW
        is FeaturedItem.HeroImageItem -> HERO_IMAGE_VIEW
        is FeaturedItem.RemoteVideoItem -> {
            // A null videoUrl becomes an empty string. It then fails the host test and is routed
            // to REMOTE_VIDEO_VIEW.
            val videoUrl = (currentList[position] as FeaturedItem.RemoteVideoItem).videoUrl.orEmpty()
            when {
                videoUrl.contains("vimeo.com") -> REMOTE_VIMEO_VIDEO_VIEW
                else -> REMOTE_VIDEO_VIEW
            }
        }
        is FeaturedItem.BrazeCarouselItem -> BRAZE_CAROUSEL_VIEW
        is FeaturedItem.CountdownTimerItem -> COUNTDOWN_TIMER_VIEW
    }

    // Matching uses equality through Set.contains, so every list entry equal to any entry in items
    // is dropped, duplicates included. An empty set submits an unchanged copy. The removal shows
    // on screen only after the diff is applied.
    fun removeItems(items: Set<FeaturedItem>) {
        submitList(currentList.filterNot { items.contains(it) })
    }

    // Keeps a handle to the hosting RecyclerView before the base class setup is skipped or
    // reordered. Later position lookups need it.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // Each branch casts the holder to the class that onCreateViewHolder builds for the same view
    // type. A ClassCastException here means the two methods disagree about an item kind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = currentList[position]) {
            is FeaturedItem.CashWidgetItem -> (holder as WalletRewardsViewHolder).bind(item)
            is FeaturedItem.RewardsWidgetItem -> (holder as FeaturedRewardsWidgetViewHolder).bindRewardsWidget(item)
            is FeaturedItem.RemoteImageItem -> {
                // Must match the gif test in getItemViewType. Both branches report the item as
                // viewed after binding.
                if (item.imageUrl.contains(".gif")) {
                    (holder as RemoteGifViewHolder).bind(item)
                    // Runs on every bind, so a row that scrolls back into view or is rebound
                    // reports again.
                    onFeatureViewed.invoke(item)
                } else {
                    (holder as RemoteImageViewHolder).bind(item)
                    onFeatureViewed.invoke(item)
                }
            }
            is FeaturedItem.ProductCarouselItem -> (holder as FeaturedCarouselViewHolder).bind(item)
            is FeaturedItem.ProductRecommendationItem -> {
                // isEnableBelnolixComposeComponent is a constructor val, so this branch always
                // agrees with the one in onCreateViewHolder that chose the holder type.
                if (isEnableBelnolixComposeComponent) {
                    (holder as BelnolixComposeViewHolder).bind(item)
                } else {
                    (holder as ProductRecommendationsViewHolder).bind(item)
                }
            }
            is FeaturedItem.BrowseByDepartmentItem -> Unit
            is FeaturedItem.BrazeHeaderItem -> (holder as BrazeHeaderViewHolder).bind(item)
            is FeaturedItem.NotificationsContentItem -> (holder as NotificationsContentViewHolder).bind(item)
            is FeaturedItem.CommunityContentItem -> (holder as CommunityContentViewHolder).bind(item)
            is FeaturedItem.AvailableStoreInfoItem -> {
                (holder as FeaturedAvailableStoreViewHolder).bindStoreInfo(item)
                // Store rows report a view only after their holder is bound. The two
                // unavailable-store kinds below report without binding their holder at all.
                onFeatureViewed.invoke(item)
            }
            is FeaturedItem.AvailableStoreInfoATItem -> {
                (holder as AvailableStoreViewHolder).bind(item)
                onFeatureViewed.invoke(item)
            }
            is FeaturedItem.UnavailableStoreInfoItem -> onFeatureViewed.invoke(item)
            is FeaturedItem.UnavailableStoreInfoATItem -> onFeatureViewed.invoke(item)
            is FeaturedItem.CategoryCarouselItem -> {
                (holder as FeaturedCategoryCarouselViewHolder).bind(item)
            }
            is FeaturedItem.FullWidthProductCarouselItem -> {
                (holder as FullWidthProductCarouselViewHolder).bind(item)
            }
            is FeaturedItem.HeroImageItem -> {
                (holder as HeroImageViewHolder).bind(item)
            }
            is FeaturedItem.RemoteVideoItem -> {
                // Same host test as getItemViewType, with a null URL treated as empty. The
                // non-host branch also passes the position and the stored recyclerView, so it
                // needs the adapter to be attached.
                if ((currentList[position] as FeaturedItem.RemoteVideoItem).videoUrl.orEmpty().contains("vimeo.com")) {
                    (holder as FeaturedVideoViewHolder).bindVideoItem(item)
                } else {
                    (holder as RemoteVideoPlayerViewHolder).bind(item, position, recyclerView)
                }
            }
            is FeaturedItem.BrazeCarouselItem -> {
                (holder as BrazeCarouselViewHolder).bind(item)
            }
            is FeaturedItem.CountdownTimerItem -> {
                (holder as CountdownTimerViewHolder).bind(item)
            }
        }
    }

    // Builds one holder per view type and wires in only the callbacks that holder uses. Every
    // layout is inflated with attachToParent false, because RecyclerView adds the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One inflater from the parent's context is shared by whichever branch runs.
        val inflater = layoutInflaterOf(parent)

        return when (viewType) {
            WALLET_REWARDS_VIEW -> {
                val binding = LayoutWalletRewardsWidgetBinding.inflate(inflater, parent, false)
                WalletRewardsViewHolder(binding, onCashRewardsClicked)
            }
            REWARDS_WIDGET_VIEW -> {
                val binding = ItemFeaturedRewardsWidgetBinding.inflate(inflater, parent, false)
                FeaturedRewardsWidgetViewHolder(binding, onRewardsWidgetClicked)
            }
            REMOTE_IMAGE_VIEW -> {
                val binding = ItemFeaturedRemoteImageBinding.inflate(inflater, parent, false)
                RemoteImageViewHolder(binding)
            }
            PRODUCT_CAROUSEL_VIEW -> {
                val binding = ItemFeaturedCarouselBinding.inflate(inflater, parent, false)
                FeaturedCarouselViewHolder(
                    binding,
                    onProductCarouselItemSelected,
                    onProductCarouselLastSelected,
                    onFavoriteProductClicked,
                    onCarouselScroll,
                    carouselsSavedStates,
                )
            }
            // The flag picks between a ComposeView holder and an inflated layout. The Compose
            // branch gets only the two click callbacks. The derivations map, price key, scroll
            // callback and saved states go only to the inflated holder.
            PRODUCT_RECOMMENDATION_VIEW -> {
                if (isEnableBelnolixComposeComponent) {
                    // Built straight from the parent's context instead of through the inflater,
                    // since there is no layout resource for this branch.
                    val composeView = ComposeView(parent.context)
                    BelnolixComposeViewHolder(composeView, onProductRecommendedSelected, onFavoriteProductRecommendationClicked)
                } else {
                    val binding = ItemFeaturedProductRecommendationsBinding.inflate(inflater, parent, false)
                    ProductRecommendationsViewHolder(
                        binding,
                        onProductRecommendedSelected,
                        onFavoriteProductRecommendationClicked,
                        belnolixATDerivationsMap,
                        belnolixPriceRatingDisplayKey,
                        onCarouselScroll,
                        carouselsSavedStates,
                    )
                }
            }
            // onBrowseByDepartmentAction is nullable and passed through as given. onBindViewHolder
            // binds no data to this holder.
            BROWSE_BY_DEPARTMENT_VIEW -> {
                val binding = ItemFeaturedBrowseBinding.inflate(inflater, parent, false)
                BrowseViewHolder(binding, onBrowseByDepartmentAction)
            }
            BRAZE_HEADER_VIEW -> {
                val binding = ItemFeaturedBrazeHeaderBinding.inflate(inflater, parent, false)
                BrazeHeaderViewHolder(binding)
            }
            NOTIFICATIONS_CONTENT_VIEW -> {
                val binding = ItemFeaturedNotificationsContentBinding.inflate(inflater, parent, false)
                NotificationsContentViewHolder(binding, onNotificationClicked)
            }
            COMMUNITY_CONTENT_VIEW -> {
                val binding = ItemFeaturedCommunityContentBinding.inflate(inflater, parent, false)
                CommunityContentViewHolder(binding)
            }
            // The holder gets onSelectStoreClicked, but onBindViewHolder never binds item data to
            // it. It only reports the item as viewed.
            UNAVAILABLE_STORE_INFO_VIEW -> {
                val binding = ItemFeaturedUnavailableStoreBinding.inflate(inflater, parent, false)
                FeaturedUnavailableStoreViewHolder(binding, onSelectStoreClicked)
            }
            AVAILABLE_STORE_INFO_VIEW -> {
                val binding = ItemFeaturedAvailableStoreBinding.inflate(inflater, parent, false)
                FeaturedAvailableStoreViewHolder(binding, onStoreCallClicked, onStoreDirectionsClicked, onSelectStoreClicked)
            }
            CATEGORY_CAROUSEL_VIEW -> {
                val binding = ItemFeaturedCategoryCarouselBinding.inflate(inflater, parent, false)
                FeaturedCategoryCarouselViewHolder(binding, onCuratedCategoryCarouselItemSelected)
            }
            FULL_WIDTH_PRODUCT_CAROUSEL_VIEW -> {
                val binding = ItemFeaturedFullWidthProductCarouselBinding.inflate(inflater, parent, false)
                FullWidthProductCarouselViewHolder(binding, onCuratedProductCarouselItemSelected)
            }
            HERO_IMAGE_VIEW -> {
                val binding = ItemFeaturedHeroFullWidthCarouselBinding.inflate(inflater, parent, false)
                HeroImageViewHolder(binding)
            }
            // onErrorReceived takes a video id and is given only to this holder type. The holder
            // is what calls it.
            REMOTE_VIDEO_VIEW -> {
                val binding = ItemFeaturedVideoPalyerViewBinding.inflate(inflater, parent, false)
                RemoteVideoPlayerViewHolder(binding, onErrorReceived)
            }
            UNAVAILABLE_STORE_INFO_AT_VIEW -> {
                val binding = ItemFeaturedUnavailableStoreAtBinding.inflate(inflater, parent, false)
                FeaturedUnavailableStoreAtViewHolder(binding, onSelectStoreClicked)
            }
            AVAILABLE_STORE_INFO_AT_VIEW -> {
                val binding = ItemFeaturedAvailableStoreAtBinding.inflate(inflater, parent, false)
                AvailableStoreViewHolder(binding, onStoreCallClicked, onStoreDirectionsClicked, onSelectStoreClicked)
            }
            BRAZE_CAROUSEL_VIEW -> {
                val binding = ItemFeaturedBrazeCarouselBinding.inflate(inflater, parent, false)
                BrazeCarouselViewHolder(
                    binding,
                    onBrazeCardClick,
                    onBrazeCardUrlClick,
                    onBrazeCardUrlClickToBottomSheet,
                    onCloseIconClick,
                    onBrazeImpression,
                    onNoBrazeCard,
                )
            }
            REMOTE_GIF_VIEW -> {
                val binding = ItemFeaturedRemoteGifBinding.inflate(inflater, parent, false)
                RemoteGifViewHolder(binding)
            }
            REMOTE_VIMEO_VIDEO_VIEW -> {
                val binding = ItemFeaturedWebViewBinding.inflate(inflater, parent, false)
                FeaturedVideoViewHolder(binding)
            }
            // The holder gets both the timer-end callback and the hotspot click callback, and is
            // bound with the CountdownTimerItem.
            COUNTDOWN_TIMER_VIEW -> {
                val binding = ItemFeaturedCountdownTimerBinding.inflate(inflater, parent, false)
                CountdownTimerViewHolder(binding, onCountDownTimerEnd, onHotspotClick)
            }
            else -> {
                val binding = ItemGeneralListSeparatorBinding.inflate(inflater, parent, false)
                SeparatorViewHolder(binding)
            }
        }
    }

    // areItemsTheSame pairs old and new rows by id. areContentsTheSame then decides by equals
    // whether a matched row needs a rebind. Because favorite flags are changed in place on shared
    // product objects, a flag change alone may not show up as a content difference. This is why
    // updateFavoriteProducts calls notifyItemChanged itself.
    private class FeaturedItemDiffCallback : DiffUtil.ItemCallback<FeaturedItem>() {
        /**
         * Two items with the same id are treated as one row that moved or changed. So ids must be
         * unique within a list, or the diff can pair the wrong rows.
         */
        override fun areItemsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem) = oldItem.id == newItem.id
        /**
         * When ids match but equals is false, DiffUtil sends a change for that position, and
         * onBindViewHolder runs again for it, which fires any onFeatureViewed call in that branch.
         */
        override fun areContentsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem) = oldItem == newItem
    }
}
