/*
 * Binds an order's billing address into a name line, a street line, a city-state-zip line and an
 * optional phone line.
 */
package app.myorders.details.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualAddressBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

/** The billing address of an order's payment. */
class MyOrderBillingAddressViewHolder(private val binding: ItemMyOrdersVisualAddressBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress) = with(binding) {
        textName.text = item.name
        textAddress1.text = item.address1
        textCityStateZip.text = item.cityStateZip
        textPhone.text = item.phone
        // Hides the phone line for a null or empty phone so no blank row shows; the other lines
        // stay visible even when empty.
        textPhone.visibility = if (item.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
