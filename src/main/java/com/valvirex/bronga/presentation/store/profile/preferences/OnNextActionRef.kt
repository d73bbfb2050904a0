/*
 * Function object that forwards each LocationPreferenceState it receives to the held fragment's
 * onNextAction.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

internal class OnNextActionRef(private val fragment: LocationPreferenceFragment) :
    (LocationPreferenceViewModel.LocationPreferenceState) -> Unit {
    override fun invoke(state: LocationPreferenceViewModel.LocationPreferenceState) {
        fragment.onNextAction(state)
    }
}
