/*
 * Binds the tier tracker row. The three tier labels get fixed strings, and each label is tinted
 * with an optional colour from the item. Only the core and enthusiast tiers have progress bars,
 * both filled from their values' percent. The tier message is made tappable so its links respond.
 */
package wallet.rewards.adapter

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemTierTrackerProgressBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** The tier ladder: each tier's label in its colour, the lower tiers' bars and the next goal (with its link). */
class TierTrackerViewHolder(private val binding: ItemTierTrackerProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MembershipItem.TierTrackerUiItem) {
        binding.tierHeader.text = item.tierHeader
        binding.coreTierLabel.setText(R.string.tier_core)
        binding.enthusiastTierLabel.setText(R.string.tier_enthusiast)
        binding.iconTierLabel.setText(R.string.icon_loyalty)
        // A null colour skips setTextColor, leaving whatever colour the label already has.
        binding.coreTierLabel.tint(item.coreTierItemColor)
        binding.enthusiastTierLabel.tint(item.enthusiastTierItemColor)
        binding.iconTierLabel.tint(item.iconTierItemColor)
        // Each bar's progress is the percent field of the matching values object.
        binding.coreTierProgress.progress = item.coreTierProgressValues.percent
        binding.enthusiastTierProgress.progress = item.enthusiastTierProgressValues.percent
        binding.tierMessage.text = item.tierMessage
        // LinkMovementMethod is needed for links inside the message text to respond to taps.
        binding.tierMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A local extension that applies a colour only when one is given.
     */
    private fun TextView.tint(color: Int?) {
        color?.let { setTextColor(it) }
    }
}
