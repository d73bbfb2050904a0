package api

import android.content.Context
import okhttp3.Interceptor

/** The interceptors the card services add to an API client for [domains]. */
interface NetworkInterceptorService {
    fun getInterceptors(context: Context, domains: List<String>): List<Interceptor>
}
