/*
 * Turns each OnboardingEventsAnalytics call into one record call. The event name gets an
 * onboarding_ prefix, and the map holds the brand name under "brand". For example,
 * trackOnboardingClickJoin("x") records onboarding_click_join with brand x.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import telemetry.SdkInitializer

/**
 * Records each onboarding event, with the brand, on the started telemetry client. Before the
 * client is started the events are dropped.
 */
class TelemetryOnboardingEventsAnalytics : OnboardingEventsAnalytics {
    /**
     * The client is looked up on every call rather than held, so no call order against SDK
     * start-up is needed.
     */
    private fun record(event: String, brandName: String) {
        SdkInitializer.getInstance().client?.record("onboarding_$event", mapOf("brand" to brandName))
    }

    override fun trackOnboardingLoginScreenDisplayed(brandName: String) = record("login_screen_displayed", brandName)
    override fun trackOnboardingClickSignIn(brandName: String) = record("click_sign_in", brandName)
    override fun trackOnboardingClickJoin(brandName: String) = record("click_join", brandName)
    override fun trackOnboardingClickGuest(brandName: String) = record("click_guest", brandName)
    /**
     * Push notification events use the push_ prefix. For example, trackOnboardingPushOptInDeclined
     * records onboarding_push_opt_in_declined.
     */
    override fun trackOnboardingPushNotificationScreenDisplayed(brandName: String) = record("push_screen_displayed", brandName)
    override fun trackOnboardingPushNotificationNextTapped(brandName: String) = record("push_next_tapped", brandName)
    override fun trackOnboardingPushNotificationSkipTapped(brandName: String) = record("push_skip_tapped", brandName)
    override fun trackOnboardingPushOptInViewed(brandName: String) = record("push_opt_in_viewed", brandName)
    override fun trackOnboardingPushOptInPermitted(brandName: String) = record("push_opt_in_permitted", brandName)
    override fun trackOnboardingPushOptInDeclined(brandName: String) = record("push_opt_in_declined", brandName)
    /**
     * Location event names leave out the words services and geolocation. For example,
     * trackOnboardingLocationGeolocationOptInViewed records onboarding_location_opt_in_viewed.
     */
    override fun trackOnboardingLocationServicesScreenDisplayed(brandName: String) = record("location_screen_displayed", brandName)
    override fun trackOnboardingLocationServicesNextTapped(brandName: String) = record("location_next_tapped", brandName)
    override fun trackOnboardingLocationGeolocationOptInViewed(brandName: String) = record("location_opt_in_viewed", brandName)
    override fun trackOnboardingLocationGeolocationOptInPermitted(brandName: String) = record("location_opt_in_permitted", brandName)
    override fun trackOnboardingLocationGeolocationOptInDeclined(brandName: String) = record("location_opt_in_declined", brandName)
}
