package address

import com.braintreepayments.api.PostalAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.Address

/** The bag's shipping address as PayPal takes it for its checkout's shipping override. */
class PayPalPostalAddressMapper {
    fun map(address: Address): PostalAddress = PostalAddress().apply {
        recipientName = listOf(address.firstName, address.lastName).filter { it.isNotBlank() }.joinToString(" ")
        phoneNumber = address.phone
        streetAddress = address.street1
        extendedAddress = address.street2
        locality = address.city
        region = address.state
        postalCode = address.zip
        countryCodeAlpha2 = address.country
    }
}
