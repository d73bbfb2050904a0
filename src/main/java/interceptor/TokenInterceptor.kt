package interceptor

import barclays.session.BarclaysSessionPreferences
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

/** Ends the saved card session when the server refuses the card token a request carried (401). */
class TokenInterceptor(private val session: BarclaysSessionPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && !request.header(TOKEN_HEADER).isNullOrEmpty()) {
            session.clearSession()
        }
        return response
    }

    private companion object {
        const val TOKEN_HEADER = "x-barclays-token"
    }
}
