package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import kotlinx.parcelize.Parcelize
import rewards.RewardsItemModel

// This file shows part 7 of 16 of the MyBagUIModel interface, which declares the
// pickup and shipping North Star product interfaces, the rewards item types and the
// shipping North Star bag price product card item. Other parts declare the members below.
// Used here, declared in other parts:
//   class SavingBagPriceCorn : Parcelable
//   class MyBagShippingNorthStarProductCardItem : MyBagUIModel.MyBagUIProductItem, ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar
//   class ProductImage : Parcelable
//   class ProductNotifications : Parcelable
//   class ProductTotalPrice : Parcelable
//   abstract class MyBagUIProductItem : MyBagUIModel, Parcelable
//   interface ProductsItemsGeneralNorthStar
sealed interface MyBagUIModel {

    /**
     * Sealed, so every implementation must sit in this module and package, and a when over it can
     * be exhaustive.
     */
    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        /**
         * Only shipping items must supply menu options; the pickup interface does not require
         * them.
         */
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    /**
     * Adds no members; it only marks items that can appear in the pickup list.
     */
    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    @Keep
    data class MyBagRewardsTenderShiftItem(
        override val rewardsStateItem: MyBagRewardsItem,
        val tenderShiftMessage: CharSequence
    ) : MyBagUIModel, RewardsItemModel.RewardsTenderShiftModel

    @Keep
    data class MyBagScarcityBannerMessageItem(val text: String, val icon: Int) : MyBagUIModel

    /**
     * Sealed, so a when over rewards states must handle each subtype declared here.
     */
    sealed class MyBagRewardsItem : MyBagUIModel, RewardsItemModel {

        /**
         * pointsTotalActive and arePointsApplied are extra to RewardsItemModel and take part in
         * the generated equals.
         */
        @Keep
        data class MyBagRewardsInactiveItem (
            val pointsTotalActive: Int,
            override val remainingBalancePoints: CharSequence,
            override val isRedeemSelectorEnabled: Boolean,
            val arePointsApplied: Boolean,
            override val selectedItemLabel: CharSequence,
            override val backgroundSelector: Int,
            override val rewardsCheckboxDrawable: Drawable?
        ) : MyBagRewardsItem(), RewardsItemModel.RewardsInactiveModel
    }

    @Keep
    @Parcelize
    class MyBagShippingNorthStarBagPriceCornProductCardItem(
        private val id: String,
        private val imageUrl: String?,
        private val brand: ProductBrand,
        private val name: String,
        private val skuId: String,
        private val styleId: String?,
        private val colorName: String,
        private val size: String?,
        private val quantity: Int,
        private val maxAllowedQuantity: Int,
        private val price: Double,
        private val discountedPrice: Double?,
        private val salePrice: Double?,
        private val productId: String,
        private val adjustments: List<Adjustment>,
        private val isQtyClickable: Boolean,
        private val isBopisEnabled: Boolean = true,
        private var isShowingOptions: Boolean = false,
        private val isCodeApplied: Boolean,
        private val shippingNode: String? = null,
        private val isRestrictedItem: Boolean,
        private val isGiftCard: Boolean = false,
        private val productFlags: List<ProductFlag>?,
        private val vendorName: String?,
        private val vendorId: String?,
        private val zipCode: String?,
        private val productImage: MyBagShippingNorthStarProductCardItem.ProductImage?,
        private val brandIcon: Int?,
        private val quantityText: String,
        private val productName: String,
        private val soldAndShippedByText: String?,
        private val sellerText: String?,
        private val sizeAndColorText: String?,
        private val productPriceNormal: String?,
        private val productPriceStrikethrough: String?,
        private val productPriceEach: String?,
        private val saving: SavingBagPriceCorn?,
        private val productTotalPrice: MyBagShippingNorthStarProductCardItem.ProductTotalPrice,
        private val productNotifications: MyBagShippingNorthStarProductCardItem.ProductNotifications?,
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
        private val categoryId: String?,
        private val currentBrand: ProductBrand
    ) : MyBagUIProductItem(),
        ProductsItemsShippingNorthStar,
        ProductsItemsPickupNorthStar {

    }

}
