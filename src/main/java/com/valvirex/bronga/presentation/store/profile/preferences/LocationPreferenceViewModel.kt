package com.valvirex.bronga.presentation.store.profile.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import store.preferences.CountryRepository

/**
 * The store location preference: whether stores are searched around the shopper's location. Allowing
 * it (once the location permission is granted) is stored and leads to the nearby stores; declining is
 * stored and closes the screen.
 */
class LocationPreferenceViewModel(private val locationPreferenceUseCase: CountryRepository) : ViewModel() {

    /** What the screen does next. */
    sealed class LocationPreferenceState {
        object RequestPermission : LocationPreferenceState()
        object ShowStores : LocationPreferenceState()
        object Close : LocationPreferenceState()
    }

    private val nextActionEvents = SingleLiveEvent<LocationPreferenceState>()
    val nextAction: LiveData<LocationPreferenceState> get() = nextActionEvents

    /** The shopper chose to use the location; without the permission it is asked for first. */
    fun onAllowClicked(permissionGranted: Boolean) {
        if (permissionGranted) onLocationPermissionGranted() else nextActionEvents.value = LocationPreferenceState.RequestPermission
    }

    fun onLocationPermissionGranted() {
        locationPreferenceUseCase.setLocationEnabled(true)
        nextActionEvents.value = LocationPreferenceState.ShowStores
    }

    /** Declined here or in the permission request. */
    fun onNotNowClicked() {
        locationPreferenceUseCase.setLocationEnabled(false)
        nextActionEvents.value = LocationPreferenceState.Close
    }
}
