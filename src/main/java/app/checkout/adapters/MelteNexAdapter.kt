/*
 * Turns a list of checkout review items into RecyclerView rows, one row per item. getItemViewType
 * maps each item's runtime type to one of seventeen integer view types. onCreateViewHolder
 * inflates the matching binding and builds the holder with the callbacks that row needs, and
 * onBindViewHolder casts the holder back and hands it the item. The three methods must agree on
 * how an item type pairs with a view type and a holder, because the binding casts rely on that
 * pairing. When a new list is diffed, rows are matched by itemId, and hash codes decide whether a
 * matched row is rebound.
 */
package app.checkout.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import meltenex.CollapsedShippingViewHolder
import meltenex.GiftMessageViewHolder
import meltenex.ShippingAddressViewHolder
import meltenex.ShippingDetailsViewHolder
import app.checkout.total.OrderTotalAcceleratedViewHolder
import app.checkout.total.OrderTotalWithSavingsBreakdownViewHolder
import app.giftcard.accelerated.GiftCardViewHolder
import app.home.viewholders.RewardsAcceleratedViewHolder
import app.payment.accelerated.CardMemberExclusivePaymentViewHolder
import app.payment.accelerated.EmptyPaymentMethodViewHolder
import app.payment.accelerated.PaymentMethodAcceleratedViewHolder
import app.payment.accelerated.PaymentMethodCoveredViewHolder
import app.payment.accelerated.TenderShiftPaymentMethodViewHolder
import app.pickup.accelerated.PickUpLocationViewHolder
import app.pickup.accelerated.PickUpPersonViewHolder
import app.promos.accelerated.PromoViewHolder
import app.review.ReviewTitleHeaderViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemAcceleratedGiftMessageBinding
import com.valvirex.bronga.databinding.ItemEmptyPaymentMethodSectionAcceleratedBinding
import com.valvirex.bronga.databinding.ItemGiftCardAcceleratedBinding
import com.valvirex.bronga.databinding.ItemOrderTotalAcceleratedBinding
import com.valvirex.bronga.databinding.ItemOrderTotalAcceleratedWithSavingsBreakdownBinding
import com.valvirex.bronga.databinding.ItemPaymentMethodAcceleratedBinding
import com.valvirex.bronga.databinding.ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding
import com.valvirex.bronga.databinding.ItemPaymentMethodCoveredBinding
import com.valvirex.bronga.databinding.ItemPaymentMethodTenderShiftAcceleratedBinding
import com.valvirex.bronga.databinding.ItemPickupAcceleratedLocationBinding
import com.valvirex.bronga.databinding.ItemPickupAcceleratedPersonBinding
import com.valvirex.bronga.databinding.ItemPromosAcceleratedBinding
import com.valvirex.bronga.databinding.ItemReviewShippingAcceleratedBinding
import com.valvirex.bronga.databinding.ItemReviewShippingCollapsedAcceleratedBinding
import com.valvirex.bronga.databinding.ItemReviewTitleHeaderAcceleratedBinding
import com.valvirex.bronga.databinding.ItemRewardsAcceleratedBinding
import com.valvirex.bronga.databinding.ItemShippingAcceleratedAddressBinding
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

/**
 * Renders the accelerated checkout review as a single list. Each MelteNexItem becomes one
 * row, and list updates go through submitList so that DiffUtil computes the changes. The adapter
 * holds no click logic of its own: each lambda is handed straight to the holders that use it.
 */
