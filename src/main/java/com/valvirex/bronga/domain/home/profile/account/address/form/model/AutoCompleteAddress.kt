package com.valvirex.bronga.domain.home.profile.account.address.form.model

/** The address fields filled from a picked place; a field with no match stays empty. */
data class AutoCompleteAddress(
    var street: String = "",
    var city: String = "",
    var state: String = "",
    var zipCode: String = ""
)
