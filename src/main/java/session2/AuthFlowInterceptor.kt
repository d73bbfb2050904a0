/*
 * The request is always sent first. A 404 from any URL whose path contains the authn flows segment
 * is closed, which frees its connection, and then becomes an AuthFlowNotFoundException. Every
 * other response is returned unchanged.
 */
package session2

import exceptions.AuthFlowNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

class AuthFlowInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        when(request.url.toUri().path.contains("pf-ws/authn/flows")) {
            true -> when(response.code) {
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    response.close()
                    throw AuthFlowNotFoundException()
                }
                else -> return response
            }
            false -> return response
        }
    }

}
