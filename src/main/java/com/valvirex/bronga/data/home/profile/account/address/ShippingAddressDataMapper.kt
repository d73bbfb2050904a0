package com.valvirex.bronga.data.home.profile.account.address

import com.valvirex.bronga.data.home.profile.account.address.model.ShippingAddressRequestBody
import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress

/**
 * Every request body built here is typed as a shipping address.
 */
private const val ADDRESS_TYPE_SHIPPING = "SHIPPING"

/**
 * Sent when the address carries no verified status of its own.
 */
private const val ADDRESS_STATUS_NOT_VERIFIED = "NOT_VERIFIED"

class ShippingAddressDataMapper {
    /**
     * The country code is always "US", matching the query parameter the data source helper sends.
     * A missing second address line is sent as an empty string.
     */
    fun toHeadlessShippingAddressRequestBody(shippingAddress: ShippingAddress) = ShippingAddressRequestBody(
        firstName = shippingAddress.firstName,
        lastName = shippingAddress.lastName,
        addressName1 = shippingAddress.addressLine1,
        addressName2 = shippingAddress.addressLine2 ?: "",
        addressType = ADDRESS_TYPE_SHIPPING,
        city = shippingAddress.city,
        state = shippingAddress.state,
        countryCode = "US",
        postalCode = shippingAddress.zipCode,
        addressValidatedStatus = shippingAddress.addressVerifiedStatus ?: ADDRESS_STATUS_NOT_VERIFIED,
        phoneContactMobile = shippingAddress.dayPhone
    )
}
