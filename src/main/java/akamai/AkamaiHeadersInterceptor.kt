package akamai

import network.AkamaiRequestContract
import okhttp3.Interceptor
import okhttp3.Response

/** Applies the Akamai headers to every request by its host and path. */
class AkamaiHeadersInterceptor(private val akamaiRequest: AkamaiRequestContract) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = akamaiRequest.addAkamaiHeaders(request.url.host, request.url.encodedPath, request.newBuilder())
        return chain.proceed(builder.build())
    }

    companion object {
        /** The interceptor for [domains], with the secondary header on [includedPaths] only. */
        fun create(domains: List<String>, includedPaths: List<String>, headers: AkamaiHeadersProvider) =
            AkamaiHeadersInterceptor(AkamaiRequestInterceptor(domains, includedPaths, headers))
    }
}
