package app.checkout.total

import androidx.recyclerview.widget.RecyclerView
import app.image.TextStyle
import app.image.format
import app.image.scaleTextSize
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemOrderTotalAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

class OrderTotalAcceleratedViewHolder(
    private val binding: ItemOrderTotalAcceleratedBinding,
    private val onAfterPayCopyClick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Every optional row is explicitly shown or hidden on each bind, because a recycled holder
     * keeps the visibility from its previous item.
     */
    fun bind(item: MelteNexItem.OrderTotalAcceleratedItem) = with(binding) {
        textItemTotal.text = item.itemTotalDescription.format(TextStyle.SENTENCE)
        textItemTotalQty.text = item.itemTotal

        item.savings?.let { value ->
            textSavingsQty.text = value
            contentSavings.show()
        } ?: contentSavings.hide()

        item.rewardsValue?.let { value ->
            textRewardsQty.text = value
            contentRewards.show()
        } ?: contentRewards.hide()

        // Shipping rows appear only when there is a shipping cost; the delivery date line is also
        // hidden when its description is empty.
        item.shippingCost?.let { value ->
            textShipping.text = item.shippingOption
            textShippingQty.text = value
            textEstDeliveryDate.text = item.shippingGetItByDateDescription
            if (item.shippingGetItByDateDescription.isEmpty()) {
                textEstDeliveryDate.hide()
            } else {
                textEstDeliveryDate.show()
            }
            textShipping.show()
            textShippingQty.show()
        } ?: kotlin.run {
            textShipping.hide()
            textShippingQty.hide()
            textEstDeliveryDate.hide()
        }

        item.stateRegulatoryFee?.let { stateRegValue ->
            thirteenthText.text = stateRegValue
            // The info icon is wired only when a fee is present.
            iconStateRegulatoryFee.onDebouncedClick { onStateRegulatoryIconClick() }
            stateRegulatoryGroup.show()
        } ?: stateRegulatoryGroup.hide()

        textTaxQty.text = item.tax

        // The subtotal, gift card description and amount are shown together, only when
        // giftCardAmount is set.
        item.giftCardAmount?.let { item.giftCardAmount.let {value->
            fifteenthText.text = item.subTotal
            secondText.text = item.giftCardDescription
            thirdText.text = value
            giftCardGroup.show()
        } } ?: kotlin.run {
            giftCardGroup.hide()
        }


        textTotalQty.text = item.totalCost


        item.afterpayCopyState?.let {
            // The copy view receives the click callback each time it is bound with a state.
            afterpayViewCopy.bind(it, onAfterPayCopyClick)
            afterpayViewCopy.show()
        } ?: kotlin.run {
            afterpayViewCopy.hide()
        }


        // getDimension returns pixels; the listed label/amount pairs are scaled against this
        // standard size.
        val textSize = root.context.resources.getDimension(com.valvirex.common.R.dimen.font_standard_size)

        textItemTotal.scaleTextSize(textSize)
        textItemTotalQty.scaleTextSize(textSize)
        textSavings.scaleTextSize(textSize)
        textSavingsQty.scaleTextSize(textSize)
        textRewards.scaleTextSize(textSize)
        textRewardsQty.scaleTextSize(textSize)
        textShipping.scaleTextSize(textSize)
        textShippingQty.scaleTextSize(textSize)
        textTotal.scaleTextSize(textSize)
        textTotalQty.scaleTextSize(textSize)
        textTax.scaleTextSize(textSize)
        textTaxQty.scaleTextSize(textSize)
    }
}
