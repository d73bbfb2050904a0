/*
 * Fills the totals row of the bag list: the item total, optional savings, rewards and shipping
 * lines, the grand total, an optional copy view driven by afterpayCopyState, and a tender-shift
 * message. Each optional block is shown when its value is present and hidden when it is not, so a
 * recycled holder never keeps a section from an earlier item. All of the work happens in bind,
 * which also rescales the text of every row each time it runs.
 */
package bag.totals

import androidx.recyclerview.widget.RecyclerView
import app.image.TextFormatter
import app.image.TextStyle
import app.image.scaleTextSize
import app.ui.hide
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemTendershiftMyBagTotalsBinding
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * onAfterpayCopyClick is not called here; it is passed to the copy view on each bind where that
 * view is shown.
 */
class MyBagTotalsViewHolder(
    private val binding: ItemTendershiftMyBagTotalsBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MyBagUIModel.MyBagTenderShiftUITotal) {
        binding.textItemTotal.text =
            TextFormatter.format(item.itemTotalDescription, TextStyle.SENTENCE)
        binding.textItemTotalQty.text = item.itemTotal

        // A null savingsValue hides the whole savings block, because the elvis branch runs when
        // the value is null.
        item.savingsValue?.let {
            binding.textSavingsQty.text = it
            binding.contentSavings.show()
        } ?: binding.contentSavings.hide()

        item.rewardsValue?.let {
            binding.textRewardsSeparateQty.text = it
            binding.contentRewards.show()
        } ?: binding.contentRewards.hide()

        // The shipping label, amount and date all depend on shippingCostValue, and the description
        // strings are read only when it is non-null.
        item.shippingCostValue?.let {
            binding.textShipping.text = item.shippingDescription
            binding.textShippingQty.text = it
            binding.textEstDeliveryDate.text = item.shippingGetItByDateDescription

            // For example, a shipping cost with an empty get-it-by date shows the label and the
            // amount and hides only the date line.
            if (item.shippingGetItByDateDescription.isEmpty()) {
                binding.textEstDeliveryDate.hide()
            } else {
                binding.textEstDeliveryDate.show()
            }

            binding.textShipping.show()
            binding.textShippingQty.show()
        } ?: run {
            binding.textShipping.hide()
            binding.textShippingQty.hide()
            binding.textEstDeliveryDate.hide()
        }
        binding.textTotalQty.text = item.totalCost
        // The total label always shows the free-return-shipping string, whatever the item holds.
        binding.textTotal.text = TextFormatter.format(
            binding.root.context.getString(R.string.free_return_shipping),
            TextStyle.SENTENCE
        )
        // Only HideAfterpayCopy hides the view; any other state is bound along with the click
        // callback and then shown.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayViewCopy.hide()
        } else {
            binding.afterpayViewCopy.bind(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayViewCopy.show()
        }
        binding.textItemTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textItemTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textSavings.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textSavingsQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textRewardsHeader.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textRewardsSeparateQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textShipping.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.shippingFee.tvCardAppliedMessage.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.textShippingQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        // The total row uses tendershift_price_text_size, while the other labels in this method
        // use price_text_size.
        binding.textTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.tendershift_price_text_size))
        binding.textTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.tendershift_price_text_size))
        // textTax is only resized here; its text is not set in this method.
        binding.textTax.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.shippingFee.tvCardAppliedMessage.text = item.tenderShiftMessage
    }
}
