/*
 * Collects failed requests from view models' error LiveData into a first-in, first-out queue of
 * retry actions, showing only the first error of a batch through the attached handler. A retry
 * drains the queue and runs every action in it; detaching clears the displayed error and discards
 * pending actions.
 */
package ui.error

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import result.ApiError
import java.util.LinkedList
import java.util.Queue

/**
 * A helper class that queues error-triggering network requests for later retry.
 */
internal class ErrorRetryQueue : ErrorAwareFragment {
    private var errorHandler: ErrorHandler? = null
    private val retryQueue: Queue<() -> Unit> = LinkedList()

    private fun enqueueError(
        error: ApiError,
        retryAction: () -> Unit
    ) {
        // Only the error that arrives at an empty queue is shown; later ones wait silently behind
        // it.
        if (retryQueue.isEmpty()) {
            errorHandler?.showError(error)
        }

        // contains compares with equals, so the same lambda instance is queued only once.
        if (!retryQueue.contains(retryAction)) {
            retryQueue.add(retryAction)
        }
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        this.errorHandler = errorHandler
    }

    override fun initErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) =
        observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)

    fun observeErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) {
        for (viewModel in errorTriggerViewModelList) {
            viewModel.errorLiveData.observe(lifecycleOwner, Observer {retryable -> runRetry(this, retryable)})
        }
    }

    /**
     * Clearing here means a later retry runs nothing queued under the previous handler.
     */
    override fun detachErrorHandler() {
        errorHandler?.clearError()
        errorHandler = null
        retryQueue.clear()
    }

    companion object {
        private fun runRetry(retryQueue: ErrorRetryQueue, retryable: RetryableError) {
            retryQueue.enqueueError(retryable.error, retryable.retryAction)
        }
    }

    override fun retry() {
        while (!retryQueue.isEmpty()) {
            retryQueue.poll()?.invoke()
        }
    }


}
