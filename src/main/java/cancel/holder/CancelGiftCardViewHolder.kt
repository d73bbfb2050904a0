/*
 * Binds a gift-card payment row of an order cancellation, showing the amount formatted by
 * PriceFormatter beside the gift card text taken straight from the model.
 */
package cancel.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.PriceFormatter
import com.valvirex.bronga.databinding.ItemCancelGiftCardBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

class CancelGiftCardViewHolder(
    private val binding: ItemCancelGiftCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CancelPaymentDetailsUiModel.PaymentGiftCard) {
        with(binding) {
            textAmount.text = PriceFormatter.format(item.amount)
            textGiftCard.text = item.textGiftCard
        }
    }
}
