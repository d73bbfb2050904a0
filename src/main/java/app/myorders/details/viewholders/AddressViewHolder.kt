/*
 * Writes a shipping address's name, street and city-state-zip lines into the tracker's address
 * row.
 */
package app.myorders.details.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerShippingAddressBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/** The address the order ships to. */
class AddressViewHolder(private val binding: ItemMyOrdersVisualTrackerShippingAddressBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Every line is set on each bind, so a recycled row never keeps another address; empty lines
     * are not hidden.
     */
    fun bindAddress(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress) = with(binding) {
        textName.text = item.name
        textAddress1.text = item.address1
        textCityStateZip.text = item.cityStateZip
    }
}
