/*
 * Shows the bag screen's rows in a RecyclerView, one holder kind per row kind. A single private
 * function, viewTypeOf, gives each row its view type and decides whether it is shown at all;
 * submitRows, getItemViewType and the diff all go through it. Rows must arrive through submitRows,
 * because a row typed NONE reaching onCreateViewHolder throws. onCreateViewHolder wires the
 * constructor's callbacks into each new holder. onBindViewHolder then casts that holder by the
 * row's class, so viewTypeOf and both when blocks must stay in step.
 */
package com.valvirex.bronga.presentation.home.buy.bag

import app.home.viewholders.MyBagPromosViewHolder
import com.valvirex.bronga.databinding.ItemMyBagPromosAndBonusCashBinding
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bag.card2.HeaderViewHolder
import bag.totals.MyBagRewardsViewHolder
import bag.totals.MyBagTotalsViewHolder
import bag.totals.TenderShiftTotalViewHolder
import com.valvirex.bronga.databinding.ItemTendershiftMyBagRewardsBinding
import com.valvirex.bronga.databinding.ItemTendershiftMyBagTotalsBinding
import com.valvirex.bronga.databinding.ItemTotalTendershiftWithSavingsBreakdownBinding
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import bag.BagBestSellersViewHolder
import brand.ProductBrand
import com.valvirex.bronga.databinding.ItemBagNortstarBelnolixCarouselBinding
import com.valvirex.bronga.databinding.RowFavoriteProductBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import app.mybag2.NorthStarOutOfStockSectionViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemEnhancementMyBagTotalsBinding
import com.valvirex.bronga.databinding.ItemMyBagPotentialRewardsBinding
import com.valvirex.bronga.databinding.ItemMyBagTotalWithSavingsBreakdownBinding
import com.valvirex.bronga.databinding.ItemNorthStarHeaderBinding
import com.valvirex.bronga.databinding.ItemNorthStarOutOfStockSectionBinding
import com.valvirex.bronga.databinding.ItemNorthStarShippingSectionBinding
import com.valvirex.bronga.databinding.ScarcityBannerMessageBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import mybag.viewholders.EnhancementTotalsViewHolder
import mybag.viewholders.PotentialRewardsViewHolder
import mybag.viewholders.ScarcityBannerViewHolder
import mybag.viewholders.TotalWithSavingsViewHolder
import presentation.mybag.northstar.NorthStarShippingViewHolder

/**
 * The bag screen's rows as [MyBagUIContentsModel.myBagItems] lists them: headers, the scarcity
 * banner, the shipping sections (their cards through MyBagAdapter), the out-of-stock section, the
 * potential rewards, the totals (with the store card message under the experiment), the signed-in shopper's rewards row and the recommendation carousel (BagRecommendationsAdapter). Rows of kinds this list has no holder for are left out
 * ([isShown]).
 */
