package wallet.rewards.terms

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemWalletRewardsDetailsTermsConditionsBinding

/** The program's terms; hidden when there are none. */
class DetailsTermsConditionsViewHolder(private val binding: ItemWalletRewardsDetailsTermsConditionsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(description: String?) {
        binding.termsDescription.text = description
        binding.root.isVisible = !description.isNullOrBlank()
    }
}
