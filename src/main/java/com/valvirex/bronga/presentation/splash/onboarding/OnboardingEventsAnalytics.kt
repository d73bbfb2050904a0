/*
 * Declares the onboarding events, one method per event, each taking only the brand's name.
 * OnboardingViewModelFactory hands a single implementation to the navigation view model and to the
 * notification and location step view models. TelemetryOnboardingEventsAnalytics turns each call
 * into one recorded event.
 */
package com.valvirex.bronga.presentation.splash.onboarding

/**
 * Tracking calls of the onboarding flow; each takes the current brand's name.
 */
interface OnboardingEventsAnalytics {
    fun trackOnboardingLoginScreenDisplayed(brandName: String)
    fun trackOnboardingClickSignIn(brandName: String)
    fun trackOnboardingClickJoin(brandName: String)
    fun trackOnboardingClickGuest(brandName: String)
    fun trackOnboardingPushNotificationScreenDisplayed(brandName: String)
    fun trackOnboardingPushNotificationNextTapped(brandName: String)
    fun trackOnboardingPushNotificationSkipTapped(brandName: String)
    fun trackOnboardingPushOptInViewed(brandName: String)
    fun trackOnboardingPushOptInPermitted(brandName: String)
    fun trackOnboardingPushOptInDeclined(brandName: String)
    fun trackOnboardingLocationServicesScreenDisplayed(brandName: String)
    fun trackOnboardingLocationServicesNextTapped(brandName: String)
    fun trackOnboardingLocationGeolocationOptInViewed(brandName: String)
    fun trackOnboardingLocationGeolocationOptInPermitted(brandName: String)
    fun trackOnboardingLocationGeolocationOptInDeclined(brandName: String)
}
