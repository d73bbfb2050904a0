package com.valvirex.bronga.presentation.home.profile.account.address.form.notrecognized

/**
 * The address as entered, offered to the user when validation finds no match; the form completes
 * only when city, state and zip code are present.
 */
data class AddressNotRecognizedModel(
    val addressLine1: String,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val addressLine2: String?,
    val verificationStatus: String?,
)
