package akamai

import okhttp3.Interceptor
import okhttp3.Response
import preview.PreviewHeaderSetter

/** Adds the preview headers to each request of the sessions client. */
class AkamaiClient(private val previewHeaderSetter: PreviewHeaderSetter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        previewHeaderSetter.previewHeaders().forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
