/*
 * Exposes the stream of retryable errors that an error-aware screen observes.
 */
package ui.error

import androidx.lifecycle.LiveData

interface ErrorTriggerViewModel {
    val errorLiveData: LiveData<RetryableError>
}
