/*
 * Contract for the streams the presenter observes; showError and displayMessage do nothing by
 * default, and ErrorTriggerStore keeps those defaults.
 */
package error.handler

import androidx.lifecycle.LiveData
import com.valvirex.wallet.barclays.domain.utils.error.Error

interface ErrorTriggerViewModel {
    val errorEvents: LiveData<RetryableError>
    val customMessage: LiveData<CustomMessageHolder>
    val messages: LiveData<String>
    fun showError(error: Error, retryAction: () -> Unit) {}
    fun displayMessage(message: String) {}
}
