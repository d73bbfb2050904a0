/*
 * Binds the card member's tracker row: a tier message with its bar and a points message with its
 * bar. Each bar's progress is the percent field of the matching values object.
 */
package wallet.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemTierTrackerCardmemberBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** A card member's spend bar and points bar toward the next tier. */
class TrackingCardMemberViewHolder(private val binding: ItemTierTrackerCardmemberBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MembershipItem.TrackingCardMemberItem) {
        binding.tierMessage.text = item.tierMessage
        binding.tierProgress.progress = item.tierValues.percent
        binding.pointsMessage.text = item.pointsMessage
        binding.pointsProgress.progress = item.pointsValues.percent
    }
}
