/*
 * Wraps each failure and its retry action in a RetryableError and publishes it on errorLiveData.
 */
package ui.error

import androidx.lifecycle.LiveData
import result.ApiError
import app.lifecycle.SingleLiveEvent

class ErrorTriggerViewModelImpl : ErrorTriggerViewModel {
    private val errorEvents: SingleLiveEvent<RetryableError> = SingleLiveEvent<RetryableError>()
    override val errorLiveData: LiveData<RetryableError>
        get() = errorEvents

    internal fun emitError(error: ApiError, retryAction: () -> Unit) {
        // setValue throws IllegalStateException off the main thread, so that case falls back to
        // postValue.
        try {
            errorEvents.setValue(RetryableError(error, retryAction))
        } catch (e: IllegalStateException) {
            errorEvents.postValue(RetryableError(error, retryAction))
        }
    }
}
