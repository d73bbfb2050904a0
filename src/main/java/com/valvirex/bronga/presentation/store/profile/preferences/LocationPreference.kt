package com.valvirex.bronga.presentation.store.profile.preferences

/** Where the shopper wants stores searched: a ZIP code, coordinates, none found, or not asked yet. */
sealed class LocationPreference {
    data class Zip(val zipCode: String) : LocationPreference()
    data class Coordinates(val latitude: Double, val longitude: Double) : LocationPreference()
    object NoPreference : LocationPreference()
    object Unspecified : LocationPreference()
}
