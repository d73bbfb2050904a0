package com.valvirex.bronga.domain.home.profile.account.address.form.model

/** The verification service's answer; every field may be missing. */
data class AddressValidateResponse(
    val matchAccuracy: String? = null,
    val normalizedAddress: AddressValidationInfo? = null,
    val suggestedAddresses: List<AddressValidationInfo>? = null,
    val invalidFields: List<String>? = null
)
