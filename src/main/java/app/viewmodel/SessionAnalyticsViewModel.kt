/*
 * Gives this ViewModel error handling by delegating every ErrorHandler member to an
 * ErrorHandlerImpl built from the analytics and session services.
 */
package app.viewmodel

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import session.SessionServiceManager
import ui.error.ErrorHandler
import ui.error.ErrorHandlerImpl

class SessionAnalyticsViewModel(
    analyticsService: AnalyticsService,
    sessionServiceManager: SessionServiceManager
): ViewModel(), ErrorHandler by ErrorHandlerImpl(analyticsService, sessionServiceManager)
