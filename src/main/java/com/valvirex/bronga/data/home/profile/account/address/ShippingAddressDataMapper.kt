/*
 * Builds the request body for saving a shipping address from the domain ShippingAddress, adding a
 * fixed address type and country.
 */
package com.valvirex.bronga.data.home.profile.account.address

import com.valvirex.bronga.data.home.profile.account.address.model.ShippingAddressRequestBody
import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress

private const val ADDRESS_TYPE_SHIPPING = "SHIPPING"

/**
 * This status is sent when the domain address has no verification status, so the body never
 * carries null there.
 */
private const val ADDRESS_STATUS_NOT_VERIFIED = "NOT_VERIFIED"

class ShippingAddressDataMapper {
    /**
     * country_code is always "US" whatever the input holds, and a null second address line is sent
     * as an empty string.
     */
    fun toHeadlessShippingAddressRequestBody(shippingAddress: ShippingAddress) = ShippingAddressRequestBody(
        first_name = shippingAddress.firstName,
        last_name = shippingAddress.lastName,
        address_line_1 = shippingAddress.addressLine1,
        address_line_2 = shippingAddress.addressLine2 ?: "",
        address_type = ADDRESS_TYPE_SHIPPING,
        city = shippingAddress.city,
        state = shippingAddress.state,
        country_code = "US",
        zip_code = shippingAddress.zipCode,
        address_verified_status = shippingAddress.addressVerifiedStatus ?: ADDRESS_STATUS_NOT_VERIFIED,
        day_phone = shippingAddress.dayPhone
    )
}
