package com.valvirex.bronga.domain.home.buy.checkout.model

/** A shipping address offered at checkout; [selected] marks the one the order ships to. */
data class CheckoutAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String,
    val zip: String,
    val phone: String,
    val selected: Boolean = false,
    val id: String? = null,
) {
    /** The address as a form gives it (its line and phone names). */
    constructor(
        firstName: String,
        lastName: String,
        addressLine1: String,
        addressLine2: String?,
        city: String,
        state: String,
        zipCode: String,
        dayPhoneNumber: String,
        isAddressSelected: Boolean,
    ) : this(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, dayPhoneNumber, isAddressSelected, null)
}
