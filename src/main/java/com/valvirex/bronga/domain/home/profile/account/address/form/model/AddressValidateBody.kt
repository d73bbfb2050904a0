/*
 * Wraps one address as the body of an address validation request.
 */
package com.valvirex.bronga.domain.home.profile.account.address.form.model

data class AddressValidateBody(val address: AddressValidationInfo)
