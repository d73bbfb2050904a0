/*
 * Binds the promo row of the accelerated checkout review. The add-or-edit button is wired once in
 * init and calls back with no data, so the host decides what to open.
 */
package app.promos.accelerated

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemPromosAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

/** The review's promo row: the applied promos and what they save, or only the add button when none is applied. */
class PromoViewHolder(
    private val binding: ItemPromosAcceleratedBinding,
    private val onAddOrEditPromos: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.buttonAddOrEditPromos.onDebouncedClick { onAddOrEditPromos() }
    }

    fun bind(item: MelteNexItem.PromoAcceleratedItem) = with(binding) {
        // One visibility value drives all three promo texts. When isThereAnyAppliedPromos is
        // false, the count, the discount and the savings are all hidden, and only the button is
        // left. The texts are still filled in while they are hidden.
        val visibility = if (item.isThereAnyAppliedPromos) View.VISIBLE else View.GONE
        textAppliedPromos.text = item.appliedPromosQuantity
        textTotalPromoDiscount.text = item.totalPromoDiscount
        textTotalSavings.text = item.totalSavings
        textAppliedPromos.visibility = visibility
        textTotalPromoDiscount.visibility = visibility
        textTotalSavings.visibility = visibility
        // The button label comes from the item in both states, so whether it reads as add or edit
        // is decided before bind.
        buttonAddOrEditPromos.text = item.buttonText
    }
}
