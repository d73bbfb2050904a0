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
     * Every optional row is shown or hidden on each bind, so a recycled holder does not keep the
     * state of its previous item.
     */
    fun bindTotalWithSavings(item: MyBagUIModel.MyBagUITotalWithSavingsBreakdown) {
        binding.k.text = TextFormatter.format(
            item.itemTotalDescription, TextStyle.SENTENCE
        )
        binding.l.text = item.itemTotal
        item.savingsValue?.let {
            binding.r.text = it
            binding.f.show()
        } ?: binding.f.hide()

        // Discount pricing text is shown in sentence case and only when it is non-null.
        item.discountPricing?.let {
            binding.i.text = TextFormatter.format(it, TextStyle.SENTENCE)
            binding.c.show()
        } ?: binding.c.hide()

        // The promos row depends on promosDescription alone. promosValue is written whatever its
        // value is.
        item.promosDescription?.let {
            binding.m.text = it
            binding.n.text = item.promosValue

            binding.d.show()
        } ?: binding.d.hide()

        item.rewardsValue?.let {
            binding.p.text = it
            binding.e.show()
        } ?: binding.e.hide()

        // All shipping views depend on shippingCostValue. A null cost hides the description, the
        // value and the date line.
        item.shippingCostValue?.let { shippingCostValue ->
            binding.s.text = item.shippingDescription
            binding.t.text = shippingCostValue
            binding.j.text = item.shippingGetItByDateDescription

            // An empty date string hides the date line even when a shipping cost exists.
            if (item.shippingGetItByDateDescription.isEmpty()){
                binding.j.hide()
            } else {
                binding.j
                    .scaleTextSize(
                        binding.root.context.resources
                            .getDimension(R.dimen.my_bag_totals_size)
                    )
                binding.j.show()
            }

            binding.s.show()
            binding.t.show()
        } ?: run {
            binding.s.hide()
            binding.t.hide()
            binding.j.hide()
        }

        binding.w.text = item.totalCost
        binding.v.text = TextFormatter.format(
            binding.root.context.getString(R.string.total),
            TextStyle.SENTENCE
        )

        // Only HideAfterpayCopy hides the Afterpay copy. Any other state is bound with the click
        // callback and then shown.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.b.hide()
        } else {
            binding.b.bind(item.afterpayCopyState, onAfterpayCopyClick)
            binding.b.show()
        }
        // Text sizes are applied on every bind, including to views whose text is not set here. The
        // total label and value use the bold dimension.
        binding.k.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.j.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.l.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.q.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.r.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.h.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.i.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.o.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.p.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.s.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.m.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.n.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.t.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
        binding.v.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.w.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size_bold))
        binding.u.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.my_bag_totals_size))
    }
}
