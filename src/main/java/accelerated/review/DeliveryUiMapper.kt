package accelerated.review

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.DeliveryInfo
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

/**
 * The delivery addresses of the accelerated checkout as the address chooser shows them: one row per
 * address (name, street, city line) with its edit button, the selected one checked; a UPS access point's row
 * has its own kind (with an edit button when [mapChooserItems]' isUpsEditable).
 */
class DeliveryUiMapper(private val context: Context) {

    fun mapChooserItems(addresses: List<CheckoutAddress>, isUpsEditable: Boolean): List<ChooserItem> =
        addresses.map { address ->
            val id = address.id.orEmpty()
            val header = listOf(address.firstName, address.lastName).filter { it.isNotBlank() }.joinToString(" ")
            val description = listOfNotNull(address.address1, address.address2?.takeIf { it.isNotBlank() }).joinToString(", ")
            val footer = "${address.city}, ${address.state} ${address.zip}".trim()
            val contentDescription = listOf(header, description, footer).joinToString(", ")
            when {
                id == UPS_ADDRESS_ID && address.selected ->
                    ChooserItem.ChooserItemCheckedAcceleratedUPS(id, header, description, footer, contentDescription, isUpsEditable)
                id == UPS_ADDRESS_ID -> ChooserItem.ChooserItemUncheckedAcceleratedUPS(
                    id, header, description, footer, contentDescription, isUpsEditable,
                    context.getString(R.string.addresses_edit_link),
                )
                address.selected ->
                    ChooserItem.ChooserItemCheckedAccelerated(id, header, description, footer, contentDescription, true)
                else -> ChooserItem.ChooserItemUncheckedAccelerated(id, header, description, footer, contentDescription, true)
            }
        }

    /** The address the form opens with; no address opens an empty form. */
    fun mapFormAddress(address: CheckoutAddress?, email: String?): FormAddress =
        address?.let {
            FormAddress(
                firstName = it.firstName,
                lastName = it.lastName,
                addressLine1 = it.address1,
                addressLine2 = it.address2,
                city = it.city,
                state = it.state,
                zipCode = it.zip,
                dayPhone = it.phone,
                email = email.orEmpty(),
            )
        } ?: FormAddress(email = email.orEmpty())

    /** The UPS group's address as a chooser address; it is the selected one once an access point is set. */
    fun mapDeliveryAddress(deliveryInfo: DeliveryInfo?): CheckoutAddress {
        val address = deliveryInfo?.deliveryAddress
        return CheckoutAddress(
            firstName = address?.firstName.orEmpty(),
            lastName = address?.lastName.orEmpty(),
            address1 = address?.addressLine1.orEmpty(),
            address2 = address?.addressLine2,
            city = address?.city.orEmpty(),
            state = address?.state.orEmpty(),
            zip = address?.postalCode.orEmpty(),
            phone = address?.phone.orEmpty(),
            selected = address != null,
            id = UPS_ADDRESS_ID,
        )
    }

    companion object {
        const val UPS_ADDRESS_ID = "ups-access-point"
    }
}
