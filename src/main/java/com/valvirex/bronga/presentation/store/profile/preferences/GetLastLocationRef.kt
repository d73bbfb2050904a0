/*
 * Zero-argument callback that runs the held MyLocationFragment's getLastLocation.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

internal class GetLastLocationRef(private val fragment: MyLocationFragment) : () -> Unit {
    override fun invoke() {
        fragment.getLastLocation()
    }
}
