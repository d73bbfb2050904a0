package paymentoptions

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.databinding.ItemMakePaymentMethodBinding

/** One payment option row: its name, its account digits and whether it is the chosen one. */
class PaymentOptionViewHolder(
    private val binding: ItemMakePaymentMethodBinding,
    private val onItemClick: (PaymentOptionsItemsModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PaymentOptionsItemsModel) {
        binding.radioPaymentMethod.text = item.nameMethod
        binding.radioPaymentMethod.isChecked = item.isSelected
        binding.textAccountNumber.text = item.accountNumber
        binding.root.setOnClickListener { onItemClick(item) }
    }
}
