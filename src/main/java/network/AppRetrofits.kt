package network

import environment.EnvironmentManager
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit instances. All use the base URL of the environment setting, read when an
 * instance is first built. The app's own API clients ([retrofit], [defaultRetrofit], [amsRetrofit],
 * [recommendationRetrofit], [internalRetrofit]) share one OkHttp client with the cookie jar and the
 * session interceptors (token refresh, Akamai headers); the review clients carry no session.
 */
class AppRetrofits(
    private val environmentManager: EnvironmentManager,
    private val cookieJar: CookieJar = CookieJar.NO_COOKIES,
    private val sessionInterceptors: List<Interceptor> = emptyList(),
    private val timeoutSeconds: Long = 60,
) {
    private val baseClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
    }

    private val sessionClient: OkHttpClient by lazy {
        baseClient.newBuilder().cookieJar(cookieJar).apply {
            sessionInterceptors.forEach { addInterceptor(it) }
        }.build()
    }

    private val default by lazy { build(environmentManager.baseUrl(), sessionClient) }
    private val internal by lazy { build(environmentManager.internalBaseUrl(), sessionClient) }
    private val review by lazy { build(environmentManager.baseUrl(), baseClient) }

    fun environment() = environmentManager.environment()

    fun retrofit(): Retrofit = default

    fun defaultRetrofit(): Retrofit = default

    fun internalRetrofit(): Retrofit = internal

    fun amsRetrofit(): Retrofit = default

    fun recommendationRetrofit(): Retrofit = default

    fun reviewRetrofit(): Retrofit = review

    fun reviewWriteRetrofit(): Retrofit = review

    private fun build(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
