/*
 * Drives onboarding as a fixed sequence. The sign-in, join or guest choice leads to a
 * notifications step and its permission prompt, then to a location step and its prompt, and ends
 * at home. Handlers move the user forward by setting an OnboardingNavigation value on a
 * SingleLiveEvent that the screen observes. Many handlers also launch a viewModelScope coroutine
 * that sends an analytics event tagged with the current brand name. Onboarding is marked complete
 * only once the location permission result arrives, whether it was granted or not.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brand2.Brand
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.launch.OnboardingStateHelper

class OnboardingNavigationViewModel(
    private val onboardingEventsAnalytics: OnboardingEventsAnalytics,
    private val currentBrand: Brand,
    private val onboardingStateUseCase: OnboardingStateHelper

) : ViewModel() {

    /**
     * Each destination is a data object, so there is one instance per destination and the view can
     * match them exhaustively with when.
     */
    sealed class OnboardingNavigation {
        data object NavigateToSignIn : OnboardingNavigation()
        data object NavigateToJoin : OnboardingNavigation()
        data object ShowNotificationsStep : OnboardingNavigation()
        data object ShowNotificationsPermission : OnboardingNavigation()
        data object ShowLocationsStep : OnboardingNavigation()
        data object RequestLocationPermission : OnboardingNavigation()
        data object ContinueToHome : OnboardingNavigation()
    }

    /**
     * Holds the latest destination; onboardingNavigation refers to this same instance.
     */
    private val _onboardingNavigation = SingleLiveEvent<OnboardingNavigation>()
    val onboardingNavigation: SingleLiveEvent<OnboardingNavigation> = _onboardingNavigation

    fun onSignInClicked() {
        _onboardingNavigation.value = OnboardingNavigation.NavigateToSignIn
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingClickSignIn(currentBrand.brandName)
        }
    }

    fun onJoinClicked() {
        _onboardingNavigation.value = OnboardingNavigation.NavigateToJoin
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingClickJoin(currentBrand.brandName)
        }
    }

    fun onContinueAsGuestClicked() {
        _onboardingNavigation.value = OnboardingNavigation.ShowNotificationsStep
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingClickGuest(currentBrand.brandName)
        }
    }

    /**
     * Only RESULT_OK moves on to notifications. A cancelled or failed sign-in or join activity
     * posts nothing, so the screen stays where it is.
     */
    fun onSignInOrCreateAccountResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            _onboardingNavigation.value = OnboardingNavigation.ShowNotificationsStep
        }
    }

    /**
     * The destination is posted whether or not the tracking coroutine finishes.
     */
    fun onAcceptNotificationsClicked() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushNotificationNextTapped(currentBrand.brandName)
        }
        _onboardingNavigation.value = OnboardingNavigation.ShowNotificationsPermission
    }

    fun onSkipNotificationsClicked() {
        _onboardingNavigation.value = OnboardingNavigation.ShowLocationsStep
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushNotificationSkipTapped(currentBrand.brandName)
        }
    }

    /**
     * Granting or declining both lead to the location step; the two cases differ only in which
     * analytics event is sent.
     */
    fun onNotificationPermissionResult(result: Boolean) {
        viewModelScope.launch {
            if (result) {
                onboardingEventsAnalytics.trackOnboardingPushOptInPermitted(currentBrand.brandName)
            } else {
                onboardingEventsAnalytics.trackOnboardingPushOptInDeclined(currentBrand.brandName)
            }
        }
        _onboardingNavigation.value = OnboardingNavigation.ShowLocationsStep
    }

    /**
     * Records that the login screen was shown and posts no navigation.
     */
    fun onViewSuccessfullyCreated() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLoginScreenDisplayed(currentBrand.brandName)
        }
    }

    fun onAcceptLocationClicked() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLocationServicesNextTapped(currentBrand.brandName)
        }
        _onboardingNavigation.value = OnboardingNavigation.RequestLocationPermission
    }

    /**
     * Completion is recorded in the coroutine after the tracking call, while ContinueToHome is
     * posted at once without waiting for it, for both grant and denial.
     */
    fun onLocationPermissionResult(permissionGranted: Boolean) {

        viewModelScope.launch {
            if (permissionGranted) {
                onboardingEventsAnalytics.trackOnboardingLocationGeolocationOptInPermitted(currentBrand.brandName)
            } else {
                onboardingEventsAnalytics.trackOnboardingLocationGeolocationOptInDeclined(currentBrand.brandName)
            }
            onboardingStateUseCase.markOnboardingComplete()
        }

        _onboardingNavigation.value = OnboardingNavigation.ContinueToHome
    }

    /**
     * Records that the location prompt was viewed and posts nothing; onAcceptLocationClicked is
     * the handler that asks for the prompt.
     */
    fun onRequestLocationPermission() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLocationGeolocationOptInViewed(currentBrand.brandName)
        }
    }

    /**
     * Records that the notification prompt was viewed and posts no navigation.
     */
    fun onShowNotificationPermission() {
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushOptInViewed(currentBrand.brandName)
        }
    }
}
