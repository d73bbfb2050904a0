/*
 * Routes the events of one or more error-trigger view models to a bound ErrorHandler, and keeps
 * the latest retry action so it can be replayed when loading finishes. observe subscribes to each
 * model's three LiveData streams for the lifecycle owner's active lifetime. Server errors go to
 * handleOtpError and every other error goes to handleNetworkError. bindErrorHandler must run
 * before events arrive, or the null-safe calls drop them. onErrorFragmentDestroyed clears both the
 * handler and the pending retry.
 */
package error.handler

import androidx.lifecycle.LifecycleOwner
import com.valvirex.wallet.barclays.domain.utils.error.Error
import messaging.CustomMessage

class ErrorTriggerPresenter : ErrorAwareFragment {

    private var exceptionHandler: ErrorHandler? = null
    private var retryAction: (() -> Unit)? = null

    override fun bindErrorHandler(barclaysNetworkExceptionHandler: ErrorHandler) {
        exceptionHandler = barclaysNetworkExceptionHandler
    }

    /**
     * The action is cleared before it runs, so each stored action runs at most once. Later calls
     * do nothing until a newer error stores another action.
     */
    override fun onLoadingFinished() {
        val action = retryAction
        retryAction = null
        action?.invoke()
    }

    override fun onErrorFragmentDestroyed() {
        exceptionHandler = null
        retryAction = null
    }

    fun observe(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Calling observe again with the same models adds a second set of observers, so each event
        // is then handled twice.
        errorTriggerViewModelList.forEach {
            it.errorEvents.observe(lifecycleOwner) { newError ->
                showError(newError.error, newError.retryAction)
            }
            it.customMessage.observe(lifecycleOwner) { customMessage ->
                showCustomMessage(customMessage.messageCustomHandler)
            }
            it.messages.observe(lifecycleOwner) { msg ->
                showMessage(msg)
            }
        }
    }

    private fun showError(error: Error, retryAction: () -> Unit) {
        if (error is Error.ServerError) {
            exceptionHandler?.handleOtpError(error)
        } else {
            exceptionHandler?.handleNetworkError(error)
        }
        // The action is stored even when no handler is bound, and a newer error replaces one that
        // has not run yet.
        this.retryAction = retryAction
    }

    private fun showCustomMessage(messageCustom: CustomMessage) {
        exceptionHandler?.setCustomMessageHandler(messageCustom)
    }

    private fun showMessage(message: String) {
        exceptionHandler?.showMessage(message)
    }
}
