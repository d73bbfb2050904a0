/*
 * A verification answer with no missing parts: match accuracy, a normalized address and suggested
 * addresses, each a ValidatedAddress whose only optional field is addressLine2.
 */
package com.valvirex.bronga.domain.home.profile.account.address.form.model

data class AddressValidationResult(
    val matchAccuracy: String,
    val normalizedAddress: ValidatedAddress,
    val suggestedAddresses: List<ValidatedAddress>
)

data class ValidatedAddress(
    val addressLine1: String,
    val cityName: String,
    val stateProvinceCode: String,
    val postalCode: String,
    val addressLine2: String?,
    val verificationStatus: String
)
