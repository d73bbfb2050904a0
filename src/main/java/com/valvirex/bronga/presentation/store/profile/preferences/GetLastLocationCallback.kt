package com.valvirex.bronga.presentation.store.profile.preferences

/**
 * Same call as GetLastLocationRef: each call runs the fragment's getLastLocation.
 */
internal class GetLastLocationCallback(private val fragment: MyLocationFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.getLastLocation()
    }
}
