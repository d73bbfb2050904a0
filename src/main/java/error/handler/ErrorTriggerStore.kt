/*
 * Owns the three writable event streams that ErrorTriggerPresenter observes and exposes them only
 * as LiveData, so writes stay inside this class. Each post method tries a synchronous setValue
 * first and falls back to postValue when that throws.
 */
package error.handler

import androidx.lifecycle.LiveData
import app.lifecycle.SingleLiveEvent
import com.valvirex.wallet.barclays.domain.utils.error.Error
import messaging.CustomMessage

class ErrorTriggerStore : ErrorTriggerViewModel {

    private val _errorEvents = SingleLiveEvent<RetryableError>()

    private val customMessages = SingleLiveEvent<CustomMessageHolder>()

    private val _messages = SingleLiveEvent<String>()

    override val customMessage: LiveData<CustomMessageHolder>
        get() = customMessages

    override val errorEvents: LiveData<RetryableError>
        get() = _errorEvents

    override val messages: LiveData<String>
        get() = _messages

    // setValue throws off the main thread; postValue is used there instead.
    fun postCustomMessage(customMessageHandler: CustomMessage) {
        try {
            customMessages.value = CustomMessageHolder(customMessageHandler)
        } catch (e: IllegalStateException) {
            // If several postValue calls happen before the main thread runs, observers receive
            // only the last value.
            customMessages.postValue(CustomMessageHolder(customMessageHandler))
        }
    }

    fun postError(error: Error, retryAction: () -> Unit) {
        try {
            // Pairing the error with its retry action lets the presenter store the action for
            // onLoadingFinished.
            _errorEvents.value = RetryableError(error, retryAction)
        } catch (e: IllegalStateException) {
            _errorEvents.postValue(RetryableError(error, retryAction))
        }
    }

    fun postMessage(message: String) {
        try {
            _messages.value = message
        } catch (e: IllegalStateException) {
            _messages.postValue(message)
        }
    }
}
