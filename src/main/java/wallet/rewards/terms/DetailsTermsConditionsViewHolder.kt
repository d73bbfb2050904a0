/*
 * Binds the terms text with tappable links and hides the whole row when the text is null, empty or
 * only whitespace.
 */
package wallet.rewards.terms

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemWalletRewardsDetailsTermsConditionsBinding

/** The program's terms; hidden when there are none. */
class DetailsTermsConditionsViewHolder(private val binding: ItemWalletRewardsDetailsTermsConditionsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(description: CharSequence?) {
        binding.termsDescription.text = description
        binding.termsDescription.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // The text is assigned before this check, so a blank value like "  " is still set and then
        // the root is hidden.
        binding.root.isVisible = !description.isNullOrBlank()
    }
}
