package ui.error

/**
 * Implemented by view layers that should support automatic initiation of a retry action when a
 * global retry is triggered.
 */
interface ErrorAwareFragment {
    /**
     * Attach an error handler to this view layer.
     */
    fun attachErrorHandler(errorHandler: ErrorHandler)

    /**
     * Detach an error handler from this view layer.
     */
    fun detachErrorHandler()

    /**
     * Perform any necessary retry actions that may have previously resulted in an error state.
     */
    fun retry()

    /** Retries, on a global retry, what the errors of these view models' calls left undone. */
    fun initErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: androidx.lifecycle.LifecycleOwner)
}
