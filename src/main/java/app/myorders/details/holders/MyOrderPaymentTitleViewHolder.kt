/*
 * Shows the title text of a payment-card title row and keeps no state between binds.
 */
package app.myorders.details.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualSubtitlePaymentDetailBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

/** A title row of an order's payment card. */
class MyOrderPaymentTitleViewHolder(private val binding: ItemMyOrdersVisualSubtitlePaymentDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs on each rebind, so setting the text replaces a recycled row's old title.
     */
    fun bind(item: MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle) {
        binding.textTitle.text = item.title
    }
}
