package errorhandling

import ui.error.ErrorHandler

/** A screen that shows errors through an [ErrorHandler] given to it by its host. */
interface ErrorHandlingView {
    fun setErrorHandler(errorHandler: ErrorHandler)

    /** Hides the error shown now. */
    fun dismissError()

    /** Drops the handler and the failed requests waiting for a retry. */
    fun clearErrorHandler()
}
