/*
 * Writes a CheckoutAddress into a Gson JsonObject, one property per field, leaving out a null id
 * and a blank address2.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment

import com.google.gson.JsonObject
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress

/** An address as the checkout endpoints take it in a request body. */
class CheckoutAddressBodyMapper {
    fun map(address: CheckoutAddress): JsonObject = JsonObject().apply {
        // A null id adds no key at all.
        address.id?.let { addProperty("id", it) }
        addProperty("firstName", address.firstName)
        addProperty("lastName", address.lastName)
        addProperty("address1", address.address1)
        // address2 is sent only when it has non-space text: null, "" or "  " adds no key.
        address.address2?.takeIf { it.isNotBlank() }?.let { addProperty("address2", it) }
        addProperty("city", address.city)
        addProperty("state", address.state)
        addProperty("zip", address.zip)
        addProperty("phone", address.phone)
    }
}
