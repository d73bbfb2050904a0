package app.checkout.total

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemOrderTotalAcceleratedWithSavingsBreakdownBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import app.image.TextStyle
import app.image.applyTextStyle
import app.image.scaleTextSize
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show

/**
 * Binds the order total row. Optional rows show when their value is non-null and hide otherwise.
 * Every branch sets visibility both ways, so a recycled holder never keeps rows from a previous
 * item.
 */
class OrderTotalWithSavingsBreakdownViewHolder(
    private val binding: ItemOrderTotalAcceleratedWithSavingsBreakdownBinding,
    private val onAfterPayCopyClick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MelteNexItem.OrderTotalWithSavingsBreakdownAcceleratedItem) = with(binding) {
        textItemTotal.text = item.itemTotalDescription.applyTextStyle(TextStyle.SENTENCE)
        textItemTotalQty.text = item.itemTotal
        textSavingsQty.apply {
            // The hide branch matters on reuse. Without it, a savings row bound earlier would stay
            // visible for an item without savings.
            item.savings?.also { savings ->
                text = savings
                contentSavings.show()
            } ?: contentSavings.hide()
        }
        textDiscountQty.apply {
            item.discountValue?.also { value ->
                text = value
                contentDiscount.show()
            } ?: contentDiscount.hide()
        }
        textPromos.apply {
            // The promos row depends only on the description. promosValue is written just when a
            // description is present.
            item.promosDescription?.also { description ->
                text = description
                textPromosQty.text = item.promosValue
                contentPromos.show()
            } ?: contentPromos.hide()
        }
        textRewardsQty.apply {
            item.rewardsValue?.also { value ->
                text = value
                contentRewards.show()
            } ?: contentRewards.hide()
        }
        // Shipping rows depend on shippingCost. The delivery date is also hidden when its
        // description is empty, so a shown row never has a blank line.
        item.shippingCost?.also { shippingCost ->
            textShipping.text = item.shippingOption
            textShippingQty.text = shippingCost
            textEstDeliveryDate.text = item.shippingGetItByDateDescription
            if (item.shippingGetItByDateDescription.isEmpty()) {
                textEstDeliveryDate.hide()
            } else {
                textEstDeliveryDate.show()
            }
            textShipping.show()
            textShippingQty.show()
        } ?: run {
            textShipping.hide()
            textShippingQty.hide()
            textEstDeliveryDate.hide()
        }

        item.stateRegulatoryFee?.also { stateRegulatoryFee ->
            textStateRegulatoryFeeQty.text = stateRegulatoryFee
            iconStateRegulatoryFee.onDebouncedClick { invokeStateRegulatoryIconClick() }
            stateRegulatoryGroup.show()
        } ?: stateRegulatoryGroup.hide()

        textTaxQty.text = item.tax

        // The subtotal is written only when a gift card amount is present.
        if (item.giftCardAmount != null) {
            textSubtotalQty.text = item.subTotal
            textGiftCard.text = item.giftCardDescription
            textGiftCardQty.text = item.giftCardAmount
            giftCardGroup.show()
        } else {
            giftCardGroup.hide()
        }

        textTotalQty.text = item.totalCost

        item.afterpayCopyState
            ?.also {
                afterpayViewCopy.bind(it, onAfterPayCopyClick)
                afterpayViewCopy.show()
            } ?: afterpayViewCopy.hide()

        // These labels all share one maximum text size from a dimension resource, read again on
        // each bind.
        val maxTextSize = binding.root.context.resources.getDimension(R.dimen.test_drive_payment_card_description_text_size)

        scaleTextSize(textItemTotal, maxTextSize)
        scaleTextSize(textItemTotalQty, maxTextSize)
        scaleTextSize(textSavings, maxTextSize)
        scaleTextSize(textSavingsQty, maxTextSize)
        scaleTextSize(textRewards, maxTextSize)
        scaleTextSize(textRewardsQty, maxTextSize)
        scaleTextSize(textShipping, maxTextSize)
        scaleTextSize(textShippingQty, maxTextSize)
        scaleTextSize(textTotal, maxTextSize)
        scaleTextSize(textTotalQty, maxTextSize)
        scaleTextSize(textTax, maxTextSize)
        scaleTextSize(textTaxQty, maxTextSize)
    }

    private fun invokeStateRegulatoryIconClick() {
        onStateRegulatoryIconClick()
    }
}
