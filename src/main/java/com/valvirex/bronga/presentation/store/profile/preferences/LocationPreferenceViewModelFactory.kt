/*
 * Factory for the location preference screen: each create call constructs a new
 * StoreLocationViewModel from the fragment's location preference use case and casts it to the
 * requested type T.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.store.location.StoreLocationViewModel

class LocationPreferenceViewModelFactory(
    private val fragment: LocationPreferenceFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return StoreLocationViewModel(
            fragment.getLocationPreferenceUseCase()
        ) as T
    }
}
