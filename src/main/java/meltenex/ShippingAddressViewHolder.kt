/*
 * Binds the shipping-address row. Each bind copies the item's title, button label, name, address
 * and city-zip text. It also shows or hides the location image and shows the location message
 * block only when the item carries a message. The edit-address and location-action callbacks are
 * attached once at construction and are not replaced on rebind.
 */
package meltenex

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.setMarginsDp
import app.ui.show
import com.valvirex.bronga.databinding.ItemShippingAcceleratedAddressBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

class ShippingAddressViewHolder(
    private val binding: ItemShippingAcceleratedAddressBinding,
    onEditShippingAddress: () -> Unit,
    onUPSLocationAction: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun invokeEditShippingAddress(function: () -> Unit) {
        function()
    }

    private fun invokeUpsLocationAction(function: () -> Unit) {
        function()
    }

    init {
        binding.buttonEditAddress.onDebouncedClick { invokeEditShippingAddress(onEditShippingAddress) }
        binding.layoutUpsLocation.onDebouncedClick { invokeUpsLocationAction(onUPSLocationAction) }
    }

    fun bindShippingAddress(item: MelteNexItem.ShippingAddressAcceleratedItem) {
        binding.textAddressTitle.text = item.addressTitle
        binding.buttonEditAddress.text = item.buttonText
        binding.textUserName.text = item.userName
        binding.textAddress.text = item.address
        binding.textCityAndZipCode.text = item.cityAndZipCode

        if (item.isUPSLocation) {
            binding.imageUpsLocation.show()
        } else {
            binding.imageUpsLocation.hide()
            // Only the non-UPS branch sets the user-name margins: 4 dp on top and 0 on the other
            // three sides.
            binding.textUserName.setMarginsDp(
                0,
                4,
                0,
                0,
            )
        }

        // Visibility is set from the null check before any text is set. A null message therefore
        // hides the block and leaves its previous text untouched.
        binding.layoutUpsLocation.isVisible = item.upsMessage != null

        item.upsMessage?.let {
            binding.textUpsMessage.text = it
        }
    }
}
