package ui.error

import androidx.lifecycle.LiveData
import result.ApiError

/**
 * Presentation layer interface to report and clear network/application errors throughout the
 * app in a consistent way.
 */
interface ErrorHandler {
    /**
     * Current error state.
     */
    val errorState: LiveData<ApiError?>

    /**
     * Report an error to the UI.
     */
    fun showError(error: ApiError?)

    /**
     * Clear the current error.
     */
    fun clearError()

    /**
     * Triggers any subscribers of [retrySignal]
     */
    fun triggerRetry()

    /**
     * Signal emitted when a `retry` action in the error view is taken.
     */
    val retrySignal: LiveData<Boolean>
}
