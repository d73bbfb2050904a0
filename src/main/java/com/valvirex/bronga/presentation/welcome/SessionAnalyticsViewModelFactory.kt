/*
 * Builds the welcome flow's SessionAnalyticsViewModel from the analytics tracker and session use
 * case held by the activity.
 */
package com.valvirex.bronga.presentation.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.SessionAnalyticsViewModel

/**
 * Factory for creating SessionAnalyticsViewModel instances.
 */
internal class SessionAnalyticsViewModelFactory(
    private val activity: WelcomeFlowActivity
) : ViewModelProvider.Factory {
    
    /**
     * modelClass is not checked; each call builds a new SessionAnalyticsViewModel and casts it to
     * T, so this factory suits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val sessionTracker = activity.analyticsTracker
        val sessionUseCase = activity.sessionUseCase
        
        return SessionAnalyticsViewModel(
            analyticsService = sessionTracker,
            sessionServiceManager = sessionUseCase
        ) as T
    }
}
