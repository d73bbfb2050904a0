/*
 * Binds a promotions row in the cancellation payment details, showing the promotion amount
 * formatted through PriceFormatter.
 */
package cancel.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.PriceFormatter
import com.valvirex.bronga.databinding.ItemCancelPromotionsBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

class CancelPromotionsViewHolder(
    private val binding: ItemCancelPromotionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CancelPaymentDetailsUiModel.PaymentPromotions) {
        // Only the amount is displayed for a promotion.
        binding.textAmount.text = PriceFormatter.format(item.amount)
    }
}
