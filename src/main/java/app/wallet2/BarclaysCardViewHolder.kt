/*
 * Shows one card tile in a wallet list and sends its clicks to a callback as an action code and
 * the bound item. The click listeners are set once in init, but they read the actionCode and
 * itemCard fields, which bind writes each time. Until the first bind, the null actionCode makes
 * both listeners do nothing. The balance, payment and button views are shown or hidden as a group,
 * and the button's enabled state follows whether a next payment is present.
 */
package app.wallet2

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import app.config.BrandConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.AccountBarclaysTileLayoutBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem

class BarclaysCardViewHolder(
    private val binding: AccountBarclaysTileLayoutBinding,
    private val onBarclaysCardClick: (Int, WalletItem.BarclaysCardItem)->Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until bind sets it, and the click handlers use that null as their "not bound yet"
     * guard.
     */
    private var actionCode: Int? = null
    private lateinit var itemCard: WalletItem.BarclaysCardItem

    init {
        // One baseline grid unit, used as the left, top and right margin.
        val margin = binding.root.context.resources.getDimension(R.dimen.baseline_grid).toInt()
        // Reports the item's own action code together with the bound card.
        binding.root.onDebouncedClick { actionCode?.let { onBarclaysCardClick(it, itemCard) } }
        binding.btnMakePayment.onDebouncedClick {
            // The button sends the fixed code 14 instead of the item's actionCode, but only once a
            // bind has set a non-null actionCode.
            if (actionCode != null) {
                // action code of the make-payment button
                onBarclaysCardClick(14, itemCard)
            }
        }
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The bottom margin is 0, so the space between stacked tiles comes only from each
            // tile's top margin.
            setMargins(margin, margin, margin, 0)
        }
        // removing rounded corners
        if (BrandConfig.get().brand != Brand.OldNavy) {
            // This runs once per holder, because the brand is read from the global config when the
            // holder is created, not on each bind.
            binding.btnMakePayment.cornerRadius = 0
        }
    }

    fun bind(creditCardItem: WalletItem.BarclaysCardItem) {
        itemCard = creditCardItem
        actionCode = creditCardItem.actionCode

        binding.imageOne.setImageResource(creditCardItem.icon)
        binding.subtitleText.text = creditCardItem.name
        binding.labelText.text = creditCardItem.number
        binding.textBalanceValue.text = creditCardItem.currentBalance
        // Without a next payment, the due text is cleared and the button is disabled. A tile that
        // is shown can still have the button visible but not clickable.
        if (creditCardItem.nextPayment != null) {
            binding.textDayPayment.text = creditCardItem.nextPayment
            binding.btnMakePayment.isEnabled = true
        } else {
            binding.textDayPayment.text = null
            binding.btnMakePayment.isEnabled = false
        }
        binding.textCurrentAvailableValue.text = creditCardItem.availableValue
        // Only brand tiles show the balance, available credit, payment date and button; the other
        // tiles keep just the icon, name and number.
        if (creditCardItem.isBrandTile) {
            binding.btnMakePayment.show()
            binding.textBalanceValue.show()
            binding.textCurrentBalance.show()
            binding.textCurrentAvailableValue.show()
            binding.textCurrentAvailable.show()
            binding.textDayPayment.show()
        } else {
            binding.btnMakePayment.hide()
            binding.textBalanceValue.hide()
            binding.textCurrentBalance.hide()
            binding.textCurrentAvailableValue.hide()
            binding.textCurrentAvailable.hide()
            binding.textDayPayment.hide()
        }

        // removing elevation and stroke
        binding.cardView.elevation = 0.0f
        // These card styles are applied on every bind, so any other styling on a recycled view is
        // reset here.
        binding.cardView.strokeWidth = 0
        binding.cardView.setCardBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.eclipse_white
            )
        )
    }
}
