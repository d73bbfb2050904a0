package app.checkout.mapping

import app.image.TextFormatter

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

/**
 * Mapper class for transforming between CheckoutAddress and FormAddress models.
 */
class CheckoutAddressMapper {

    /**
     * Converts a FormAddress to a CheckoutAddress object.
     * 
     * @param address The FormAddress to convert
     * @return The converted CheckoutAddress
     */
    fun toCheckoutAddress(address: FormAddress): CheckoutAddress =
        CheckoutAddress(
            firstName = address.firstName,
            lastName = address.lastName,
            address1 = address.addressLine1,
            address2 = address.addressLine2,
            city = address.city,
            state = address.state,
            zip = address.zipCode,
            phone = TextFormatter.formatPhoneNumber(address.dayPhone)
        )
    
    /**
     * Converts a CheckoutAddress to a FormAddress object.
     * 
     * @param address The CheckoutAddress to convert
     * @param email The email address to include in the FormAddress
     * @return The converted FormAddress
     */
    fun toFormAddress(address: CheckoutAddress, email: String = ""): FormAddress =
        FormAddress(
            firstName = address.firstName,
            lastName = address.lastName,
            addressLine1 = address.address1,
            addressLine2 = address.address2,
            city = address.city,
            state = address.state,
            zipCode = address.zip,
            dayPhone = address.phone,
            email
        )
}
