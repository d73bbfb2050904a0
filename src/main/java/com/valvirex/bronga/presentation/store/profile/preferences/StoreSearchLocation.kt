package com.valvirex.bronga.presentation.store.profile.preferences

/** The location a store search runs for: a ZIP code, a position, still being found, or none. */
sealed class StoreSearchLocation {
    data class ZipCode(val zipCode: String) : StoreSearchLocation()
    data class Coordinates(val latitude: Double, val longitude: Double) : StoreSearchLocation()
    object Loading : StoreSearchLocation()
    object NoLocation : StoreSearchLocation()
}
