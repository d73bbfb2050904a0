package com.valvirex.bronga.presentation.store.profile.preferences

/** The location a store search runs for: a ZIP code, a position, still being found, or none. */
sealed class BackgroundImage {
    data class ZipCode(val zipCode: String) : BackgroundImage()
    data class PaymentState(val latitude: Double, val longitude: Double) : BackgroundImage()
    object Loading : BackgroundImage()
    object NoLocation : BackgroundImage()
}
