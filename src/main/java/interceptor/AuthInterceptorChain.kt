package interceptor

import headers.RequestHeaderInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/** Lets each header setter in turn set its headers on every request, by the request's host and path. */
class AuthInterceptorChain(private val headerInterceptors: List<RequestHeaderInterceptor>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = headerInterceptors.fold(request.newBuilder()) { builder, setter ->
            setter.applyHeaders(request.url.host, request.url.encodedPath, builder)
        }
        return chain.proceed(builder.build())
    }
}
