/*
 * Shows one address row with city, postal code and address line, plus an edit link and an optional
 * radio button. Click listeners are attached once in init and read addressId only when tapped, so
 * a recycled holder reports the id from its latest bind call.
 */
package presentation.address.selectable

import androidx.recyclerview.widget.RecyclerView
import app.ui.getThemeColor
import app.ui.hide
import app.ui.linkifyAll
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemSelectableAddressBinding
import com.valvirex.bronga.presentation.home.profile.account.address.AddressUiModel

/**
 * [RecyclerView.ViewHolder] for selectable addresses.
 */
class SelectableAddressViewHolder(
    private val binding: ItemSelectableAddressBinding,
    private val onEditAddress: (String) -> Unit,
    onAddressSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; a tap before the first bind would throw, because the property is still
     * uninitialized.
     */
    private lateinit var addressId: String

    init {
        binding.top.editButton.onDebouncedClick {
            onEditAddress(addressId)
        }

        itemView.onDebouncedClick {
            onAddressSelected(addressId)
        }
    }

    fun bind(address: AddressUiModel.SelectableAddressItem) {
        addressId = address.addressId

        val textColor = binding.root.context.getThemeColor(
            R.attr.gapAdsFooterText
        )

        binding.top.editButton.text = binding.root.context.getText(R.string.addresses_edit_link)
            .linkifyAll(
                linkColor = textColor,
                underline = false,
                callback = {
                    onEditAddress(addressId)
                }
            )

        binding.top.run {
            cityText.text = address.city
            postalCodeText.text = address.postalCode
            addressLine1.text = address.addressLine
        }

        // A null isSelected hides the radio button entirely; true or false shows it with that
        // checked state.
        address.isSelected?.let {
            binding.radioSelection.show()
            binding.radioSelection.isChecked = it
        } ?: binding.radioSelection.hide()
    }
}
