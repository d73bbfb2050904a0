package ui.error

/**
 * Implemented by view layers that should support automatic initiation of a retry action when a
 * global retry is triggered.
 */
internal interface ErrorAwareFragment {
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
}
