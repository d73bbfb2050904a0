/*
 * Converts addresses in both directions between the domain ShippingAddress and the form's
 * FormAddress by copying the shared fields one to one. The form model carries no address id, so
 * converting back needs the caller to supply it.
 */
package app.address.form

import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

class AddressMapper {
    /**
     * Drops the addressId, because FormAddress has no field for it.
     */
    fun toFormAddress(shippingAddress: ShippingAddress): FormAddress {
        return FormAddress(
            firstName = shippingAddress.firstName,
            lastName = shippingAddress.lastName,
            addressLine1 = shippingAddress.addressLine1,
            addressLine2 = shippingAddress.addressLine2,
            city = shippingAddress.city,
            state = shippingAddress.state,
            zipCode = shippingAddress.zipCode,
            dayPhone = shippingAddress.dayPhone,
            addressVerifiedStatus = shippingAddress.addressVerifiedStatus
        )
    }

    /**
     * The addressId comes in separately and is placed on the result unchanged; the other fields
     * are taken from the form values as they stand.
     */
    fun toShippingAddress(addressId: String, formAddress: FormAddress): ShippingAddress {
        return ShippingAddress(
            addressId = addressId,
            firstName = formAddress.firstName,
            lastName = formAddress.lastName,
            addressLine1 = formAddress.addressLine1,
            addressLine2 = formAddress.addressLine2,
            city = formAddress.city,
            state = formAddress.state,
            zipCode = formAddress.zipCode,
            dayPhone = formAddress.dayPhone,
            addressVerifiedStatus = formAddress.addressVerifiedStatus
        )
    }
}
