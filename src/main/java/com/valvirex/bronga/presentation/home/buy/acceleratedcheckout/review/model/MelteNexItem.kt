/*
 * Defines the closed set of rows for the accelerated checkout review screen, each a plain data
 * holder with display-ready strings, resource ids and flags and no logic. Every row passes a fixed
 * integer to MelteNexItem's constructor, so the subclass alone sets itemId, and several subclasses
 * share one value: both shipping-details rows use 2, all payment-method variants inherit 8, both
 * gift card rows use 11 and both reward rows use 13. CreditCardNotification,
 * BrandedCardMessageSection and the nested sealed ShippingAcceleratedItem and
 * GiftCardsAcceleratedItem are not rows; they are carried inside row fields.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model

import pointsredeem.RedeemItem
import rewards.RewardsItemModel
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.ArrayAdapter
import androidx.annotation.Keep
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import brand.ProductBrand

/**
 * itemId is the only state every row shares. It is set once by each subclass's super call and,
 * because it is declared here rather than in a data-class constructor, it takes no part in any
 * subclass's equals or hashCode.
 */
sealed class MelteNexItem(val itemId: Int) {

    @Keep
    data class TitleHeaderAcceleratedItem(
        val title: String
    ) :
        MelteNexItem(0)

    /**
     * upsMessage defaults to null, so callers that set only isUPSLocation still compile; nothing
     * here ties the flag to the message.
     */
    @Keep
    data class ShippingAddressAcceleratedItem(
        val addressTitle: String,
        val userName: String,
        val address: String,
        val cityAndZipCode: String,
        val buttonText: CharSequence,
        val isUPSLocation: Boolean,
        val upsMessage: CharSequence? = null,
    ) : MelteNexItem(1)

    /**
     * totalItemGroup is a separate count, so it is never checked against the sizes of
     * shippingProductCards or shipmentMethodList.
     */
    @Keep
    data class ShippingProductDetailsAcceleratedItem(
        val checkoutGroup: CheckoutGroup,
        val shippingProductCards: List<ThumbnailProduct>,
        val shipmentMethodList: List<ShippingAcceleratedItem.ShipmentMethodAcceleratedItem>,
        val totalItemGroup: Int,
        val shippingMethodTitle: String
    ) :
        MelteNexItem(2)

    /**
     * This is not an MelteNexItem. Its items only appear inside
     * ShippingProductDetailsAcceleratedItem.shipmentMethodList, not as rows of their own.
     */
    sealed class ShippingAcceleratedItem {

        /**
         * selected is the only var in the file. Because it sits in the primary constructor,
         * flipping it changes this item's equals and hashCode, and with them those of any
         * ShippingProductDetailsAcceleratedItem whose shipmentMethodList holds it.
         */
        @Keep
        data class ShipmentMethodAcceleratedItem(
            val id: String,
            val typeId: String,
            val price: String,
            val optionName: String,
            val getItByDate: String? = null,
            val name: String,
            var selected: Boolean,
            val signInOrJoinMessage: CharSequence? = null,
        ) : ShippingAcceleratedItem()
    }

    /**
     * This collapsed form reuses itemId 2, so itemId alone cannot tell it from
     * ShippingProductDetailsAcceleratedItem; only the Kotlin type can.
     */
    @Keep
    data class ShippingProductDetailsCollapsedAcceleratedItem(
        val shippingProductCards: List<ThumbnailProduct>,
        val shippingMethodTitle: String,
        val getItByDate: String?,
        val selectedShippingMethodText: String?,
        val buttonText: CharSequence,
        val showEditButton: Boolean,
    ) : MelteNexItem(2)

    /**
     * The three subclasses below inherit itemId 8 and must expose these four members, so code
     * typed as PaymentMethodSection can bind text, icon, notification and button without knowing
     * the variant.
     */
    @Keep
    sealed class PaymentMethodSection : MelteNexItem(8) {
        abstract val paymentMethodText: String
        abstract val creditCardIcon: Int
        /**
         * All three subclasses default this to null when no notification is shown.
         */
        abstract val creditCardNotification: CreditCardNotification?
        abstract val buttonText: CharSequence
    }

