/*
 * A billing address; billingId defaults to empty, and by default it is used for billing but not
 * saved to the address book.
 */
package com.valvirex.bronga.domain.home.profile.account.payment.model

data class BillingAddress(
    val billingId: String = "",
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String? = null,
    val city: String,
    val state: String?,
    val zip: String,
    val country: String?,
    val phone: String,
    val shouldAddToAddressBook: Boolean = false,
    val shouldUseAsBillingAddress: Boolean = true
)
