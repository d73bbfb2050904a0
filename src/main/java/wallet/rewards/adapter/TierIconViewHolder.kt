/*
 * Binds the tier-icon membership row by copying the item's message into its one text view; the row
 * has no listeners or visibility rules.
 */
package wallet.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMembershipTierIconBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** The top tier reached: what it brings. */
class TierIconViewHolder(private val binding: ItemMembershipTierIconBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MembershipItem.TierIconItem) {
        binding.tierIconMessage.text = item.message
    }
}
