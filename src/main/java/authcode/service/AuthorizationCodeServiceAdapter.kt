/*
 * Runs one authorize call and reduces its answer to the redirect target or an ApiError. The
 * request URL is read before the call runs, so HTTP and network failures can both name it. A 3xx
 * answer that has a Location header is the only success.
 */
package authcode.service

import java.io.IOException
import result.ApiError
import result.Failure
import result.Result
import result.Success

/** Calls the authorize endpoint (redirects are not followed) and gives the redirect's Location. */
class AuthorizationCodeServiceAdapter(private val service: AuthorizationCodeService) {
    fun authorize(query: Map<String, String>, headers: Map<String, String>): Result<String, ApiError> {
        val call = service.authorize(query, headers)
        val url = call.request().url.toString()
        return try {
            val response = call.execute()
            val location = response.headers()["Location"]
            when {
                // A 3xx without Location is not isSuccessful (200..299), so a bare 302 falls to
                // the fromHttp branch with code 302.
                response.code() in 300..399 && location != null -> Success(location)
                response.isSuccessful -> Failure(ApiError.HttpError("Authorize answered without a redirect", response.code(), url = url))
                else -> Failure(ApiError.fromHttp(response.code(), response.message(), url, response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            Failure(ApiError.fromThrowable(e, url))
        }
    }
}
