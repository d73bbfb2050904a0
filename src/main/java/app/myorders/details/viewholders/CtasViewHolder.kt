/*
 * Shows an order's return-items and order-help links and reports which one was tapped as a
 * CtaOptions value.
 */
package app.myorders.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerReturnBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.CtaOptions
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/** The links below an order's charges; the return link is hidden for orders it can't apply to. */
class CtasViewHolder(
    private val binding: ItemMyOrdersVisualTrackerReturnBinding,
    private val onCtaItemClick: (CtaOptions) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set once per holder, since the listeners don't depend on the bound item.
     */
    init {
        binding.textReturnItems.setOnClickListener { onCtaItemClick(CtaOptions.RETURN_ITEMS) }
        binding.textOrderHelp.setOnClickListener { onCtaItemClick(CtaOptions.ORDER_HELP) }
    }

    fun bindCtas(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas) = with(binding) {
        // A false showLinks hides the whole row; otherwise hideReturnItemCta alone decides the
        // return link, and this code never changes the help link's visibility.
        root.visibility = if (item.showLinks) View.VISIBLE else View.GONE
        textReturnItems.visibility = if (item.hideReturnItemCta) View.GONE else View.VISIBLE
    }
}
