package app.payment.accelerated

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemPaymentMethodCoveredBinding

/**
 * Shows a fixed covered-payment row; it keeps no binding and has no bind method.
 */
internal class PaymentMethodCoveredViewHolder(binding: ItemPaymentMethodCoveredBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
