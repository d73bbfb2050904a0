/*
 * Binds one order-total row of the accelerated checkout review list to its layout. The item total,
 * tax and total cost are always written. Each nullable amount on the item decides whether its
 * group of views is shown or hidden. The two constructor callbacks are wired to the afterpay copy
 * and to the state regulatory fee icon, and a fixed set of text views is then passed to
 * scaleTextSize.
 */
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

/**
 * Holds nothing but the binding and two callbacks, so every bind call must either fill or hide
 * each optional part itself; otherwise a recycled holder would keep showing the previous item's
 * rows.
 */
class OrderTotalAcceleratedViewHolder(
    private val binding: ItemOrderTotalAcceleratedBinding,
    private val onAfterPayCopyClick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MelteNexItem.OrderTotalAcceleratedItem) = with(binding) {
        fourthText.text = item.itemTotalDescription.format(TextStyle.SENTENCE)
        fifthText.text = item.itemTotal

        // The same pattern is used below: a non-null value fills its text and shows its group, and
        // null hides the group. For example, savings of null hides secondGroup entirely.
        item.savings?.let { value ->
            ninthText.text = value
            secondGroup.show()
        } ?: secondGroup.hide()

        item.rewardsValue?.let { value ->
            seventhText.text = value
            firstGroup.show()
        } ?: firstGroup.hide()

        item.shippingCost?.let { value ->
            tenthText.text = item.shippingOption
            eleventhText.text = value
            firstText.text = item.shippingGetItByDateDescription
            // The delivery date line is hidden when its description is empty, even though the
            // shipping option and cost are still shown.
            if (item.shippingGetItByDateDescription.isEmpty()) {
                firstText.hide()
            } else {
                firstText.show()
            }
            tenthText.show()
            eleventhText.show()
        } ?: kotlin.run {
            tenthText.hide()
            eleventhText.hide()
            firstText.hide()
        }

        item.stateRegulatoryFee?.let { stateRegValue ->
            thirteenthText.text = stateRegValue
            // The icon's click is only wired to the callback when a fee exists, together with
            // showing its group.
            closeButton.onDebouncedClick { onStateRegulatoryIconClick() }
            fourthGroup.show()
        } ?: fourthGroup.hide()

        seventeenthText.text = item.tax

        item.giftCardAmount?.let { item.giftCardAmount.let {value->
            fifteenthText.text = item.subTotal
            secondText.text = item.giftCardDescription
            thirdText.text = value
            thirdGroup.show()
        } } ?: kotlin.run {
            thirdGroup.hide()
        }


        ninteenthText.text = item.totalCost


        item.afterpayCopyState?.let {
            // The afterpay view gets the state and the click callback together and is shown only
            // when that state is non-null.
            afterpayCopy.bind(it, onAfterPayCopyClick)
            afterpayCopy.show()
        } ?: kotlin.run {
            afterpayCopy.hide()
        }


        // The standard font size is read from the root view's resources on every bind. Views not
        // listed below, such as thirteenthText, are not passed to scaleTextSize.
        val textSize = root.context.resources.getDimension(com.valvirex.common.R.dimen.font_standard_size)

        fourthText.scaleTextSize(textSize)
        fifthText.scaleTextSize(textSize)
        eighthText.scaleTextSize(textSize)
        ninthText.scaleTextSize(textSize)
        sixthText.scaleTextSize(textSize)
        seventhText.scaleTextSize(textSize)
        tenthText.scaleTextSize(textSize)
        eleventhText.scaleTextSize(textSize)
        eighteenthText.scaleTextSize(textSize)
        ninteenthText.scaleTextSize(textSize)
        sixteenthText.scaleTextSize(textSize)
        seventeenthText.scaleTextSize(textSize)
    }
}
