/*
 * Shows the wallet row for managing cards. Its call-to-action click reports the bound item's
 * action code to the callback. For brands other than the one excluded in the check, each bind
 * underlines the call-to-action text, and every bind clears the card's elevation and stroke.
 */
package app.wallet2

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.ui.onDebouncedClick
import app.ui.underlineText
import app.config.BrandConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.AccountCardComponentBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem
import kotlin.properties.Delegates

class ManageCardViewHolder(
    private val binding: AccountCardComponentBinding,
    private val onItemClick: (Int, WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before bind has set it, so a
     * click on a holder that was never bound would throw instead of being ignored.
     */
    private var actionCode: Int by Delegates.notNull()

    init {
        // The listener is only on the call-to-action view, not on the whole row.
        binding.cardCallToAction.onDebouncedClick { onItemClick(actionCode, null) }
    }

    fun bind(item: WalletItem.ManageGapIncCardsOption) {
        actionCode = item.actionCode
        val context = binding.root.context
        // underline the call-to-action text
        if (BrandConfig.get().brand != Brand.OldNavy) {
            // This rewrites the view's current text, so on a recycled holder it acts on text that
            // an earlier bind may already have underlined.
            binding.cardCallToAction.text = binding.cardCallToAction.text.underlineText()
        }

        // removing elevation and stroke
        binding.cardView.cardElevation = 0.0f
        binding.cardView.strokeWidth = 0
        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eclipse_white))
    }
}
