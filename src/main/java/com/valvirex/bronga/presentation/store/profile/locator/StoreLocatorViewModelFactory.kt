/*
 * Supplies the store locator screen's ViewModel: each create call builds a new
 * StoreLocationViewModel from the fragment's location preference use case and casts it to the
 * requested type.
 */
package com.valvirex.bronga.presentation.store.profile.locator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.store.location.StoreLocationViewModel

class StoreLocatorViewModelFactory(private val fragment: StoreLocatorFragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return StoreLocationViewModel(
            fragment.getLocationPreferenceUseCase()
        ) as T
    }


}
