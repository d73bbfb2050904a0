/*
 * Binds a bag totals row: item total, optional savings, discount, promos, rewards and shipping
 * lines, the grand total, Afterpay copy and a tender-shift message. bind shows or hides each
 * optional section on every call according to whether its nullable field is present, so a recycled
 * holder does not carry over sections from an earlier item. After setting the text, it rescales
 * the labels, using text_size_2 for the detail rows and text_size_1 for the total row.
 */
package bag.totals

import app.image.TextStyle
import app.image.format
import app.image.scaleTextSize
import app.ui.hide
import app.ui.show
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemTotalTendershiftWithSavingsBreakdownBinding
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * onAfterpayCopyClick is not called here; it is handed to the Afterpay copy view whenever that
 * view is bound.
 */
class TenderShiftTotalViewHolder(
    private val binding: ItemTotalTendershiftWithSavingsBreakdownBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown){
        binding.textItemTotal.text = item.itemTotalDescription.format(TextStyle.SENTENCE)
        binding.textItemTotalQty.text = item.itemTotal

        // A present value fills the quantity text and shows the section, while null hides it.
        item.savingsValue?.let {
            binding.textSavingsQty.text = it
            binding.contentSavings.show()
        } ?: binding.contentSavings.hide()

        item.discountPricing?.let {
            binding.textDiscountQty.text = it.format(TextStyle.SENTENCE)
            binding.contentDiscount.show()
        } ?: binding.contentDiscount.hide()

        // Visibility depends on promosDescription alone; promosValue is copied into the quantity
        // text without its own null check.
        item.promosDescription?.let {
            binding.textPromos.text = it
            binding.textPromosQty.text = item.promosValue
            binding.contentPromos.show()
        } ?: binding.contentPromos.hide()

        item.rewardsValue?.let {
            binding.textRewardsQty.text = it
            binding.contentRewards.show()
        } ?: binding.contentRewards.hide()

        // Shipping is keyed on shippingCostValue. When a cost is present, the delivery-date line
        // is still hidden if its description is empty: a cost with a date of "" shows two of the
        // three views.
        item.shippingCostValue?.let {
            binding.textShipping.text = item.shippingDescription
            binding.textShippingQty.text = it
            binding.textEstDeliveryDate.text = item.shippingGetItByDateDescription
            if (item.shippingGetItByDateDescription.isEmpty()) {
                binding.textEstDeliveryDate.hide()
            } else {
                binding.textEstDeliveryDate.show()
            }
            binding.textShipping.show()
            binding.textShippingQty.show()
        } ?: kotlin.run{
            binding.textShipping.hide()
            binding.textShippingQty.hide()
            binding.textEstDeliveryDate.hide()
        }

        binding.textTotalQty.text = item.totalCost
        binding.textTotal.text = binding.root.context.getString(R.string.total_purchase_label).format(TextStyle.SENTENCE)

        // HideAfterpayCopy is the only state that hides the copy view; any other state is bound
        // along with the click callback and then shown.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayViewCopy.hide()
        } else {
            binding.afterpayViewCopy.bind(item.afterpayCopyState, onAfterpayCopyClick = onAfterpayCopyClick)
            binding.afterpayViewCopy.show()
        }

        // Sizes are reapplied from dimension resources on every bind, not once at creation.
        binding.textItemTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textEstDeliveryDate.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textItemTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textSavings.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textSavingsQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textDiscount.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textDiscountQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textRewardsQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textShipping.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textPromos.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textPromosQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textShippingQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))
        binding.textTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_1))
        binding.textTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_1))
        binding.textTax.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2))

        // The tender-shift message is assigned on every bind, and its layout is never hidden here.
        binding.layoutTenderShiftMessage.textMessage.text = item.tenderShiftMessage
    }
}
