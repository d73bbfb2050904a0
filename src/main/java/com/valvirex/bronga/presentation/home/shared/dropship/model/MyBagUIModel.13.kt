package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcelable
import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import kotlinx.parcelize.Parcelize

/**
 * The hierarchy is sealed, so a `when` over the bag's rows can be exhaustive without an else
 * branch.
 */
internal sealed interface MyBagUIModel {
    data class Header(
        val title: String,
        val shippingTab: String,
        val pickUpTab: String,
        val mode: Mode,
        val favorite: Favorite
    ) : MyBagUIModel {

        /**
         * The data-class equals compares onClick by reference, so passing a new lambda makes two
         * otherwise equal headers unequal.
         */
        data class Favorite(
            val isEnabled: Boolean,
            val count: Int,
            val onClick: () -> Unit
        )

        enum class Mode {
            SHIPPING,
            PICK_UP
        }
    }

    sealed interface Checkout : MyBagUIModel {
        data class Shipping(val title: String) : Checkout
        data class PickUp(val title: String) : Checkout
    }

    data class TotalDollarPercentageOff(val value: String, val color: String) : MyBagUIModel

    sealed interface Summary : MyBagUIModel {
        val total: MyBagUITotal
        fun getSubTitle(): String

        /**
         * orderSubTotal is preformatted text without the currency sign, which getSubTitle adds.
         */
        data class Shipping(
            override val total: MyBagUITotal,
            val orderSubTotal: String? = null
        ) : Summary {
            /**
             * The first "$" is a literal and the second starts the template, so an orderSubTotal
             * of "12.50" gives "$12.50".
             */
            override fun getSubTitle() = "$$orderSubTotal"
        }

        data class PickUp(override val total: MyBagUITotal) : Summary {
            /**
             * Pickup summaries show no subtitle.
             */
            override fun getSubTitle() = ""
        }
    }

    /**
     * Subclasses supply the figures through constructor overrides. shippingCost stays null and
     * Afterpay copy stays hidden unless a subclass overrides them.
     */
    sealed class MyBagUITotal : MyBagUIModel {
        abstract val subtotal: Double
        abstract val savings: Double
        open val shippingCost: Double? = null
        abstract val estimatedTotal: Double
        abstract val estimatedTotalCount: Int
        open val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy
    }

