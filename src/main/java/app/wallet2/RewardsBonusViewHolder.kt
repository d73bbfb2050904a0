/*
 * Shows one reward row with a title, a subtitle, an amount and a colored bar, and reports its
 * action code when tapped.
 */
package app.wallet2

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemWalletRewardsBonusBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem

class RewardsBonusViewHolder(
    private val binding: ItemWalletRewardsBonusBinding,
    private val callback: (Int, WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root){

    fun bind(rewardOption: WalletItem.RewardOption) {
        binding.titleText.text = rewardOption.title
        binding.subtitleText.text = rewardOption.subtitle
        binding.amountText.text = rewardOption.amount
        binding.colorBar.setBackgroundColor(rewardOption.barColor)
        // A new listener is set on each bind and replaces the old one, so a recycled row reports
        // the code of its current item.
        binding.root.setOnClickListener{
            callback(rewardOption.actionCode, null)
        }
    }
}
