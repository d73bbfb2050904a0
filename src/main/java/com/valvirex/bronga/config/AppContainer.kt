package com.valvirex.bronga.config

import android.content.Context
import app.core.AppDependencies
import environment.Environment
import environment.EnvironmentManager
import network.AppRetrofits
import retrofit2.Retrofit

/**
 * The app-wide container behind AppLocator: the Retrofit instances of the app's backends, built
 * from the environment setting (base URL) of the moment the container was made.
 */
class AppContainer private constructor(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val environmentManager = EnvironmentManager(appContext)
    private val retrofits = AppRetrofits(environmentManager, AppDependencies.provideCookieJar(appContext),
        AppDependencies.provideSessionInterceptors(appContext, environmentManager) + AppDependencies.provideCardInterceptors(appContext, environmentManager))

    init {
        AppDependencies.setCardClient(retrofits.retrofit())
    }
    private val baseUrl = environmentManager.baseUrl()

    fun retrofit(): Retrofit = retrofits.retrofit()

    fun amsRetrofit(): Retrofit = retrofits.amsRetrofit()

    fun recommendationRetrofit(): Retrofit = retrofits.recommendationRetrofit()

    fun reviewRetrofit(): Retrofit = retrofits.reviewRetrofit()

    fun reviewWriteRetrofit(): Retrofit = retrofits.reviewWriteRetrofit()

    fun environment(): Environment = environmentManager.environment()

    /** Big product images are served outside production only while the setting allows it. */
    fun isBigImageEnabled(): Boolean = !environmentManager.isProduction()

    companion object {
        @Volatile
        private var instance: AppContainer? = null

        @JvmStatic
        fun getInstance(context: Context): AppContainer =
            synchronized(this) {
                // A changed base URL setting (another environment) gets a new container.
                instance?.takeIf { it.baseUrl == EnvironmentManager(context).baseUrl() }
                    ?: AppContainer(context).also { instance = it }
            }

        /** Drops the container so the next getInstance follows a changed environment. */
        @JvmStatic
        fun reset() {
            instance = null
        }
    }
}
