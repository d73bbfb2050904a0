package com.valvirex.bronga.domain.home.profile.account.address.form.model

/** One address as the verification service reads and answers it. */
data class AddressValidationInfo(
    val addressLine1: String,
    val cityName: String,
    val postalCode: String,
    val countryCode: String = "US",
    val addressLine2: String? = null,
    val stateProvinceCode: String,
    val verificationStatus: String? = null
)
