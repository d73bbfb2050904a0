package com.valvirex.bronga.presentation.home.profile.account.address.form.confirm

/**
 * One side of the suggested-versus-entered choice the address form offers after validation; the
 * form completes only when city, state and zip code are present.
 */
data class ConfirmAddressModel(
    val addressLine1: String,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val addressLine2: String?,
    val verificationStatus: String?,
)
