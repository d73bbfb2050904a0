/*
 * Binds a reward row: it fills the title, amount, expiry and terms texts and enables the code
 * button from isRedeemable. It also keeps the bound item's promo text and bar code so that a
 * button tap can pass them to showCodeAction.
 */
package wallet.rewards.adapter

import android.text.Spannable
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.config.BrandConfig
import app.ui.onDebouncedClick
import app.ui.underlineText
import com.valvirex.bronga.databinding.ItemMyRewardsBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import java.util.Locale

internal class RewardCodeViewHolder(
    private val binding: ItemMyRewardsBinding,
    private val showCodeAction: (promoCodeText: Spannable, barCode: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; kept together with barCode for the click handler.
     */
    private var promoCodeText: Spannable? = null

    private var barCode: String? = null

    init {
        binding.buttonCodeAction.onDebouncedClick {
            onCodeActionClicked()
        }
        // Lets links in the terms text respond to taps.
        binding.textViewTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onCodeActionClicked() {
        // Skips the callback when either value is missing, as before any bind; these checks are
        // what make the non-null assertions hold.
        if (promoCodeText != null && barCode != null) {
            showCodeAction(promoCodeText!!, barCode!!)
        }
    }

    fun bind(earningItem: MyRewardsEarnAndRedeemItem.RewardItem) {
        this.promoCodeText = earningItem.promoCodeWithTitle
        this.barCode = earningItem.barCode

        if (BrandConfig.getInstance().brand == Brand.Athleta) {
            // Example: "SPRING REWARD" becomes "Spring reward"; lowercase() uses the root locale
            // as well.
            binding.textSectionTitle.text = earningItem.sectionTitle.lowercase()
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
        } else {
            binding.textSectionTitle.text = earningItem.sectionTitle
        }
        binding.textAmountValue.text = earningItem.amountValue
        binding.textExpirationDate.text = earningItem.expirationDate
        binding.textViewTerms.text = earningItem.viewTerms.underlineText
        binding.buttonCodeAction.isEnabled = earningItem.isRedeemable
        binding.buttonCodeAction.text = earningItem.codeAction.underlineText
    }
}
