/*
 * Creates every onboarding view model from one set of collaborators. Analytics, the brand and the
 * onboarding state helper default to app-wide sources but can be passed in, for example by tests.
 * The navigation view model is matched by its class. For the shared animation class, the step
 * comes from the key the provider was called with, which arrives in the creation extras.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.config.BrandConfig
import app.launch.OnboardingStateHelper
import app.prefs2.WelcomePreferences
import brand2.Brand
import com.valvirex.bronga.presentation.splash.onboarding.mappers.OnBoardingLocationsStepUiMapper
import com.valvirex.bronga.presentation.splash.onboarding.mappers.OnBoardingNotificationsStepUiMapper
import com.valvirex.bronga.presentation.splash.onboarding.mappers.OnboardingLoginStepUiMapper
import com.valvirex.bronga.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel
import com.valvirex.bronga.presentation.splash.onboarding.viewModels.OnBoardingLocationStepViewModel
import com.valvirex.bronga.presentation.splash.onboarding.viewModels.OnBoardingNotificationStepViewModel

/**
 * Builds the onboarding view models for the current brand. The three step view models share one
 * class, so the provider key (LOGIN_KEY, NOTIFICATIONS_KEY, LOCATION_KEY) picks the step.
 */
class OnboardingViewModelFactory(
    private val application: Application,
    private val analytics: OnboardingEventsAnalytics = TelemetryOnboardingEventsAnalytics(),
    private val brand: Brand = BrandConfig.getInstance().getBrand(),
    private val onboardingState: OnboardingStateHelper =
        OnboardingStateHelper(app.launch2.OnboardingStateRepository(WelcomePreferences(application, false))),
) : ViewModelProvider.Factory {

    /**
     * This overrides the extras variant because only it carries VIEW_MODEL_KEY, the key passed to
     * the provider's get.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The match is by exact class, so any other class falls through to the require below and
        // fails there unless it is the animation class.
        if (modelClass == OnboardingNavigationViewModel::class.java) {
            return OnboardingNavigationViewModel(analytics, brand, onboardingState) as T
        }
        require(modelClass == OnBoardingAnimationsViewModel::class.java) { "Unknown view model $modelClass" }
        // LOGIN_KEY, a missing key and any unknown key all reach else and build the login step. A
        // provider call made without a key passes its default key, which also lands there.
        val model: OnBoardingAnimationsViewModel = when (extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY]) {
            // Only the notification and location steps receive analytics and the brand besides
            // their mapper; the login step gets its mapper alone.
            NOTIFICATIONS_KEY -> OnBoardingNotificationStepViewModel(
                OnBoardingNotificationsStepUiMapper(application, brand), analytics, brand
            )
            LOCATION_KEY -> OnBoardingLocationStepViewModel(
                OnBoardingLocationsStepUiMapper(application, brand), analytics, brand
            )
            else -> OnBoardingAnimationsViewModel(OnboardingLoginStepUiMapper(application, brand))
        }
        return model as T
    }

    companion object {
        /**
         * These values also serve as the store keys, so they must stay distinct for the three
         * steps to keep separate instances.
         */
        const val LOGIN_KEY = "onboarding_step_login"
        const val NOTIFICATIONS_KEY = "onboarding_step_notifications"
        const val LOCATION_KEY = "onboarding_step_location"
    }
}
