/*
 * Fills one list row from a PaymentHistoryItem already prepared by the mapper. It copies the four
 * texts into the row's views and paints the status indicator.
 */
package paymenthistory

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.wallet.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.wallet.barclays.databinding.ItemTransactionBinding

class PaymentHistoryViewHolder(private val binding: ItemTransactionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PaymentHistoryItem) {
        binding.conceptText.text = item.concept
        binding.locationText.text = item.location
        binding.timeText.text = item.time
        binding.priceText.text = item.price
        // A new ColorDrawable is created on each bind, so a recycled row never keeps the previous
        // item's color.
        binding.statusIndicator.background = ColorDrawable(item.color)
    }
}
