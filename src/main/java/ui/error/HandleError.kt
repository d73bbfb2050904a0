package ui.error

import androidx.lifecycle.MutableLiveData
import result.ApiError

/**
 * Emits [error] with its [retryAction] on this view model's error events (the ones its
 * [ErrorTriggerViewModelImpl] keeps), for a view model that delegates [ErrorTriggerViewModel] to one.
 */
fun ErrorTriggerViewModel.handleError(error: ApiError, retryAction: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val events = errorLiveData as? MutableLiveData<RetryableError> ?: return
    val event = RetryableError(error, retryAction)
    try {
        events.setValue(event)
    } catch (e: IllegalStateException) {
        events.postValue(event)
    }
}

/** As [handleError]: shows [error] with a retry that runs [retryAction]. */
fun ErrorTriggerViewModel.showError(error: ApiError, retryAction: () -> Unit) = handleError(error, retryAction)
