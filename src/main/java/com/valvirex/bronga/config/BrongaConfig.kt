package com.valvirex.bronga.config

import android.content.Context
import retrofit2.Retrofit
import utils.AndroidUniqueIdentifierProvider

/**
 * The app's configuration for screens that build their own services: the backends' Retrofit
 * instances (from [AppContainer], so they follow the base URL setting) and who this client is.
 */
class BrongaConfig private constructor(private val context: Context) {

    /** This installation as the backend knows it. */
    data class ClientInfo(val id: String)

    val retrofit: Retrofit get() = AppContainer.getInstance(context).retrofit()

    val productRetrofit: Retrofit get() = AppContainer.getInstance(context).reviewRetrofit()

    val writeReviewRetrofit: Retrofit get() = AppContainer.getInstance(context).reviewWriteRetrofit()

    val clientInfo: ClientInfo by lazy { ClientInfo(AndroidUniqueIdentifierProvider(context).getUniqueIdentifier()) }

    /** The reviews service's address follows the app's environment (base URL setting). */
    val powerReviewsProvider: environment.EnvironmentManager get() = environment.EnvironmentManager(context)

    /** How the write-review flow runs: star rating first, and where its entry is reported from. */
    data class ReviewConfig(val isStarRatingEnabled: Boolean = true, val reviewLocation: String = "pdp")

    val reviewConfig: ReviewConfig get() = ReviewConfig()

    val isStarRatingEnabled: Boolean get() = reviewConfig.isStarRatingEnabled

    val analyticsTracker: analytics.AnalyticsService get() = app.core.AppDependencies.provideAnalyticsService()

    companion object {
        @Volatile
        private var instance: BrongaConfig? = null

        @JvmStatic
        fun getInstance(context: Context): BrongaConfig {
            // One per application: a new application (a new process, or a new test's) gets its own.
            val app = context.applicationContext ?: context
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: BrongaConfig(app).also { instance = it }
            }
        }
    }
}
