/*
 * Decides where the splash screen goes next and publishes that choice as a UiModel through
 * LiveData. initialize first picks home or onboarding from the onboarding state, then starts a
 * session if none is stored, and a failure there switches the choice to ERROR. When not in error,
 * a missing access token redirects to anonymous sign-in. The chosen destination is then emitted
 * and the launch is tracked. Errors go through the delegated error trigger with initialize as the
 * retry.
 */
package com.valvirex.bronga.presentation.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.home.launch.AppLaunchTracker
import localtoken.LocalAccessTokenUseCase
import app.launch.AppLaunchStatusHelper
import app.launch.OnboardingStateHelper

import com.valvirex.bronga.domain.welcome.landing.GetLandingImageUseCase

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import result.ApiError
import result.Failure
import result.Success

import session.SessionServiceManager

import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl

class SplashViewModel(
    private val appLaunchStatusUseCase: AppLaunchStatusHelper,
    private val onboardingStateUseCase: OnboardingStateHelper,
    private val landingUseCase: GetLandingImageUseCase,
    private val sessionServiceManager: SessionServiceManager,
    private val splashAnalytics: AppLaunchTracker,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) : ViewModel(), ErrorTriggerViewModel by errorTrigger {

    private val uiModel = MutableLiveData<UiModel>()
    private val imageData = MutableLiveData<ByteArray>()
    /**
     * Defaults to ONBOARDING and is overwritten at each step of initialize, so the last write
     * wins.
     */
    var destination: Destination = Destination.ONBOARDING
    /**
     * Set only together with ERROR in observeSession, so navigateByDestination reads it only after
     * it has been assigned.
     */
    private lateinit var error: ApiError

    enum class Destination {
        HOME,
        ERROR,
        ANONYMOUS_SIGN_IN,
        ONBOARDING,
    }

    sealed class UiModel {
        object Home : UiModel()
        object Onboarding : UiModel()
        object AnonymousSignIn : UiModel()
        data class OnError(val error: String) : UiModel()
    }

    fun getImageData(): LiveData<ByteArray> = imageData
    fun getUiModel(): LiveData<UiModel> = uiModel

    fun initialize() {
        viewModelScope.launch {
            resolveDestination()
            // await keeps this coroutine suspended until the session flow finishes collecting, so
            // the token check sees the final session outcome.
            async { observeSession() }.await()
            if (!isErrorState()) {
                checkAccessToken()
            }
            navigateByDestination()
            splashAnalytics.trackAppLaunch(appLaunchStatusUseCase)
        }
    }
    private fun checkAccessToken() {
        val accessToken = localAccessTokenUseCase.getAccessToken()
        // Example: with onboarding done and a session present, a blank token turns HOME into
        // ANONYMOUS_SIGN_IN.
        if (accessToken.isNullOrBlank()) {
            destination = Destination.ANONYMOUS_SIGN_IN
        }
    }

    private fun navigateByDestination() {
        when (destination) {
            // The retry reruns the whole flow, and its first step, resolveDestination, overwrites
            // ERROR.
            Destination.ERROR -> showError(error) { initialize() }
            Destination.ANONYMOUS_SIGN_IN -> uiModel.setValue(UiModel.AnonymousSignIn)
            Destination.ONBOARDING -> uiModel.setValue(UiModel.Onboarding)
            else -> uiModel.setValue(UiModel.Home)
        }
    }

    private fun showError(error: ApiError, retryAction: () -> Unit) = errorTrigger.emitError(error, retryAction)

    private fun isErrorState(): Boolean {
        // True only while destination is ERROR, so a later success clears it.
        return destination == Destination.ERROR
    }

    // True when no session is stored yet, so a new one has to be started.
    private fun isSessionMissing(): Boolean {
        return sessionServiceManager.getSessionId().isNullOrEmpty() ||
            sessionServiceManager.getSessionToken().isNullOrBlank()
    }

    suspend fun observeSession() {
        if (isSessionMissing()) {
            // Success re-resolves the destination from the onboarding state, which also replaces
            // an ERROR set by an earlier emission.
            sessionServiceManager.startSession().collect { result ->
                when (result) {
                    is Success -> resolveDestination()
                    is Failure -> {
                        destination = Destination.ERROR
                        error = ApiError.HttpError(result.error.message, result.error.code)
                    }
                }
            }
        }
    }

    fun resolveDestination() {
        destination = if (onboardingStateUseCase.isOnboardingComplete()) {
            Destination.HOME
        } else {
            Destination.ONBOARDING
        }
    }
}
