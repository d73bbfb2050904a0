/*
 * Tracks each ApiError as an ErrorStateViewedEvent carrying its code as text, its message or
 * "Unknown Error", and the session id or an empty string.
 */
package ui.error

import analytics.AnalyticsService
import analytics4.AppEvent
import result.ApiError
import session.SessionServiceManager

class ErrorReporter(
    private val analyticsService: AnalyticsService,
    private val sessionService: SessionServiceManager,
) {
    fun reportError(error: ApiError) {
        val errorType: String = error.message ?: "Unknown Error"
        val sessionId = sessionService.sessionId.orEmpty()
        analyticsService.track(AppEvent.ErrorStateViewedEvent(error.code.toString(), errorType, sessionId))
    }
}
