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

/**
 * Binds the enhanced totals row of the bag. Every optional row is shown or hidden on each bind,
 * because a recycled holder keeps the visibility left by the item it showed before.
 */
class EnhancementTotalsViewHolder(
    private val binding: ItemEnhancementMyBagTotalsBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindEnhancementTotal(item: MyBagUIModel.MyBagEnhancementsUITotal) {
        binding.g.text = TextFormatter.format(
            item.itemTotalDescription, TextStyle.SENTENCE
        )
        binding.h.text = item.itemTotal
        // Each optional row depends on its value alone: non-null shows the row, null hides it.
        item.savingsValue?.let {
            binding.l.text = it
            binding.d.show()
        } ?: binding.d.hide()

        item.rewardsValue?.let {
            binding.j.text = it
            binding.c.show()
        } ?: binding.c.hide()

        // All shipping views depend on shippingCostValue. When it is null, the description and
        // date lines are hidden even if they have text.
        item.shippingCostValue?.let { shippingCostValue ->
            binding.m.text = item.shippingDescription
            binding.n.text = shippingCostValue
            binding.f.text = item.shippingGetItByDateDescription
            // The date line is hidden for an empty string, even when a shipping cost is shown.
            if (item.shippingGetItByDateDescription.isEmpty()) binding.f.hide() else binding.f.show()
            binding.m.show()
            binding.n.show()
        } ?: run {
            binding.m.hide()
            binding.n.hide()
            binding.f.hide()
        }

        binding.q.text = item.totalCost
        binding.p.text = TextFormatter.format(
            binding.root.context.getString(R.string.total),
            TextStyle.SENTENCE
        )

        // Only HideAfterpayCopy hides the Afterpay copy. Any other state is bound with the click
        // callback before the copy is made visible.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.b.hide()
        } else {
            binding.b.bind(item.afterpayCopyState, onAfterpayCopyClick)
            binding.b.show()
        }
        // Text sizes are set again on every bind. The total label and value use the bold
        // dimension. Views whose text is not set in this method are scaled too.
        binding.g.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.h.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.k.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.l.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.i.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.j.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.m.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.n.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.p.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.q.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.o.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
    }
}
