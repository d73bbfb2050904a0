package com.valvirex.bronga.domain.home.profile.account.address.form.model

/** A state of the address form's list: its postal code and its name. */
data class State(val id: String, val name: String)