    /**
     * paymentMethodNotificationVisibility is stored as an Int, not a Boolean, and has no default,
     * unlike the two nullable fields.
     */
    @Keep
    data class PaymentMethodAcceleratedItem(
        override val creditCardIcon: Int,
        override val paymentMethodText: String,
        override val creditCardNotification: CreditCardNotification? = null,
        override val buttonText: CharSequence,
        val uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem? = null,
        val paymentMethodNotificationVisibility: Int,
    ) : PaymentMethodSection()

    /**
     * brandedCardMessageSection has no default, so callers must pass null explicitly;
     * isCardMemberExclusive defaults to false.
     */
    @Keep
    data class PaymentMethodWithTenderShiftMessageAcceleratedItem(
        override val creditCardIcon: Int,
        override val paymentMethodText: String,
        override val creditCardNotification: CreditCardNotification? = null,
        override val buttonText: CharSequence,
        val brandedCardMessageSection: BrandedCardMessageSection?,
        val isCardMemberExclusive: Boolean = false,
        val paymentMethodNotificationVisibility: Int
    ) : PaymentMethodSection()

    /**
     * This row shares itemId 11 with GiftCardAcceleratedItem and is not a PaymentMethodSection, so
     * it carries only the text.
     */
    @Keep
    data class GiftCardCoversTotalPaymentItem(
        val paymentMethodText: String
    ) : MelteNexItem(11)

    /**
     * This variant has the same shape as the tender-shift variant, minus isCardMemberExclusive,
     * with the message held in noBrandedCardMessageSection.
     */
    @Keep
    data class CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem(
        override val creditCardIcon: Int,
        override val paymentMethodText: String,
        override val creditCardNotification: CreditCardNotification? = null,
        override val buttonText: CharSequence,
        val noBrandedCardMessageSection: BrandedCardMessageSection?,
        val paymentMethodNotificationVisibility: Int,
    ) : PaymentMethodSection()

    @Keep
    data class EmptyPaymentMethodItem(val buttonText: CharSequence) :
        MelteNexItem(7)

    /**
     * countItems is a String, so any count formatting is done before this item is built.
     */
    @Keep
    data class PickUpLocationAcceleratedItem(
        val storeAddress: String,
        val countItems: String,
        val productImages: List<ThumbnailProduct>,
        val brandStoreName: String
    ) : MelteNexItem(5)

    @Keep
    data class PickUpPersonInfoAcceleratedItem(
        val userName: String,
        val cellphone: String,
        val buttonText: CharSequence
    ) : MelteNexItem(6)

    @Keep
    data class GiftMessageAcceleratedItem(
        val message: String,
        val buttonText: CharSequence,
        val giftMessageHeader: String
    ) : MelteNexItem(4)

    /**
     * This class is not a row. It is carried in PaymentMethodSection.creditCardNotification, and
     * Spanned keeps styled error text intact.
     */
    @Keep
    data class CreditCardNotification(
        val errorNotificationBackground: Int,
        val errorBackgroundColor: Int,
        val errorIcon: Int,
        val errorNotificationText: Spanned
    )

    /**
     * Every amount is a preformatted String. Optional lines default to null, while tax, totalCost
     * and both description fields are required.
     */
    @Keep
    data class OrderTotalAcceleratedItem(
        val itemTotalDescription: String,
        val itemTotal: String,
        val savings: String? = null,
        val rewardsValue: String? = null,
        val shippingCost: String? = null,
        val shippingOption: String? = null,
        val shippingGetItByDateDescription: String,
        val stateRegulatoryFee: String? = null,
        val tax: String,
        val subTotal: String? = null,
        val giftCardDescription: String,
        val giftCardAmount: String? = null,
        val totalCost: String,
        val afterpayCopyState: AfterpayCopyState? = null
    ) : MelteNexItem(14)

