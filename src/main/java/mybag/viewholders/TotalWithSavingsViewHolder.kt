/*
 * Fills the totals-with-savings row of the bag list from a MyBagUITotalWithSavingsBreakdown. It
 * covers the same fields as the enhancement totals row plus discount pricing and a promos line.
 * Each optional group is shown when its key field is non-null and hidden otherwise, and both
 * branches set visibility so a recycled holder carries nothing over. The Afterpay copy view gets
 * the constructor's click callback unless its state is the hide state. Text sizes are then set
 * from dimension resources, with the total label and value on the bold size.
 */
package mybag.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.image.TextFormatter
import app.image.TextStyle
import app.image.scaleTextSize
import app.ui.hide
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemMyBagTotalWithSavingsBreakdownBinding
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Common view holder logic to set up the item grouping the totals -
 * Item Total, Savings, ShippingCost, Total Cost, etc.
 */
class TotalWithSavingsViewHolder(
    private val binding: ItemMyBagTotalWithSavingsBreakdownBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rewrites every view on each call, so the result depends only on the given item.
     */
    fun bindTotalWithSavings(item: MyBagUIModel.MyBagUITotalWithSavingsBreakdown) {
        binding.tvItemTotalDescription.text = TextFormatter.format(
            item.itemTotalDescription, TextStyle.SENTENCE
        )
        binding.tvItemTotal.text = item.itemTotal
        item.savingsValue?.let {
            binding.tvSavingsValue.text = it
            binding.groupSavings.show()
        } ?: binding.groupSavings.hide()

        // Discount pricing text goes through the same sentence-style formatting as the item total
        // description, while savings and rewards values are set as given.
        item.discountPricing?.let {
            binding.tvDiscountPricing.text = TextFormatter.format(it, TextStyle.SENTENCE)
            binding.groupDiscountPricing.show()
        } ?: binding.groupDiscountPricing.hide()

        // The promos group is keyed only on promosDescription; promosValue is written as-is when
        // the description is present and is not checked for null here.
        item.promosDescription?.let {
            binding.tvPromosDescription.text = it
            binding.tvPromosValue.text = item.promosValue

            binding.groupPromos.show()
        } ?: binding.groupPromos.hide()

        item.rewardsValue?.let {
            binding.tvRewardsValue.text = it
            binding.groupRewards.show()
        } ?: binding.groupRewards.hide()

        // When shippingCostValue is null, all three shipping views are hidden regardless of
        // shippingDescription or the date text.
        item.shippingCostValue?.let { shippingCostValue ->
            binding.tvShippingDescription.text = item.shippingDescription
            binding.tvShippingCost.text = shippingCostValue
            binding.tvShippingGetItBy.text = item.shippingGetItByDateDescription

            // An empty date string hides the get-it-by line, so a cost without a date leaves only
            // the description and cost visible.
            if (item.shippingGetItByDateDescription.isEmpty()){
                binding.tvShippingGetItBy.hide()
            } else {
                binding.tvShippingGetItBy
                    .scaleTextSize(
                        binding.root.context.resources
                            .getDimension(R.dimen.my_bag_totals_size)
                    )
                binding.tvShippingGetItBy.show()
            }

            binding.tvShippingDescription.show()
            binding.tvShippingCost.show()
        } ?: run {
            binding.tvShippingDescription.hide()
            binding.tvShippingCost.hide()
            binding.tvShippingGetItBy.hide()
        }

        binding.tvTotalValue.text = item.totalCost
        // The label is read from R.string.total on each bind rather than taken from the item.
        binding.tvTotalLabel.text = TextFormatter.format(
            binding.root.context.getString(R.string.total),
            TextStyle.SENTENCE
        )

        // Any state other than HideAfterpayCopy binds and shows the copy view with
        // onAfterpayCopyClick.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayCopyView.hide()
        } else {
            binding.afterpayCopyView.bind(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayCopyView.show()
        }
        // Every text view here uses my_bag_totals_size except the total label and value, which use
        // my_bag_totals_size_bold. The get-it-by line is also sized on this pass, so it gets the
        // same size whether or not the shipping block above ran.
        binding.tvItemTotalDescription.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvShippingGetItBy.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvItemTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvSavingsLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvSavingsValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvDiscountPricingLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvDiscountPricing.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvRewardsLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvRewardsValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvShippingDescription.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvPromosDescription.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvPromosValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvShippingCost.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvTotalLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.tvTotalValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.tvTaxesLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
    }
}
