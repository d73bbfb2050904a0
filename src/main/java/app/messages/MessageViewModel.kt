/*
 * Holds a cached session token for a screen, records add-to-wallet results as breadcrumbs, and
 * forwards every ErrorHandler member to a private ErrorHandlerImpl so observers read that object's
 * LiveData through this view model.
 */
package app.messages

import barclays.usecase.LocalSessionTokenUseCase
import app.util.setValueSafely
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import error.handler.ErrorHandler
import error.handler.ErrorHandlerImpl
import kotlinx.coroutines.launch
import messaging.CustomMessage
import alsator.AddToWalletBreadcrumbEvent
import breadcrumbs.Breadcrumbs

class MessageViewModel(private val localSessionTokenUseCase: LocalSessionTokenUseCase):
    ViewModel(), ErrorHandler {
    private val messageHandler: ErrorHandlerImpl = ErrorHandlerImpl()
    private val sessionToken: MutableLiveData<String> = MutableLiveData(null)

    /**
     * Returns the LiveData at once and the token arrives later from the launched coroutine; each
     * call made while the value is still null, including after an expired token was stored as
     * null, launches another fetch.
     */
    fun getSessionToken(): LiveData<String> {
        if (sessionToken.value == null) fetchSessionToken()
        return sessionToken
    }

    private fun fetchSessionToken() {
        viewModelScope.launch {
            // An expired token is published as null rather than returned, so observers see no
            // token and the next getSessionToken call tries again.
            if (localSessionTokenUseCase.isExpired()) {
                sessionToken.setValueSafely(null)
            } else {
                sessionToken.setValueSafely(localSessionTokenUseCase.getToken())
            }
        }
    }

    fun publishResult(result: String, resultCode: Int, extras: Map<String, Any>) {
        // Only records the event; nothing is returned or stored here.
        Breadcrumbs.record(AddToWalletBreadcrumbEvent(result, resultCode, extras))
    }

    override val message: LiveData<String> get() = messageHandler.message
    override val refreshTokenExpiredError: LiveData<ErrorType?> get() = messageHandler.refreshTokenExpiredError
    override fun showMessage(message: String) = messageHandler.showMessage(message)
    override fun handleNetworkError(error: Error?) = messageHandler.handleNetworkError(error)
    override val loading: LiveData<Boolean> get() = messageHandler.loading
    override fun handleOtpError(error: Error?) = messageHandler.handleOtpError(error)
    override val customMessage: LiveData<CustomMessage?> get() = messageHandler.customMessage
    override val errorType: LiveData<ErrorType> get() = messageHandler.errorType
    override fun setCustomMessageHandler(messageCustomHandler: CustomMessage) = messageHandler.setCustomMessageHandler(messageCustomHandler)
}
