package errorhandling

import androidx.lifecycle.LifecycleOwner
import ui.error.ErrorHandler
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel

/**
 * The error handling of a screen: errors of the observed view models go to the handler, their retry
 * actions wait in a queue until [retry].
 */
class ErrorHandlingDelegate : ErrorHandlingView {
    private val retryQueue = ErrorRetryQueue()
    private var errorHandler: ErrorHandler? = null

    override fun setErrorHandler(errorHandler: ErrorHandler) {
        this.errorHandler = errorHandler
        retryQueue.attachErrorHandler(errorHandler)
    }

    override fun dismissError() {
        errorHandler?.clearError()
    }

    override fun clearErrorHandler() {
        retryQueue.detachErrorHandler()
        errorHandler = null
    }

    fun observeErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) {
        retryQueue.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    /** Runs the failed requests again. */
    fun retry() {
        retryQueue.retry()
    }
}
