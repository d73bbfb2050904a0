/*
 * Binds the quarterly tier card: it bolds the label of the current tier, shows the points tracker
 * link only when the quarterly bonus is achieved, and fills the description and duration texts.
 * Tapping the tracker link forwards to viewPointsTrackerAction.
 */
package wallet.rewards.adapter

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemWalletQuarterlyBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

internal class QuarterlyViewHolder(
    private val binding: ItemWalletQuarterlyBinding,
    private val viewPointsTrackerAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewPointsTrackerTitle.onDebouncedClick {
            onViewPointsTrackerClicked()
        }
    }

    private fun onViewPointsTrackerClicked() {
        viewPointsTrackerAction()
    }

    /**
     * Matches the status ignoring case, so "icon" and "ICON" both bold the icon label; any other
     * status changes neither typeface and leaves what an earlier bind set.
     */
    private fun applyTierStyle(tierStatus: String) {
        when {
            tierStatus.equals("ENTHUSIAST", ignoreCase = true) -> {
                // A null typeface with a style keeps the default font family in that style.
                binding.textEnthusiastTier.setTypeface(null, Typeface.BOLD)
                binding.textIconTier.setTypeface(null, Typeface.NORMAL)
            }

            tierStatus.equals("ICON", ignoreCase = true) -> {
                binding.textEnthusiastTier.setTypeface(null, Typeface.NORMAL)
                binding.textIconTier.setTypeface(null, Typeface.BOLD)
            }

        }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.QuarterlyItem) {
        applyTierStyle(item.tierStatus)
        if (item.isQuarterlyBonusAchieved) binding.viewPointsTrackerTitle.show() else binding.viewPointsTrackerTitle.hide()
        binding.textDescription.text = item.description
        binding.textDurationTitle.text = item.durationTitle
    }
}
