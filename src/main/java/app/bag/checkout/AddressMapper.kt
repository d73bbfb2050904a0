/*
 * Copies a form address field by field into a CheckoutAddress and adds the caller's selection
 * flag; the mapper keeps no state.
 */
package app.bag.checkout

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

class AddressMapper {
    /**
     * Creates a checkout address from a form address
     */
    fun toCheckoutAddress(formAddress: FormAddress, isSelected: Boolean): CheckoutAddress {
        // Values pass through unchanged, with no trimming or validation, and the form's dayPhone
        // becomes dayPhoneNumber.
        return CheckoutAddress(
            firstName = formAddress.firstName,
            lastName = formAddress.lastName,
            addressLine1 = formAddress.addressLine1,
            addressLine2 = formAddress.addressLine2,
            city = formAddress.city,
            state = formAddress.state,
            zipCode = formAddress.zipCode,
            dayPhoneNumber = formAddress.dayPhone,
            isAddressSelected = isSelected,
        )
    }
}
