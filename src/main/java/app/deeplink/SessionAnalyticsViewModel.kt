package app.deeplink

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError
import app.home.shell.ExperimentSummary
import brand2.Brand
import experimentevents.ExperimentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.SessionServiceManager
import ui.error.ErrorHandler
import ui.error.ErrorHandlerImpl

/**
 * Error handling is delegated to ErrorHandlerImpl, built from this ViewModel's analytics service
 * and session manager. runCallbackAsync runs the callback on Dispatchers.Default, so it must not
 * touch views, and it is cancelled when the ViewModel is cleared.
 */
class SessionAnalyticsViewModel(
    private val analyticsService: AnalyticsService,
    sessionServiceManager: SessionServiceManager,
    private val experimentAndVariationIdsUseCase: ExperimentSummary,
    private val currentBrand: Brand
) : ViewModel(), ErrorHandler by ErrorHandlerImpl(analyticsService, sessionServiceManager) {


    /**
     * Runs a callback in the ViewModel's coroutine scope on the default dispatcher.
     *
     * @param callback The function to execute asynchronously
     * @return Job representing the launched coroutine, allowing for cancellation
     */
    fun runCallbackAsync(callback: () -> Unit) = viewModelScope.launch(Dispatchers.Default) { callback() }
    

    /**
     * Reports a default unknown error.
     * Useful for reporting errors when no specific error information is available.
     */
    fun reportDefaultError() {
        // showError comes from the delegated ErrorHandlerImpl.
        showError(ApiError.Unknown())
    }


    /**
     * Tracks an experiment event through the analytics service.
     *
     * The variation summary built by the experimentAndVariationIdsUseCase is sent
     * together with the current brand.
     *
     * @see ExperimentEvent.Tracked
     */
    fun trackExperimentEvent() {
        // The summary is built again on every call rather than cached here.
        val variationSummary = experimentAndVariationIdsUseCase.buildVariationSummary()
        analyticsService.trackEvent(
            ExperimentEvent.Tracked(
                variationSummary,
                currentBrand.trackingName()
            )
        )
    }

}
