package errorparser

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import result.ApiError

/**
 * Maps an error body to its [ApiError]. An OAuth "invalid_grant" means the session can no longer
 * be renewed ([ApiError.SessionExpired]); a 401 is [ApiError.Unauthorized], a 404
 * [ApiError.NotFound]; anything else an
 * [ApiError.HttpError] with the body's message (error_description, message, userMessage or error)
 * and the raw body.
 */
object ErrorParser {
    fun parseErrorResponse(code: Int, errorBody: ResponseBody, url: String? = null): ApiError {
        val raw = errorBody.string()
        val json = try {
            JsonParser.parseString(raw).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        } ?: JsonObject()
        fun text(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        val error = text("error")
        val message = text("error_description") ?: text("message") ?: text("userMessage") ?: error
        return when {
            error == "invalid_grant" -> ApiError.SessionExpired(message, code)
            code == HttpURLConnection.HTTP_UNAUTHORIZED -> ApiError.Unauthorized(message, code)
            code == HttpURLConnection.HTTP_NOT_FOUND -> ApiError.NotFound(message, code)
            code == HttpURLConnection.HTTP_CONFLICT && url?.contains("registration") == true -> ApiError.EmailAlreadyExistsError(message, code)
            else -> ApiError.HttpError(message, code, url = url, body = raw)
        }
    }
}
