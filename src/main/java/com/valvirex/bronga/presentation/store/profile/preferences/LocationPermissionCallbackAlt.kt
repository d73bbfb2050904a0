/*
 * Zero-argument callback that calls onLocationPermissionGranted on the held
 * LocationPreferenceViewModel each time it is invoked.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

internal class LocationPermissionGrantedRef(private val viewModel: LocationPreferenceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLocationPermissionGranted()
    }
}
