/*
 * Binds a credit-card payment row of an order cancellation: the total is formatted through
 * PriceFormatter, while the card brand text is shown just as the model supplies it.
 */
package cancel.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.PriceFormatter
import com.valvirex.bronga.databinding.ItemCancelCardBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

class CancelCardViewHolder(
    private val binding: ItemCancelCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CancelPaymentDetailsUiModel.PaymentCreditCard) {
        with(binding) {
            textTotal.text = PriceFormatter.format(item.total)
            textBrandCard.text = item.textBrandCard
        }
    }
}