    /**
     * This item has the same fields as OrderTotalAcceleratedItem plus discountValue,
     * promosDescription and promosValue, under its own itemId 15.
     */
    @Keep
    data class OrderTotalWithSavingsBreakdownAcceleratedItem(
        val itemTotalDescription: String,
        val itemTotal: String,
        val savings: String? = null,
        val discountValue: String? = null,
        val promosDescription: String? = null,
        val promosValue: String? = null,
        val rewardsValue: String? = null,
        val shippingCost: String? = null,
        val shippingOption: String? = null,
        val shippingGetItByDateDescription: String,
        val stateRegulatoryFee: String? = null,
        val tax: String,
        val subTotal: String? = null,
        val giftCardDescription: String,
        val giftCardAmount: String? = null,
        val totalCost: String,
        val afterpayCopyState: AfterpayCopyState? = null
    ) : MelteNexItem(15)

    /**
     * giftCardListVisibility is stored beside the list, so an empty giftCardList is not reconciled
     * with it here.
     */
    @Keep
    data class GiftCardAcceleratedItem(
        val buttonText: CharSequence,
        val giftCardList: List<GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem>,
        val giftCardListVisibility: Int
    ) : MelteNexItem(11)

    /**
     * Like ShippingAcceleratedItem, this is not an MelteNexItem. Its children only live
     * inside GiftCardAcceleratedItem.giftCardList.
     */
    sealed class GiftCardsAcceleratedItem {
        @Keep
        data class GiftCardChildAcceleratedItem(
            val cardId: String,
            val giftCardIcon: Int,
            val giftCardText: String,
            val discount: String,
            val balance: String
        ) : GiftCardsAcceleratedItem()
    }

    /**
     * cardId defaults to null and brandCardIcon to 0, Android's null resource id, so a section
     * that has only a message needs just message.
     */
    @Keep
    data class BrandedCardMessageSection(
        val cardId: String? = null,
        val brandCardIcon: Int = 0,
        val message: CharSequence
    )

    /**
     * isThereAnyAppliedPromos is passed separately and is not derived from appliedPromosQuantity
     * here.
     */
    @Keep
    data class PromoAcceleratedItem(
        val isThereAnyAppliedPromos: Boolean,
        val appliedPromosQuantity: String,
        val totalPromoDiscount: String,
        val totalSavings: String,
        val buttonText: CharSequence,
    ) : MelteNexItem(12)

    /**
     * Both subclasses get itemId 13. The override members are declared by RewardsItemModel and
     * the nested types each subclass implements, so renaming them means changing those types too.
     */
    sealed class RewardAcceleratedItem : MelteNexItem(13),
        RewardsItemModel {

        /**
         * In this item arePointsApplied is a plain val, while the active item overrides it from
         * its interface.
         */
        @Keep
        data class RewardAcceleratedInactiveItem(
            val pointsTotalActive: Int,
            override val remainingBalancePoints: CharSequence,
            override val isRedeemSelectorEnabled: Boolean,
            val arePointsApplied: Boolean,
            override val selectedItemLabel: CharSequence,
            override val backgroundSelector: Int,
            override val rewardsCheckboxDrawable: Drawable?
        ) : RewardAcceleratedItem(), RewardsItemModel.RewardsInactiveModel

        /**
         * titleDialog, positiveButtonDialog, negativeButtonDialog and itemPointLayout default to
         * resources from R. amountsList and amountsAdapter are independent fields, and nothing
         * here keeps them in step.
         */
        @Keep
        data class RewardAcceleratedActiveItem(
            val pointsTotalActive: Int,
            override val remainingBalancePoints: CharSequence,

            val amountsAdapter: ArrayAdapter<PointsConversionItem>,
            override val isRedeemSelectorEnabled: Boolean,
            override val arePointsApplied: Boolean,
            override val preselection: PointsConversionItem,
            override val selectedItemLabel: CharSequence,
            val redeemingPointsText: String,
            val rewardsRedeemRes: Int,
            override val amountsList: List<PointsConversionItem>,
            override val titleDialog: Int = R.string.rewards_redeem_choose_amount,
            override val positiveButtonDialog: Int = R.string.accessibility_ok_label,
            override val negativeButtonDialog: Int = R.string.cancel_button,
            override val itemPointLayout: Int = R.layout.activity_reward_item_selector,
            override val backgroundSelector: Int,
            val brand: ProductBrand,
            override val rewardsCheckboxDrawable: Drawable?

        ) : RewardAcceleratedItem(), RedeemItem.RedeemSelector
    }
}
