package app.myorders.details.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualPaymentMethodBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

/** One payment method of an order (card, gift card or other) with its icon when it has one. */
class MyOrderPaymentMethodViewHolder(private val binding: ItemMyOrdersVisualPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod) {
        binding.textPaymentMethod.text = item.text
        val icon = item.iconRes
        binding.imageIcon.visibility = if (icon == null || icon == 0) View.GONE else View.VISIBLE
        if (icon != null && icon != 0) binding.imageIcon.setImageResource(icon)
    }
}
