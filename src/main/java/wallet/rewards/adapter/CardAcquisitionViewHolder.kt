/*
 * Binds one card-acquisition membership row by copying the item's message into the row. The apply
 * button calls the callback given at construction, and no item data is passed to it.
 */
package wallet.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMembershipCardAcquisitionBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** The store card's offer; the button starts the card application. */
class CardAcquisitionViewHolder(
    private val binding: ItemMembershipCardAcquisitionBinding,
    private val onApplyCallback: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MembershipItem.CardAcquisitionItem) {
        binding.cardAcquisitionMessage.text = item.message
        // The listener is replaced on every bind, so a recycled holder keeps exactly one listener.
        binding.applyButton.setOnClickListener { onApplyCallback() }
    }
}
