/*
 * A postal address, Serializable like PickupType.SimpleStoreInfo, which holds one.
 */
package com.valvirex.bronga.domain.home.shared.account.store.model

import java.io.Serializable

data class Address(
    val addressLines: List<String>,
    val city: String,
    val countryCode: String,
    val postalCode: String,
    val stateProvince: String
) : Serializable
