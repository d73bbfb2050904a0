package result

import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Error of a network or domain operation. [code] is the HTTP status or one of the app's own codes
 * ([POOR_CONNECTION_CODE] for connection failures, [UNKNOWN_CODE] when nothing is known).
 */
sealed class ApiError(
    open val message: String? = null,
    open val code: Int = UNKNOWN_CODE,
    open val details: Throwable? = null,
) {
    open val url: String? get() = null

    /** The HTTP status, where it differs from [code] (an app code); else [code]. */
    open val statusCode: Int get() = code

    /** The error body as received, when there was one. */
    open val body: String? get() = null

    fun errorCode(): Int = code

    fun errorMessage(): String? = message ?: details?.message

    fun throwable(): Throwable = details ?: Throwable(errorMessage())

    fun describe(): String = "${this::class.simpleName}(code=$code, message=${errorMessage()}, url=$url)"

    override fun toString(): String = describe()

    /**
     * An HTTP or transport failure. Callers name the same fields in several ways: the cause as
     * exception, line, throwable or error; the code as code, response, statusCode, httpCode or customCode.
     */
    class HttpError(
        message: String? = null,
        code: Int? = null,
        exception: Throwable? = null,
        url: String? = null,
        line: Throwable? = null,
        throwable: Throwable? = null,
        error: Throwable? = null,
        statusCode: Int? = null,
        errorMessage: String? = null,
        response: Int? = null,
        requestId: String? = null,
        customCode: Int? = null,
        httpCode: Int? = null,
        path: String? = null,
        override val body: String? = null,
    ) : ApiError(
        message ?: errorMessage ?: requestId ?: (exception ?: line ?: throwable ?: error)?.message,
        code ?: response ?: customCode ?: httpCode ?: statusCode ?: UNKNOWN_CODE,
        exception ?: line ?: throwable ?: error,
    ) {
        override val url: String? = url ?: path
        override val statusCode: Int = statusCode ?: httpCode ?: response ?: code ?: UNKNOWN_CODE
        val requestId: String? = requestId
    }

    class PoorConnectionError(
        message: String? = POOR_CONNECTION_MESSAGE,
        code: Int = POOR_CONNECTION_CODE,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    class ConnectionError(
        message: String? = null,
        code: Int = POOR_CONNECTION_CODE,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    class Unauthorized(
        message: String? = null,
        code: Int = HttpURLConnection.HTTP_UNAUTHORIZED,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    class ApiErrorUnauthorized(
        message: String? = null,
        code: Int = HttpURLConnection.HTTP_UNAUTHORIZED,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    class SessionExpired(
        message: String? = null,
        code: Int = HttpURLConnection.HTTP_UNAUTHORIZED,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    class NotFound(
        message: String? = null,
        code: Int = HttpURLConnection.HTTP_NOT_FOUND,
        throwable: Throwable? = null,
    ) : ApiError(message, code, throwable)

    class EmailAlreadyExistsError(
        message: String? = null,
        code: Int = HttpURLConnection.HTTP_CONFLICT,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    class PasswordReset(
        message: String? = null,
        code: Int = PASSWORD_RESET_CODE,
        details: Throwable? = null,
    ) : ApiError(message, code, details)

    /** A sign-in flow ended in a state other than the expected one. */
    class FlowFailed(
        val status: String? = null,
        val flowId: String? = null,
        message: String? = "Flow $flowId ended with status $status",
    ) : ApiError(message, UNKNOWN_CODE, null)

    class Unknown(
        message: String? = null,
        details: Throwable? = null,
    ) : ApiError(message, UNKNOWN_CODE, details)

    companion object {
        const val UNKNOWN_CODE = -1
        const val POOR_CONNECTION_CODE = -400
        const val PASSWORD_RESET_CODE = 2001
        const val POOR_CONNECTION_MESSAGE = "Poor Connection."

        /**
         * Maps an HTTP error status to its error: 401 is [Unauthorized], 404 [NotFound], any other
         * status an [HttpError] carrying the status, message, url and body.
         */
        fun fromHttp(code: Int, message: String?, url: String?, body: String? = null): ApiError =
            when (code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> Unauthorized(message, code)
                HttpURLConnection.HTTP_NOT_FOUND -> NotFound(message, code)
                else -> HttpError(message, code, url = url, body = body)
            }

        /**
         * Maps a failure thrown while calling: no route to the host or a timeout is a
         * [PoorConnectionError] (code -400), another I/O failure a [ConnectionError], anything else
         * an [HttpError] carrying it.
         */
        fun fromThrowable(throwable: Throwable, url: String? = null): ApiError =
            when (throwable) {
                is ConnectException, is UnknownHostException, is SocketTimeoutException ->
                    PoorConnectionError(POOR_CONNECTION_MESSAGE, POOR_CONNECTION_CODE, throwable)
                is IOException -> ConnectionError(throwable.message, POOR_CONNECTION_CODE, throwable)
                else -> HttpError(throwable.message, UNKNOWN_CODE, throwable, url)
            }
    }
}
