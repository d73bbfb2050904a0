/*
 * An id paired with the name the address form shows.
 */
package com.valvirex.bronga.framework.profile.account.address.form.model

data class StateUiModel(val id: String, val name: String)
