/*
 * Contract between code that reports errors and the UI that shows them: the methods turn errors
 * and text into values on these LiveData streams, and observers such as ErrorMessageController
 * render those values.
 */
package error.handler

import androidx.lifecycle.LiveData
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import messaging.CustomMessage

interface ErrorHandler {

    val loading: LiveData<Boolean>
    val errorType: LiveData<ErrorType>
    val customMessage: LiveData<CustomMessage?>
    val refreshTokenExpiredError: LiveData<ErrorType?>
    val message: LiveData<String>

    fun showMessage(message: String)

    fun setCustomMessageHandler(messageCustomHandler: CustomMessage)

    fun handleNetworkError(error: Error?)

    fun handleOtpError(error: Error?)

}
