/*
 * Maps domain Error values onto ErrorType events: network errors are classified by the type of
 * their throwable, and OTP errors by their server error code. Every method uses postValue, so it
 * may be called from any thread and observers receive the value on the main thread; several posts
 * before that dispatch leave only the last.
 */
package error.handler

import androidx.lifecycle.MutableLiveData
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException
import messaging.CustomMessage

class ErrorHandlerImpl : ErrorHandler {
    override val loading = MutableLiveData<Boolean>()
    override val errorType = MutableLiveData<ErrorType>()
    override val customMessage = MutableLiveData<CustomMessage?>()
    override val refreshTokenExpiredError = MutableLiveData<ErrorType?>()
    override val message = MutableLiveData<String>()

    override fun showMessage(message: String) {
        this.message.postValue(message)
    }

    /**
     * A null error or an unrecognised throwable falls to GENERIC. Only RefreshTokenExpired is
     * posted to refreshTokenExpiredError instead of errorType, so errorType observers never see
     * it.
     */
    override fun handleNetworkError(error: Error?) {
        when (error?.throwable) {
            is BarclaysNetworkException.Unauthorized -> {
                errorType.postValue(ErrorType.UNAUTHORIZED)
            }
            is BarclaysNetworkException.TryAgain -> {
                errorType.postValue(ErrorType.TRY_AGAIN)
            }
            is BarclaysNetworkException.Generic -> {
                errorType.postValue(ErrorType.GENERIC)
            }
            is BarclaysNetworkException.RefreshTokenExpired -> {
                refreshTokenExpiredError.postValue(ErrorType.REFRESH_TOKEN_EXPIRED)
            }
            is BarclaysNetworkException.ExceedCurrentBalance -> {
                errorType.postValue(ErrorType.EXCEED_CURRENT_BALANCE)
            }
            else -> {
                errorType.postValue(ErrorType.GENERIC)
            }
        }
    }

    override fun handleOtpError(error: Error?) {
        // Only an exact match on this one code changes the result; any other code, or a null
        // error, posts GENERIC.
        when (error?.serverErrorCode) {
            "OTPY_ERR_9021" -> {
                errorType.postValue(ErrorType.EXCEED_CURRENT_BALANCE)
            }
            else -> {
                errorType.postValue(ErrorType.GENERIC)
            }
        }
    }

    override fun setCustomMessageHandler(
        messageCustomHandler: CustomMessage
    ) {
        customMessage.postValue(messageCustomHandler)
    }
}
