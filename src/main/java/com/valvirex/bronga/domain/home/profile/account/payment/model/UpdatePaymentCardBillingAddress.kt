/*
 * Holds a card's billing address; address2 and state may be null, and country is "US" unless
 * given.
 */
package com.valvirex.bronga.domain.home.profile.account.payment.model

internal data class UpdatePaymentCardBillingAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String? = null,
    val city: String,
    val state: String? = null,
    val country: String? = "US",
    val zip: String,
    val phone: String
)
