/*
 * Holds no services itself and forwards each call to AppDependencies or AppLocator, so every
 * screen sees whatever those locators provide at call time.
 */
package com.valvirex.bronga.config

import analytics.AnalyticsService
import android.content.Context
import app.core.AppDependencies
import app.core.AppLocator
import featureflags.FeatureFlagHelper
import retrofit2.Retrofit

/** The app's shared services as a screen reaches them from its context. */
class AppComponent private constructor() {

    fun featureFlagHelper(): FeatureFlagHelper = AppDependencies.provideFeatureFlagHelper()

    fun analyticsService(): AnalyticsService = AppDependencies.provideAnalyticsService()

    fun retrofit(): Retrofit = AppLocator.accessor.getAppContainer2().retrofit()

    companion object {
        private val instance = AppComponent()

        // The context is ignored: every caller gets the single instance built when the companion
        // loads.
        @Suppress("UNUSED_PARAMETER")
        fun get(context: Context): AppComponent = instance
    }
}