class MelteNexAdapter(
    private val onEditShippingAddress: () -> Unit,
    private val onEditShippingMethod: () -> Unit,
    private var onUpdateShippingMethod: (
        String,
        String,
        String
    ) -> Unit,
    private var onAddOrEditGiftMessage: (String) -> Unit,
    private var onEditPickupPerson: () -> Unit,
    private val onEditPaymentMethod: () -> Unit,
    private var onAddPaymentMethod: () -> Unit,
    private val onUseBrandedCard: (String) -> Unit,
    private val onAddOrEditGiftCard: () -> Unit,
    private val onAddOrEditPromos: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRewardsInfoIconClick: () -> Unit,
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit,
    private val onAfterPayCopyCLick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit,
    private val onSavingCalculatorApplyNowClick: (String, Boolean) -> Unit,
    private val onUPSLocationAction: () -> Unit
) : ListAdapter<MelteNexItem, RecyclerView.ViewHolder>(MelteNexDiffCallback()) {

    /**
     * RecyclerView calls this only when it has no recycled holder of this view type free, so the
     * callbacks passed here stay fixed for the holder's whole life, whatever item it later shows.
     * Every branch inflates with attachToRoot false: the parent supplies layout parameters, and
     * RecyclerView attaches the view itself. The else branch throws IllegalArgumentException for
     * any value outside 0 to 16. getItemViewType returns only the constants, so this branch is
     * reached only if the two methods stop matching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The title header gets no callback, so it only shows the title string passed in at
            // bind time.
            REVIEW_TITLE -> ReviewTitleHeaderViewHolder(
                ItemReviewTitleHeaderAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                )
            )
            // The address row takes two callbacks, one for editing the address and one for the UPS
            // location action, and both are fixed once the holder exists.
            REVIEW_SHIPPING_ADDRESS -> ShippingAddressViewHolder(
                ItemShippingAcceleratedAddressBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onEditShippingAddress,
                onUPSLocationAction
            )
            // The expanded shipping options row is the only holder given the three-String update
            // callback.
            REVIEW_SHIPPING_OPTIONS -> ShippingDetailsViewHolder(
                ItemReviewShippingAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onUpdateShippingMethod
            )
            // The collapsed shipping row gets the no-argument onEditShippingMethod instead of the
            // three-String callback that the expanded row receives.
            REVIEW_SHIPPING_DETAILS_COLLAPSED -> CollapsedShippingViewHolder(
                ItemReviewShippingCollapsedAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onEditShippingMethod
            )
            // The gift message holder gets the callback that takes one String argument.
            REVIEW_GIFT_MESSAGE -> GiftMessageViewHolder(
                ItemAcceleratedGiftMessageBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onAddOrEditGiftMessage
            )
            // The pickup location row is built without any callback, so none of its actions go
            // through this adapter.
            REVIEW_PICK_UP_LOCATION -> PickUpLocationViewHolder(
                ItemPickupAcceleratedLocationBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                )
            )
            // The pickup person row's only action is the no-argument onEditPickupPerson.
            REVIEW_PICK_UP_PERSON -> PickUpPersonViewHolder(
                ItemPickupAcceleratedPersonBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onEditPickupPerson
            )
            // onAddPaymentMethod is also given to the member-exclusive row below, so an add action
            // from either row runs the same lambda.
            REVIEW_PAYMENT_METHOD_EMPTY -> EmptyPaymentMethodViewHolder(
                ItemEmptyPaymentMethodSectionAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onAddPaymentMethod
            )
            // onEditPaymentMethod goes to this row and to the tender-shift and member-exclusive
            // rows, so all three edit paths run the same lambda. Only this row also gets the
            // savings calculator callback, which takes a String and a Boolean.
            REVIEW_PAYMENT_METHOD -> PaymentMethodAcceleratedViewHolder(
                ItemPaymentMethodAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onEditPaymentMethod,
                onSavingCalculatorApplyNowClick
            )
            // Besides editing, this row can call onUseBrandedCard with a String argument.
            REVIEW_PAYMENT_METHOD_TENDER_SHIFT -> TenderShiftPaymentMethodViewHolder(
                ItemPaymentMethodTenderShiftAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onEditPaymentMethod,
                onUseBrandedCard
            )
            // This row receives both the edit and the add callbacks, while the empty payment row
            // receives only the add callback.
            REVIEW_PAYMENT_METHOD_NO_BRANDED_CARD -> CardMemberExclusivePaymentViewHolder(
                ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onEditPaymentMethod,
                onAddPaymentMethod
            )
            // The gift card row gets a single no-argument callback for both adding and editing.
            REVIEW_GIFT_CARD -> GiftCardViewHolder(
                ItemGiftCardAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onAddOrEditGiftCard
            )
            // The promo row, like the gift card row, gets a single no-argument callback for both
            // adding and editing.
            REVIEW_PROMO -> PromoViewHolder(
                ItemPromosAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onAddOrEditPromos
            )
            // The rewards holder gets three callbacks plus the fixed
            // RewardsItem.PreselectedRewardsItem value, which is the same for every rewards row
            // created here.
            REVIEW_REWARDS -> RewardsAcceleratedViewHolder(
                ItemRewardsAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onRewardsInfoIconClick,
                showRewardsPointsDialog,
                onRedeemOrRemoveRewards,
                RewardsAcceleratedViewHolder.RewardsItem.PreselectedRewardsItem
            )
            // Both order total variants get the same two callbacks. Which holder is built depends
            // only on which of the two item subtypes sits at that position.
            REVIEW_ORDER_TOTAL_ACCELERATED -> OrderTotalAcceleratedViewHolder(
                ItemOrderTotalAcceleratedBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onAfterPayCopyCLick,
                onStateRegulatoryIconClick
            )
            REVIEW_ORDER_TOTAL_WITH_SAVINGS_BREAKDOWN_ACCELERATED -> OrderTotalWithSavingsBreakdownViewHolder(
                ItemOrderTotalAcceleratedWithSavingsBreakdownBinding.inflate(
                    parent.layoutInflaterOf(),
                    parent,
                    false
                ),
                onAfterPayCopyCLick,
                onStateRegulatoryIconClick
            )
            // The covered-by-gift-card row gets no callback, and its bind branch passes it no item
            // data.
            REVIEW_PAYMENT_METHOD_COVERED_BY_GIFT_CARD ->
                PaymentMethodCoveredViewHolder(
                    ItemPaymentMethodCoveredBinding.inflate(
                        parent.layoutInflaterOf(),
                        parent,
                        false
                    )
                )
            else -> throw IllegalArgumentException("${this::class.java.name} view type #$viewType not supported")
        }

    /**
     * Runs when a holder is first shown and again on each rebind, including after a diff reports
     * changed contents at a position. Example: if position 3 holds a PromoAcceleratedItem,
     * getItemViewType returns 12, onCreateViewHolder builds a PromoViewHolder for type 12, and
     * here that holder is cast back to PromoViewHolder and bound. If the three methods pair types
     * differently, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // currentList is the list last committed through submitList. It is the same list
        // getItemViewType reads, so the item found here has the type that chose the holder.
        when (val reviewItem = currentList[position]) {
            is MelteNexItem.TitleHeaderAcceleratedItem -> (holder as ReviewTitleHeaderViewHolder).bindTitle(reviewItem.title)
            is MelteNexItem.ShippingAddressAcceleratedItem -> (holder as ShippingAddressViewHolder).bindShippingAddress(reviewItem)
            is MelteNexItem.ShippingProductDetailsAcceleratedItem -> (holder as ShippingDetailsViewHolder).bindShippingDetails(reviewItem)
            is MelteNexItem.ShippingProductDetailsCollapsedAcceleratedItem -> (holder as CollapsedShippingViewHolder).bindCollapsedDetails(reviewItem)
            is MelteNexItem.GiftMessageAcceleratedItem -> (holder as GiftMessageViewHolder).bindGiftMessage(reviewItem)
            is MelteNexItem.PickUpLocationAcceleratedItem -> (holder as PickUpLocationViewHolder).bindPickUpLocation(reviewItem)
            is MelteNexItem.PickUpPersonInfoAcceleratedItem -> (holder as PickUpPersonViewHolder).bindPickUpPerson(reviewItem)
            is MelteNexItem.EmptyPaymentMethodItem -> (holder as EmptyPaymentMethodViewHolder).bind(reviewItem)
            is MelteNexItem.PaymentMethodAcceleratedItem -> (holder as PaymentMethodAcceleratedViewHolder).bind(reviewItem)
            is MelteNexItem.PaymentMethodWithTenderShiftMessageAcceleratedItem -> (holder as TenderShiftPaymentMethodViewHolder).bind(reviewItem)
            is MelteNexItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem -> (holder as CardMemberExclusivePaymentViewHolder).bind(reviewItem)
            is MelteNexItem.GiftCardAcceleratedItem -> (holder as GiftCardViewHolder).bind(reviewItem)
            is MelteNexItem.PromoAcceleratedItem -> (holder as PromoViewHolder).bind(reviewItem)
            is MelteNexItem.RewardAcceleratedItem -> (holder as RewardsAcceleratedViewHolder).bind(reviewItem)
            is MelteNexItem.OrderTotalAcceleratedItem -> (holder as OrderTotalAcceleratedViewHolder).bind(reviewItem)
            is MelteNexItem.OrderTotalWithSavingsBreakdownAcceleratedItem ->
                (holder as OrderTotalWithSavingsBreakdownViewHolder).bind(reviewItem)
            // Nothing to bind: the covered-payment row is static.
            is MelteNexItem.GiftCardCoversTotalPaymentItem -> holder as PaymentMethodCoveredViewHolder
        }
    }

    /**
     * The when has no else branch and is used as an expression, so adding a new
     * MelteNexItem subtype fails to compile here until it gets a view type. The new type
     * then also needs branches in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is MelteNexItem.TitleHeaderAcceleratedItem -> REVIEW_TITLE
        is MelteNexItem.PickUpLocationAcceleratedItem -> REVIEW_PICK_UP_LOCATION
        is MelteNexItem.PickUpPersonInfoAcceleratedItem -> REVIEW_PICK_UP_PERSON
        is MelteNexItem.ShippingAddressAcceleratedItem -> REVIEW_SHIPPING_ADDRESS
        is MelteNexItem.ShippingProductDetailsAcceleratedItem -> REVIEW_SHIPPING_OPTIONS
        is MelteNexItem.ShippingProductDetailsCollapsedAcceleratedItem -> REVIEW_SHIPPING_DETAILS_COLLAPSED
        is MelteNexItem.EmptyPaymentMethodItem -> REVIEW_PAYMENT_METHOD_EMPTY
        is MelteNexItem.PaymentMethodAcceleratedItem -> REVIEW_PAYMENT_METHOD
        is MelteNexItem.PaymentMethodWithTenderShiftMessageAcceleratedItem -> REVIEW_PAYMENT_METHOD_TENDER_SHIFT
        is MelteNexItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem -> REVIEW_PAYMENT_METHOD_NO_BRANDED_CARD
        is MelteNexItem.PromoAcceleratedItem -> REVIEW_PROMO
        is MelteNexItem.GiftCardAcceleratedItem -> REVIEW_GIFT_CARD
        is MelteNexItem.GiftMessageAcceleratedItem -> REVIEW_GIFT_MESSAGE
        is MelteNexItem.RewardAcceleratedItem -> REVIEW_REWARDS
        is MelteNexItem.OrderTotalAcceleratedItem -> REVIEW_ORDER_TOTAL_ACCELERATED
        is MelteNexItem.OrderTotalWithSavingsBreakdownAcceleratedItem -> REVIEW_ORDER_TOTAL_WITH_SAVINGS_BREAKDOWN_ACCELERATED
        is MelteNexItem.GiftCardCoversTotalPaymentItem -> REVIEW_PAYMENT_METHOD_COVERED_BY_GIFT_CARD
    }

    /**
     * ListAdapter uses this callback to compare the current list with a newly submitted one and
     * turn the differences into insert, remove, move and change events.
     */
    private class MelteNexDiffCallback : DiffUtil.ItemCallback<MelteNexItem>() {
        /**
         * Items count as the same row when their itemId values are equal. A row whose itemId
         * survives a submit is treated as moved or changed instead of removed and inserted again.
         */
        override fun areItemsTheSame(
            oldItem: MelteNexItem,
            newItem: MelteNexItem
        ): Boolean = oldItem.itemId == newItem.itemId

        /**
         * Called only for pairs that areItemsTheSame has already matched. Equal hash codes mean
         * the row is left as it is, and different hash codes make ListAdapter send a change, so
         * onBindViewHolder runs again for that position.
         */
        override fun areContentsTheSame(
            oldItem: MelteNexItem,
            newItem: MelteNexItem
        ): Boolean = oldItem.hashCode() == newItem.hashCode()
    }

    /**
     * Each constant is a RecyclerView view type. RecyclerView pools recycled holders by this
     * number, so the values must stay distinct. They only need to match across the three
     * overrides, not the order in which rows appear.
     */
    companion object {
        /**
         * The values run from 0 to 16 with no gaps. getItemViewType lists them in a different
         * order, which has no effect on how rows are created or bound.
         */
        private const val REVIEW_TITLE = 0
        private const val REVIEW_SHIPPING_ADDRESS = 1
        private const val REVIEW_SHIPPING_OPTIONS = 2
        private const val REVIEW_SHIPPING_DETAILS_COLLAPSED = 3
        private const val REVIEW_GIFT_MESSAGE = 4
        private const val REVIEW_PICK_UP_LOCATION = 5
        private const val REVIEW_PICK_UP_PERSON = 6
        private const val REVIEW_PAYMENT_METHOD_EMPTY = 7
        private const val REVIEW_PAYMENT_METHOD = 8
        private const val REVIEW_PAYMENT_METHOD_TENDER_SHIFT = 9
        private const val REVIEW_PAYMENT_METHOD_NO_BRANDED_CARD = 10
        private const val REVIEW_GIFT_CARD = 11
        private const val REVIEW_PROMO = 12
        private const val REVIEW_REWARDS = 13
        private const val REVIEW_ORDER_TOTAL_ACCELERATED = 14
        private const val REVIEW_ORDER_TOTAL_WITH_SAVINGS_BREAKDOWN_ACCELERATED = 15
        /**
         * This is the highest value in use, so a new view type could take 17.
         */
        private const val REVIEW_PAYMENT_METHOD_COVERED_BY_GIFT_CARD = 16
    }
}
