package headers

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Sets or removes the headers of one kind on a request, from its domain and path. */
interface RequestHeaderInterceptor {
    fun applyHeaders(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder

    /** This setter as an OkHttp interceptor: every request passes through [applyHeaders]. */
    fun asInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(applyHeaders(request.url.host, request.url.encodedPath, request.newBuilder()).build())
    }
}
