/*
 * Pins down how ApiError is built from HTTP statuses and from thrown exceptions. It also checks
 * how HttpError's alternative constructor names fill the same code, cause and url, and how
 * Result's Success and Failure map the value and the error separately.
 */
package result

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiErrorTest {

    @Test
    fun httpStatusesMapToTheirErrors() {
        assertTrue(ApiError.fromHttp(401, "no", "u") is ApiError.Unauthorized)
        assertTrue(ApiError.fromHttp(404, "gone", "u") is ApiError.NotFound)
        // A status with no dedicated subtype, 503 here, becomes HttpError, which exposes the
        // status as both code and statusCode and keeps the url and the raw body.
        val server = ApiError.fromHttp(503, "down", "http://h/x", "{}") as ApiError.HttpError
        assertEquals(503, server.code)
        assertEquals(503, server.statusCode)
        assertEquals("http://h/x", server.url)
        assertEquals("{}", server.body)
    }

    @Test
    fun thrownFailuresMapToConnectionOrHttpErrors() {
        // Connect, unknown-host and timeout exceptions all become PoorConnectionError with the
        // shared POOR_CONNECTION_CODE, and the same exception instance comes back from
        // throwable().
        for (e in listOf(ConnectException(), UnknownHostException(), SocketTimeoutException())) {
            val error = ApiError.fromThrowable(e)
            assertTrue(error is ApiError.PoorConnectionError)
            assertEquals(ApiError.POOR_CONNECTION_CODE, error.code)
            assertSame(e, error.throwable())
        }
        // A plain IOException outside those three becomes a ConnectionError. A non-IO exception
        // becomes an HttpError with UNKNOWN_CODE whose errorMessage is the exception's message.
        assertTrue(ApiError.fromThrowable(IOException("reset")) is ApiError.ConnectionError)
        val other = ApiError.fromThrowable(IllegalStateException("bad"), "http://h")
        assertTrue(other is ApiError.HttpError)
        assertEquals(ApiError.UNKNOWN_CODE, other.code)
        assertEquals("bad", other.errorMessage())
    }

    @Test
    fun httpErrorTakesEachNameOfCodeCauseAndMessage() {
        val cause = Throwable("why")
        // The second positional argument is the code, so 2000 lands in code unchanged.
        assertEquals(2000, ApiError.HttpError("m", 2000, cause).code)
        assertEquals(418, ApiError.HttpError(response = 418).code)
        assertEquals(409, ApiError.HttpError(requestId = "r", statusCode = 409, customCode = 409).code)
        // line, throwable and error are interchangeable names for the cause: each ends up as
        // details, and its message becomes errorMessage.
        assertSame(cause, ApiError.HttpError(line = cause).details)
        assertSame(cause, ApiError.HttpError(throwable = cause).details)
        assertEquals("why", ApiError.HttpError(error = cause).errorMessage())
        assertEquals("/p", ApiError.HttpError(path = "/p").url)
        // Without any code the error is unknown, and a missing cause still yields a throwable.
        val bare = ApiError.HttpError()
        assertEquals(ApiError.UNKNOWN_CODE, bare.errorCode())
        assertEquals(null, bare.throwable().message)
    }

    @Test
    fun resultMapsValueAndErrorSeparately() {
        val ok: Result<Int, ApiError> = Success(2)
        val ko: Result<Int, ApiError> = Failure(ApiError.Unknown("x"))
        assertEquals(Success(4), ok.map { it * 2 })
        // Mapping a Failure returns the very same instance, which assertSame checks.
        assertSame(ko, ko.map { it * 2 })
        assertEquals("x", ko.mapError { it.message }.errorOrNull())
        assertEquals(null, ko.getOrNull())
        // Callers also name the outcomes through Result.
        assertEquals(2, when (ok) { is Result.Success -> ok.value; is Result.Failure -> 0 })
    }
}
