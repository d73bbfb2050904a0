package com.valvirex.common.network.library.domain

import androidx.annotation.Keep
import okhttp3.CookieJar
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

/**
 * Holds configuration for the network client
 * @property callTimeOut call timeout
 * @property readTimeOut read timeout
 * @property baseUrl Base url for api calls
 * @property followRedirects Default redirects configuration for client.
 * @property interceptors Interceptors added to client.
 * @property cookieManager Cookie Manager to manage cookies.
 */
@Keep
data class NetworkConfig(
    val callTimeOut: Long = 60,
    val readTimeOut: Long = 60,
    val timeOutTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val baseUrl: String,
    val followRedirects: Boolean = false,
    val interceptors: List<Interceptor> = emptyList(),
    val cookieManager: CookieJar? = null
)
