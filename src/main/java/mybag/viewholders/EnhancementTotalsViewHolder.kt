/*
 * Fills a totals row of the bag list from a MyBagEnhancementsUITotal: item total, optional
 * savings, rewards and shipping lines, the grand total and the Afterpay copy. Each nullable field
 * of the item decides whether its views are shown or hidden. Both branches set visibility, so a
 * recycled holder keeps nothing from the item it showed before. After the text and visibility are
 * set, each text view in the row is sized from dimension resources, with the total label and value
 * on a bold-size dimension.
 */
package mybag.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.image.TextFormatter
import app.image.TextStyle
import app.image.scaleTextSize
import app.ui.hide
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemEnhancementMyBagTotalsBinding
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

class EnhancementTotalsViewHolder(
    private val binding: ItemEnhancementMyBagTotalsBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Call again for each item bound to this holder, since every view is rewritten here and no
     * state is kept between calls.
     */
    fun bindEnhancementTotal(item: MyBagUIModel.MyBagEnhancementsUITotal) {
        binding.tvItemTotalDescription.text = TextFormatter.format(
            item.itemTotalDescription, TextStyle.SENTENCE
        )
        binding.tvItemTotal.text = item.itemTotal
        // A null savingsValue hides the whole savings group; a non-null one, even an empty string,
        // shows it with that text.
        item.savingsValue?.let {
            binding.tvSavingsValue.text = it
            binding.groupSavings.show()
        } ?: binding.groupSavings.hide()

        item.rewardsValue?.let {
            binding.tvRewardsValue.text = it
            binding.groupRewards.show()
        } ?: binding.groupRewards.hide()

        // Shipping views are keyed only on shippingCostValue: when it is null, the description and
        // get-it-by lines are hidden too, whatever their own values.
        item.shippingCostValue?.let { shippingCostValue ->
            binding.tvShippingDescription.text = item.shippingDescription
            binding.tvShippingCost.text = shippingCostValue
            binding.tvShippingGetItBy.text = item.shippingGetItByDateDescription
            // The get-it-by line stays hidden for an empty string even when a shipping cost is
            // present, so a cost with no date shows two shipping views rather than three.
            if (item.shippingGetItByDateDescription.isEmpty()) binding.tvShippingGetItBy.hide() else binding.tvShippingGetItBy.show()
            binding.tvShippingDescription.show()
            binding.tvShippingCost.show()
        } ?: run {
            binding.tvShippingDescription.hide()
            binding.tvShippingCost.hide()
            binding.tvShippingGetItBy.hide()
        }

        binding.tvTotalValue.text = item.totalCost
        // The label comes from R.string.total on every bind, so it follows the current context's
        // locale rather than any text in the item.
        binding.tvTotalLabel.text = TextFormatter.format(
            binding.root.context.getString(R.string.total),
            TextStyle.SENTENCE
        )

        // Only HideAfterpayCopy hides the view; every other state binds it with the same click
        // callback passed to the constructor.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayCopyView.hide()
        } else {
            binding.afterpayCopyView.bind(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayCopyView.show()
        }
        // All sizes but the total label and value use my_bag_totals_size.
        binding.tvItemTotalDescription.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvItemTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvSavingsLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvSavingsValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvRewardsLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvRewardsValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvShippingDescription.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvShippingCost.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.tvTotalLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.tvTotalValue.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.tvTaxesLabel.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
    }
}
