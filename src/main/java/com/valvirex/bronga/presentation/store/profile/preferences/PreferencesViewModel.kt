/*
 * PreferencesViewModel turns clicks on a preferences screen into events on one LiveData that the
 * screen observes. On creation it calls fetchLocationPreference on the repository using the IO
 * dispatcher. Each click handler sets a new value with setValue, so handlers must run on the main
 * thread.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import store.preferences.CountryRepository
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreferencesViewModel(
    private val locationPreferenceUseCase: CountryRepository
) : ViewModel() {

    init {
        // Loads the stored location preference off the main thread
        viewModelScope.launch(Dispatchers.IO) {
            locationPreferenceUseCase.fetchLocationPreference()
        }
    }

    /**
     * This is a plain MutableLiveData, so the last event stays as its value and is delivered again
     * to any observer that subscribes later.
     */
    private val _events = MutableLiveData<PreferencesEvent>()
    val events: LiveData<PreferencesEvent>
        get() = _events

    fun onCancelClicked() {
        _events.value = PreferencesEvent.CancelEvent
    }

    /**
     * Back emits the same CancelEvent as cancel, so observers cannot tell the two apart.
     */
    fun onBackClicked() {
        _events.value = PreferencesEvent.CancelEvent
    }

    fun onSaveClicked() {
        _events.value = PreferencesEvent.SaveEvent
    }

    fun onRefreshClicked() {
        _events.value = PreferencesEvent.RefreshEvent
    }

    fun onPrivacyPolicyClicked() {
        // The URL is read from the repository at click time, not when the view model is created.
        _events.value =
            PreferencesEvent.NavigateToPrivacyPolicy(locationPreferenceUseCase.getPrivacyPolicyUrl())
    }

    sealed class PreferencesEvent : Serializable {
        object CancelEvent : PreferencesEvent()
        object SaveEvent : PreferencesEvent()
        object RefreshEvent : PreferencesEvent()
        data class NavigateToPrivacyPolicy(val url: String) : PreferencesEvent()
    }
}
