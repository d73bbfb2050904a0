package error.handler

import androidx.lifecycle.LiveData

/**
 * Read-only streams a presenter observes: retryable errors, custom messages and plain text
 * messages.
 */
interface ErrorTriggerViewModel {
    val errorEvents: LiveData<RetryableError>
    val customMessage: LiveData<CustomMessageHolder>
    val messages: LiveData<String>
}
