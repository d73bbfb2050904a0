/*
 * The factory ignores modelClass and always returns a new ZipCodeViewModel.
 */
package com.valvirex.bronga.presentation.store.profile.zipcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ZipCodeViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZipCodeViewModel() as T
    }
}
