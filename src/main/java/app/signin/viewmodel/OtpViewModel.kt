/*
 * Backs the one-time-code screen. submitOtp pushes each code into otpState for observers of
 * getOtpState. verifySession logs the user out when the signed-in status is anything but
 * authenticated. Every ErrorHandler member is forwarded to a delegate built from the analytics and
 * session services.
 */
package app.signin.viewmodel

import result.ApiError
import analytics.AnalyticsService
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import authentication.AuthenticationServiceManager
import session.SessionServiceManager
import ui.error.ErrorHandler
import ui.error.ErrorHandlerImpl
import signin.SignedInStatusUseCase

class OtpViewModel(
    analyticsService: AnalyticsService,
    private val sessionServiceManager: SessionServiceManager,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val authenticationServiceManager: AuthenticationServiceManager
) : ViewModel(), ErrorHandler {

    /**
     * Owns the error and retry state; the five overrides below only forward to it, so their
     * behaviour lives there.
     */
    private val delegate = ErrorHandlerImpl(analyticsService, sessionServiceManager)
    private val otpState = SingleLiveEvent<String>()

    fun getOtpState(): LiveData<String> {
        return otpState
    }

    fun submitOtp(otp: String) {
        otpState.setValue(otp)
    }

    fun verifySession() {
        // Launched in viewModelScope, so the check is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            val loggedInStatus = signedInStatusUseCase.getSignedInStatus()
            if (loggedInStatus != AccountLoggedStatus.AuthenticatedStatus) {
                // collect() with no action runs the logout flow to completion and drops whatever
                // it emits.
                authenticationServiceManager.logout().collect()
            }
        }
    }

    override fun clearError() = delegate.clearError()

    override fun showError(error: ApiError?) = delegate.showError(error)

    override val errorState: LiveData<ApiError?> get() = delegate.errorState

    override fun triggerRetry() = delegate.triggerRetry()

    override val retrySignal: LiveData<Boolean> get() = delegate.retrySignal
}
