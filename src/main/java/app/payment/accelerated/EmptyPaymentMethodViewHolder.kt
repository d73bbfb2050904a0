/*
 * Shows the empty payment method section: one add button whose label comes from the item and whose
 * click calls onAddPaymentMethod.
 */
package app.payment.accelerated

import app.ui.onDebouncedClick
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemEmptyPaymentMethodSectionAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

internal class EmptyPaymentMethodViewHolder(
    private val binding: ItemEmptyPaymentMethodSectionAcceleratedBinding,
    private val onAddPaymentMethod: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Wired once in the constructor, so rebinding only changes the button label.
     */
    init {
        binding.buttonAdd.onDebouncedClick {
            onAddPaymentMethod.invoke()
        }
    }

    fun bind(item: MelteNexItem.EmptyPaymentMethodItem) = with(binding) {
        buttonAdd.text = item.buttonText
    }
}
