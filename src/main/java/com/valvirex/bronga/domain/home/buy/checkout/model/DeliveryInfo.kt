/*
 * Carries where a delivery group goes and the id of its chosen shipping speed; every field
 * defaults to null, so the address, the speed or both may be unknown.
 */
package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** Where a delivery group goes and at which speed. */
data class DeliveryInfo(
    val deliveryAddress: DeliveryAddress? = null,
    val shippingSpeedId: String? = null,
) : Serializable {
    data class DeliveryAddress(
        val firstName: String? = null,
        val lastName: String? = null,
        val addressLine1: String? = null,
        val addressLine2: String? = null,
        val city: String? = null,
        val state: String? = null,
        val postalCode: String? = null,
        val phone: String? = null,
    ) : Serializable
}
