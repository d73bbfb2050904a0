/*
 * Creates the splash view model by wiring each collaborator by hand. Launch status and onboarding
 * state each go through a helper over a repository over a preferences store built from the
 * application. The session manager and analytics service come from AppDependencies, and the access
 * token is read through a tracked preference over a token store. Each create call builds its own
 * helpers, repositories and preference wrappers.
 */
package com.valvirex.bronga.presentation.splash

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AppDependencies
import app.home.launch.AppLaunchTrackerImpl
import app.launch.AppLaunchStatusHelper
import app.launch.OnboardingStateHelper
import app.prefs2.LaunchPreferences
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import auth.token2.TrackedAccessTokenPreference
import com.valvirex.bronga.domain.welcome.landing.GetLandingImageUseCase
import localtoken.LocalAccessTokenUseCase
import platform.AppContextHelper

/**
 * Builds SplashViewModel from the app's stores: launch and welcome preferences, the session
 * service, the launch tracker and the stored access token.
 */
class SplashViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when modelClass is SplashViewModel or one of its supertypes; any
        // other class fails here with IllegalArgumentException.
        require(modelClass.isAssignableFrom(SplashViewModel::class.java)) { "Unknown view model $modelClass" }
        // The unchecked cast to T holds because the require above proved that T can hold a
        // SplashViewModel.
        return SplashViewModel(
            appLaunchStatusUseCase = AppLaunchStatusHelper(
                app.launch2.AppLaunchStatusRepository(LaunchPreferences(application))
            ),
            onboardingStateUseCase = OnboardingStateHelper(
                app.launch2.OnboardingStateRepository(WelcomePreferences(application, false))
            ),
            landingUseCase = GetLandingImageUseCase(),
            sessionServiceManager = AppDependencies.provideSessionServiceManager(),
            splashAnalytics = AppLaunchTrackerImpl(
                AppDependencies.provideAnalyticsService(),
                AppDependencies.providePersonalizationPreferences(),
            ),
            localAccessTokenUseCase = LocalAccessTokenUseCase(
                TrackedAccessTokenPreference(TokenStore(AppContextHelper(application))),
            ),
        ) as T
    }
}
