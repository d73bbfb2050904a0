/*
 * Models a place lookup's result as address components, each with long and short names and type
 * tags, all defaulting to empty.
 */
package com.valvirex.bronga.domain.home.profile.account.address.form.model

data class GooglePlaceResponse(val result: PlaceResult = PlaceResult()) {
    data class PlaceResult(val address_components: List<AddressComponent> = emptyList())

    data class AddressComponent(
        val long_name: String = "",
        val short_name: String = "",
        val types: List<String> = emptyList()
    )
}
