/*
 * Binds the tracker row for a member without the card: a tier message with its progress bar, an
 * earned-reward message, a tier status and an expiry message, all copied from the item.
 */
package wallet.rewards.adapter

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemTierTrackerProgressDetailBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** A member without the card: spend bar, the card's offer (tappable), tier label and expiry. */
class TrackingEnthusiastViewHolder(private val binding: ItemTierTrackerProgressDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MembershipItem.TrackingEnthusiastItem) {
        binding.tierMessage.text = item.tierMessage
        binding.tierProgress.progress = item.tierValues.percent
        binding.earnedRewardMessage.text = item.earnedRewardMessage
        // Only the earned-reward message gets LinkMovementMethod, so only its links respond to
        // taps; the other messages stay plain text.
        binding.earnedRewardMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tierStatusMessage.text = item.tierStatusMessage
        binding.tierExpiredMessage.text = item.tierExpiredMessage
    }
}