    @Keep
    data class MyBagDefaultUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val promotion: String? = null,
        val promotionValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val taxDescription: String,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * This mirrors the default total but carries rewardsValue, a get-it-by date and
     * tenderShiftMessage in place of the promotion and tax fields.
     */
    @Keep
    data class MyBagTenderShiftUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String,
        val tenderShiftMessage: CharSequence
    ) : MyBagUITotal()

    /**
     * Checkout and total are typed separately, so each can hold the shipping or pickup variant
     * independently.
     */
    data class MyBagUIState(
        val checkout: Checkout,
        val checkoutEnabled: Boolean,
        val total: Summary,
        val showCheckoutLoading: Boolean,
        val showTotalCell: Boolean,
        val versionName: String,
    ) : MyBagUIModel

    sealed class MyBagUIProductItem : MyBagUIModel, Parcelable

    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    /**
     * These are the fields shared by every bag product card. Implementations may narrow the
     * nullable ones to non-null.
     */
    sealed interface ProductsItemsGeneralNorthStar {
        val id: String
        val name: String
        val brand: ProductBrand
        val colorName: String
        val colorCode: String
        val sizeName: String
        val sizeCode: String
        val url: String
        val quantity: Int
        val maxAvailableQuantity: Int
        val listPrice: Double?
        val salePrice: Double?
        val skuId: String
        val promoBadges: List<String>
        val isSelected: Boolean
        val isEditable: Boolean
        val isBackordered: Boolean
        val alternateGiftUrls: List<String>?
        val shortAlertNote: String
        val longAlertNote: String
        val longAlertNoteSecondary: String
        val displayImage: ProductImage?
        val numberOfReviews: Int?
        val productBadgeCalloutLabel: String?
        val productBadgeLabel: String?
        val returnBy: String?
        val shippingGetItBy: String?
        val returnDateTopCopy: String?
        val description: CharSequence?
        val rewardsPricingTooltipTitle: String?
        val rewardsPricingTooltipDescription: String?
        val saving: Saving?
        val displayPrice: ProductTotalPrice
        val notifications: ProductNotifications?
        val sellerName: String
        val sellerBrand: ProductBrand
        val conciergeLinks: List<ConciergeInlineLink>
    }

    @Keep
    @Parcelize
    data class MyBagShippingNorthStarProductCardItem(
        override val id: String,
        override val name: String,
        override val brand: ProductBrand,
        override val colorName: String,
        override val colorCode: String,
        override val sizeName: String,
        override val sizeCode: String,
        override val url: String,
        override val quantity: Int,
        override val maxAvailableQuantity: Int,
        val price: Double,
        override val listPrice: Double?,
        override val salePrice: Double?,
        override val skuId: String,
        override val promoBadges: List<String>,
        override val isSelected: Boolean,
        override val isEditable: Boolean,
        val isSaveForLater: Boolean,
        override val isBackordered: Boolean,
        val shipMethod: String,
        val isPickupEligible: Boolean,
        val isGift: Boolean,
        override val alternateGiftUrls: List<String>?,
        override val shortAlertNote: String,
        override val longAlertNote: String,
        override val longAlertNoteSecondary: String,
        override val displayImage: ProductImage?,
        override val numberOfReviews: Int?,
        override val productBadgeCalloutLabel: String?,
        override val productBadgeLabel: String?,
        override val returnBy: String?,
        override val shippingGetItBy: String?,
        override val returnDateTopCopy: String?,
        override val description: CharSequence,
        override val rewardsPricingTooltipTitle: String?,
        override val rewardsPricingTooltipDescription: String?,
        override val saving: Saving?,
        override val displayPrice: ProductTotalPrice,
        override val notifications: ProductNotifications?,
        override val sellerName: String,
        override val sellerBrand: ProductBrand,
        override val conciergeLinks: List<ConciergeInlineLink>
    ) : MyBagUIProductItem(), ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar {

        // This is built in the class body, so it is left out of equals, hashCode, toString and the
        // parcel. It is rebuilt from isGift and isSaveForLater whenever the constructor runs,
        // including after copy() and unparceling.
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption> =
            ProductCardMenuOptionsUIMapper(
                isGift = isGift,
                isSaveForLater = isSaveForLater
            ).map()
    }

    /**
     * This card implements only the pickup interface, so it has no menuOptions. It narrows
     * displayImage and description to non-null.
     */
    @Keep
    @Parcelize
    data class MyBagTenderShiftProductCardItem(
        override val id: String,
        override val name: String,
        override val brand: ProductBrand,
        override val colorName: String,
        override val colorCode: String,
        override val sizeName: String,
        override val sizeCode: String,
        override val url: String,
        override val quantity: Int,
        override val maxAvailableQuantity: Int,
        override val listPrice: Double?,
        override val salePrice: Double?,
        override val skuId: String,
        override val promoBadges: List<String>,
        override val isSelected: Boolean,
        override val isEditable: Boolean,
        override val isBackordered: Boolean,
        override val shortAlertNote: String,
        override val longAlertNote: String,
        override val longAlertNoteSecondary: String,
        override val displayImage: ProductImage,
        override val numberOfReviews: Int?,
        override val productBadgeCalloutLabel: String?,
        override val productBadgeLabel: String?,
        override val returnBy: String?,
        override val shippingGetItBy: String?,
        override val returnDateTopCopy: String?,
        override val description: CharSequence,
        val rewardsText: String?,
        override val rewardsPricingTooltipTitle: String?,
        override val rewardsPricingTooltipDescription: String?,
        override val saving: Saving?,
        override val displayPrice: ProductTotalPrice,
        override val notifications: ProductNotifications?,
        override val sellerName: String,
        override val sellerBrand: ProductBrand,
        override val conciergeLinks: List<ConciergeInlineLink>,
        val primaryBrandLogo: String,
        val primaryBrandName: String
    ) : MyBagUIProductItem(), ProductsItemsPickupNorthStar

    data class ShippingDisclaimer(val copy: String) : MyBagUIModel
    data class PickUpInformation(
        val icon: String,
        val mainCopy: String,
        val additionalCopy: String
    ) : MyBagUIModel

    data class Error(
        val errorMessage: String,
        val resetPromoButton: String? = null,
        val isBundle: Boolean = false
    ) : MyBagUIModel

    data class Global(val isGlobal: Boolean) : MyBagUIModel
    data class FreeShipping(val freeShippingMessage: String) : MyBagUIModel

    /**
     * This singleton is both a notification state and a list model, so it can be emitted in either
     * stream. It compares by identity.
     */
    object FooterOnTap : ProductNotificationsState, MyBagUIModel
    /**
     * Like FooterOnTap, this is a shared singleton that serves both as a notification state and as
     * a list model.
     */
    object GoBackOnTap : ProductNotificationsState, MyBagUIModel
}