class MyBagRowsAdapter(
    private val onProductCardPopUpMenuClick: (View, MyBagUIModel.MyBagUIProductItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onItemQtyClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onShopSimilarClick: (MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem) -> Unit,
    private val onSignInClick: () -> Unit,
    private val onScarcityBannerClose: () -> Unit,
    private val onRecommendedProductClick: (String, ProductBrand, String) -> Unit = { _, _, _ -> },
    private val onRecommendedFavoriteClick: (Item, String) -> Unit = { _, _ -> },
    private val onDropshipItemInfoIconClick: () -> Unit = {},
    private val onRewardsInfoClick: () -> Unit = {},
    private val onRewardsAmountClick: (MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem) -> Unit = {},
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit = { _, _ -> },
    private val onPromoCodeRemove: (String) -> Unit = {},
    private val onBonusCashApply: (String) -> Unit = {},
) : ListAdapter<MyBagUIModel, RecyclerView.ViewHolder>(RowDiff) {

    // Drops the rows viewTypeOf types as NONE before diffing. For example, a
    // NorthStarContentProducts with an empty items list, or an empty recommendations carousel,
    // never becomes a list position. Every row that reaches the adapter therefore has a holder.
    fun submitRows(rows: List<MyBagUIModel>) = submitList(rows.filter(::isShown))

    // Uses the same mapping as the filter in submitRows, so every position has one of the types
    // created below.
    override fun getItemViewType(position: Int): Int = viewTypeOf(getItem(position))

    // Builds an empty holder for a view type; binding happens later in onBindViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflaterOf()
        // The else branch covers NONE and any unknown number. It is reachable only when rows
        // bypass submitRows, for example by calling submitList directly.
        return when (viewType) {
            // Both header row classes share this holder in the Standard flow; they differ only in
            // which two texts they bind.
            HEADER -> HeaderViewHolder(ItemNorthStarHeaderBinding.inflate(inflater, parent, false), HeaderViewHolder.HeaderFlow.Standard)
            SCARCITY -> ScarcityBannerViewHolder(ScarcityBannerMessageBinding.inflate(inflater, parent, false), onScarcityBannerClose)
            // Serves both delivery and pickup sections. Their saving click does nothing and the
            // two nullable callbacks are passed as null.
            SHIPPING -> NorthStarShippingViewHolder(
                ItemNorthStarShippingSectionBinding.inflate(inflater, parent, false),
                onProductCardPopUpMenuClick = onProductCardPopUpMenuClick,
                onSavingClick = { _, _ -> },
                onItemQtyClick = onItemQtyClick,
                onAddOrEditPromoClick = onAddOrEditPromoClick,
                onItemClick = onItemClick,
                onInfoActionClicked = null,
                onSavingsBagPriceCornClick = null,
                onDropshipItemInfoIconClick = onDropshipItemInfoIconClick,
            )
            // The out-of-stock cards reuse onItemClick for a product tap.
            OUT_OF_STOCK -> NorthStarOutOfStockSectionViewHolder(
                ItemNorthStarOutOfStockSectionBinding.inflate(inflater, parent, false),
                onProductCardPopUpMenuClick = onProductCardPopUpMenuClick,
                onProductClick = onItemClick,
                onShopSimilarClick = onShopSimilarClick,
            )
            // The potential rewards row's only action is signing in.
            POTENTIAL_REWARDS -> PotentialRewardsViewHolder(ItemMyBagPotentialRewardsBinding.inflate(inflater, parent, false), onSignInClick)
            // Each of the four totals holders gets an Afterpay copy click that does nothing.
            TOTAL -> EnhancementTotalsViewHolder(ItemEnhancementMyBagTotalsBinding.inflate(inflater, parent, false), onAfterpayCopyClick = {})
            TOTAL_WITH_SAVINGS -> TotalWithSavingsViewHolder(ItemMyBagTotalWithSavingsBreakdownBinding.inflate(inflater, parent, false), onAfterpayCopyClick = {})
            // The carousel's own binding is inflated against the parent without attaching. The
            // favourite row binding is inflated with no parent at all.
            RECOMMENDATIONS -> BagBestSellersViewHolder(
                ItemBagNortstarBelnolixCarouselBinding.inflate(inflater, parent, false),
                RowFavoriteProductBinding.inflate(inflater),
                onRecommendedProductClick,
                onRecommendedFavoriteClick,
            )
            TENDER_SHIFT_TOTAL -> MyBagTotalsViewHolder(ItemTendershiftMyBagTotalsBinding.inflate(inflater, parent, false), onAfterpayCopyClick = {})
            TENDER_SHIFT_TOTAL_WITH_SAVINGS -> TenderShiftTotalViewHolder(ItemTotalTendershiftWithSavingsBreakdownBinding.inflate(inflater, parent, false), onAfterpayCopyClick = {})
            // The dialog callback must know which row the holder shows when tapped, but the holder
            // does not exist until its constructor returns. The lateinit holder is assigned in
            // also, before any click can arrive. At tap time the callback reads currentList at
            // bindingAdapterPosition, so a recycled holder uses its current row. An unbound
            // position (NO_POSITION, -1) gives null from getOrNull, and nothing happens. A
            // MyBagRewardsTenderShiftItem is unwrapped to its rewardsStateItem, and only the
            // active rewards state reaches onRewardsAmountClick.
            TENDER_SHIFT_REWARDS -> {
                lateinit var holder: RecyclerView.ViewHolder
                MyBagRewardsViewHolder(
                    ItemTendershiftMyBagRewardsBinding.inflate(inflater, parent, false),
                    onInfoIconClick = onRewardsInfoClick,
                    // The amounts of the row the holder shows now.
                    showRewardsPointsDialog = {
                        val row = currentList.getOrNull(holder.bindingAdapterPosition)
                        ((row as? MyBagUIModel.MyBagRewardsTenderShiftItem)?.rewardsStateItem ?: row)
                            .let { it as? MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem }?.let(onRewardsAmountClick)
                    },
                    onRedeemOrRemoveRewards = onRedeemOrRemoveRewards,
                ).also { holder = it }
            }
            // The bonus cash legal info and MTL offer taps both open the add or edit promo flow.
            // Applying bonus cash and removing a promo pass only the offer's code.
            PROMOS -> MyBagPromosViewHolder(
                ItemMyBagPromosAndBonusCashBinding.inflate(inflater, parent, false),
                onAddOrEditPromoClick = onAddOrEditPromoClick,
                onBonusCashLegalInfoClick = { _, _, _ -> onAddOrEditPromoClick() },
                onBonusCashApplyPromoClick = { onBonusCashApply(it.code) },
                onMtlOfferClick = { _, _ -> onAddOrEditPromoClick() },
                onPromoCodeRemoveAction = { onPromoCodeRemove(it.code) },
            )
            else -> throw IllegalArgumentException("bag row type #$viewType not supported")
        }
    }

    // Binds by the row's class, not by viewType. Each cast holds only while viewTypeOf sends that
    // class to the type whose holder onCreateViewHolder builds; otherwise it throws
    // ClassCastException.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The else branch binds nothing; submitRows keeps unmapped rows out, so it is not expected
        // to be reached.
        when (val row = getItem(position)) {
            is MyBagUIModel.MyBagNorthStarHeaderItem -> (holder as HeaderViewHolder).bind(row.header, row.itemCountText)
            is MyBagUIModel.MyBagNorthStarHeaderSavingsSections -> (holder as HeaderViewHolder).bind(row.textBagCounts, row.textSavings)
            is MyBagUIModel.MyBagScarcityBannerMessageItem -> (holder as ScarcityBannerViewHolder).bind(row)
            is MyBagUIModel.NorthStarContentProducts -> (holder as NorthStarShippingViewHolder).bind(row)
            is MyBagUIModel.NorthStarContentPickupProducts -> (holder as NorthStarShippingViewHolder).bind(row)
            is MyBagUIModel.MyBagNorthStarOutOfStockItem -> (holder as NorthStarOutOfStockSectionViewHolder).bind(row)
            is MyBagUIModel.MyBagPotentialRewardsItem -> (holder as PotentialRewardsViewHolder).bind(row)
            is MyBagUIModel.MyBagEnhancementsUITotal -> (holder as EnhancementTotalsViewHolder).bindEnhancementTotal(row)
            is MyBagUIModel.MyBagUITotalWithSavingsBreakdown -> (holder as TotalWithSavingsViewHolder).bindTotalWithSavings(row)
            is MyBagUIModel.MyBagUIBelnolixRecommendationsItem -> (holder as BagBestSellersViewHolder).bindBestSellers(row)
            is MyBagUIModel.MyBagTenderShiftUITotal -> (holder as MyBagTotalsViewHolder).bind(row)
            is MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown -> (holder as TenderShiftTotalViewHolder).bind(row)
            is MyBagUIModel.MyBagRewardsTenderShiftItem -> (holder as MyBagRewardsViewHolder).bind(row)
            // The shopper's rewards row without the store card message.
            is MyBagUIModel.MyBagRewardsItem -> (holder as MyBagRewardsViewHolder).bind(MyBagUIModel.MyBagRewardsTenderShiftItem(row, ""))
            is MyBagUIModel.MyBagPromosAndBonusCashItem -> (holder as MyBagPromosViewHolder).bind(row)
            else -> Unit
        }
    }

    // The numbers are the RecyclerView view type ids, and holders are recycled only among rows
    // with the same id, so each must stay distinct. NONE (-1) is not a holder kind; it marks a row
    // that is not shown.
    companion object {
        private const val NONE = -1
        private const val HEADER = 0
        private const val SCARCITY = 1
        private const val SHIPPING = 2
        private const val OUT_OF_STOCK = 3
        private const val POTENTIAL_REWARDS = 4
        private const val TOTAL = 5
        private const val TOTAL_WITH_SAVINGS = 6
        private const val RECOMMENDATIONS = 7
        private const val TENDER_SHIFT_TOTAL = 8
        private const val TENDER_SHIFT_TOTAL_WITH_SAVINGS = 9
        private const val TENDER_SHIFT_REWARDS = 10
        private const val PROMOS = 11

        /**
         * A row kind missing here falls to NONE and is silently filtered out rather than failing.
         * Adding a row kind therefore needs a branch here, a holder in onCreateViewHolder and a
         * bind in onBindViewHolder.
         */
        private fun viewTypeOf(row: MyBagUIModel): Int = when (row) {
            is MyBagUIModel.MyBagNorthStarHeaderItem, is MyBagUIModel.MyBagNorthStarHeaderSavingsSections -> HEADER
            is MyBagUIModel.MyBagScarcityBannerMessageItem -> SCARCITY
            // A section with no cards (an empty saved-for-later list) has nothing to show.
            is MyBagUIModel.NorthStarContentProducts -> if (row.items.isEmpty()) NONE else SHIPPING
            // A pickup store's lines, under the store's heading, as a shipping section's cards.
            is MyBagUIModel.NorthStarContentPickupProducts -> if (row.items.isEmpty()) NONE else SHIPPING
            is MyBagUIModel.MyBagNorthStarOutOfStockItem -> if (row.items.isEmpty()) NONE else OUT_OF_STOCK
            is MyBagUIModel.MyBagPotentialRewardsItem -> POTENTIAL_REWARDS
            is MyBagUIModel.MyBagEnhancementsUITotal -> TOTAL
            is MyBagUIModel.MyBagUITotalWithSavingsBreakdown -> TOTAL_WITH_SAVINGS
            is MyBagUIModel.MyBagUIBelnolixRecommendationsItem -> if (row.recommendationUIModelList.isEmpty()) NONE else RECOMMENDATIONS
            is MyBagUIModel.MyBagTenderShiftUITotal -> TENDER_SHIFT_TOTAL
            is MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown -> TENDER_SHIFT_TOTAL_WITH_SAVINGS
            // The shopper's rewards (signed-in bags), with the store card message under the experiment.
            is MyBagUIModel.MyBagRewardsTenderShiftItem, is MyBagUIModel.MyBagRewardsItem -> TENDER_SHIFT_REWARDS
            // The promos row: codes applied, the enter-promo button and bonus cash offers.
            is MyBagUIModel.MyBagPromosAndBonusCashItem -> PROMOS
            else -> NONE
        }

        /**
         * Public so that callers can apply the same show-or-hide rule as submitRows.
         */
        fun isShown(row: MyBagUIModel): Boolean = viewTypeOf(row) != NONE

        /**
         * Rows carry no id, so identity is judged by kind.
         */
        private object RowDiff : DiffUtil.ItemCallback<MyBagUIModel>() {
            /**
             * Any two rows with the same view type count as the same item, except
             * MyBagNorthStarHeaderItem, which must also be equal. For example, a totals row whose
             * amounts change is the same item with changed contents, so it is rebound in place. A
             * header whose text changes is treated as a removed row plus an inserted one.
             */
            override fun areItemsTheSame(oldItem: MyBagUIModel, newItem: MyBagUIModel): Boolean =
                viewTypeOf(oldItem) == viewTypeOf(newItem) && (oldItem !is MyBagUIModel.MyBagNorthStarHeaderItem || oldItem == newItem)
            /**
             * Compares with equals; a row equal to its old value is not rebound.
             */
            override fun areContentsTheSame(oldItem: MyBagUIModel, newItem: MyBagUIModel): Boolean = oldItem == newItem
        }
    }
}
