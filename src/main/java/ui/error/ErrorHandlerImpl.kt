/*
 * Keeps error and retry state in LiveData: showError reports each non-null error to analytics
 * before mapping and posting it, and clearError reuses that path with null, so clearing is never
 * reported.
 */
package ui.error

import analytics.AnalyticsService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import result.ApiError
import session.SessionServiceManager

internal class ErrorHandlerImpl(
    analyticsService: AnalyticsService,
    sessionServiceManager: SessionServiceManager
) : ErrorHandler {
    private val errorReporter: ErrorReporter = ErrorReporter(analyticsService, sessionServiceManager)
    override val errorState: LiveData<ApiError?>
        get() = _errorState
    override val retrySignal: LiveData<Boolean>
        get() = _retrySignal

    private val _retrySignal = MutableLiveData<Boolean>()
    private val _errorState = MutableLiveData<ApiError?>()

    override fun showError(error: ApiError?) {
        val mutableError = error?.let {
            reportError(it)

            // Analytics already received the raw error; a -400 is displayed as PoorConnectionError
            // with the original details, other codes pass through unchanged.
            if (it.code == -400) {
                ApiError.PoorConnectionError("Poor Connection.", -400, it.details)
            } else {
                it
            }
        }

        _errorState.postValue(mutableError)
    }

    override fun clearError() {
        showError(null)
    }

    fun reportError(error: ApiError) {
        errorReporter.reportError(error)
    }

    override fun triggerRetry() {
        // setValue must run on the main thread, unlike the postValue used for errors.
        _retrySignal.setValue(true)
    }

}
