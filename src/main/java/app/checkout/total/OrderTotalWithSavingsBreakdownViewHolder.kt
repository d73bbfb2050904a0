/*
 * Fills one checkout order-total row from a
 * MelteNexItem.OrderTotalWithSavingsBreakdownAcceleratedItem. Fields that are always present are
 * written directly. Each optional value decides whether its group or views are shown or hidden.
 * The two constructor callbacks are wired to the state regulatory fee icon and the afterpayCopy
 * view. Because RecyclerView reuses holders, every optional section sets visibility in both
 * branches, so a row never keeps the visibility left by the previous item.
 */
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

class OrderTotalWithSavingsBreakdownViewHolder(
    private val binding: ItemOrderTotalAcceleratedWithSavingsBreakdownBinding,
    private val onAfterPayCopyClick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each `value?.also { ... } ?: group.hide()` runs the hide only when the value is null,
     * because also returns its non-null receiver. Inside each apply block, `text =` writes to the
     * view that apply was called on.
     */
    fun bind(item: MelteNexItem.OrderTotalWithSavingsBreakdownAcceleratedItem) = with(binding) {
        sixthText.text = item.itemTotalDescription.applyTextStyle(TextStyle.SENTENCE)
        seventhText.text = item.itemTotal
        thirteenthText.apply {
            item.savings?.also { savings ->
                text = savings
                fourthGroup.show()
            } ?: fourthGroup.hide()
        }
        secondText.apply {
            item.discountValue?.also { value ->
                text = value
                firstGroup.show()
            } ?: firstGroup.hide()
        }
        eighthText.apply {
            // Only promosDescription is null-checked. ninthText receives promosValue whenever the
            // description exists, even if promosValue is null.
            item.promosDescription?.also { description ->
                text = description
                ninthText.text = item.promosValue
                secondGroup.show()
            } ?: secondGroup.hide()
        }
        eleventhText.apply {
            item.rewardsValue?.also { value ->
                text = value
                thirdGroup.show()
            } ?: thirdGroup.hide()
        }
        // Shipping views are toggled one by one rather than through a group. An empty
        // shippingGetItByDateDescription hides thirdText while option and cost stay visible.
        item.shippingCost?.also { shippingCost ->
            fourteenthText.text = item.shippingOption
            fifteenthText.text = shippingCost
            thirdText.text = item.shippingGetItByDateDescription
            if (item.shippingGetItByDateDescription.isEmpty()) {
                thirdText.hide()
            } else {
                thirdText.show()
            }
            fourteenthText.show()
            fifteenthText.show()
        } ?: run {
            fourteenthText.hide()
            fifteenthText.hide()
            thirdText.hide()
        }

        // The click listener is only set when a fee exists. A listener from an earlier bind stays
        // on closeButton, but its group is hidden.
        item.stateRegulatoryFee?.also { stateRegulatoryFee ->
            seventeenthText.text = stateRegulatoryFee
            closeButton.onDebouncedClick { invokeStateRegulatoryIconClick() }
            sixthGroup.show()
        } ?: sixthGroup.hide()

        twentyFirstText.text = item.tax

        // subTotal is only written when a gift card amount exists, so it appears only as part of
        // the gift card group.
        if (item.giftCardAmount != null) {
            nineteenthText.text = item.subTotal
            fourthText.text = item.giftCardDescription
            fifthText.text = item.giftCardAmount
            fifthGroup.show()
        } else {
            fifthGroup.hide()
        }

        twentyThirdText.text = item.totalCost

        item.afterpayCopyState
            ?.also {
                afterpayCopy.bind(it, onAfterPayCopyClick)
                afterpayCopy.show()
            } ?: afterpayCopy.hide()

        // getDimension returns the size in pixels, and that size becomes the common upper bound
        // for every scaleTextSize call below.
        val maxTextSize = binding.root.context.resources.getDimension(R.dimen.test_drive_payment_card_description_text_size)

        // The list also covers views whose text is not set in this method, so all of them share
        // the same maximum.
        scaleTextSize(sixthText, maxTextSize)
        scaleTextSize(seventhText, maxTextSize)
        scaleTextSize(twelfthText, maxTextSize)
        scaleTextSize(thirteenthText, maxTextSize)
        scaleTextSize(tenthText, maxTextSize)
        scaleTextSize(eleventhText, maxTextSize)
        scaleTextSize(fourteenthText, maxTextSize)
        scaleTextSize(fifteenthText, maxTextSize)
        scaleTextSize(twentySecondText, maxTextSize)
        scaleTextSize(twentyThirdText, maxTextSize)
        scaleTextSize(twentiethText, maxTextSize)
        scaleTextSize(twentyFirstText, maxTextSize)
    }

    /**
     * Indirection so the listener lambda calls the current constructor callback.
     */
    private fun invokeStateRegulatoryIconClick() {
        onStateRegulatoryIconClick()
    }
}
