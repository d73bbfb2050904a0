/*
 * Tests the Call extensions that turn a Retrofit call into Success or Failure. Each test queues a
 * canned response on a local MockWebServer, or shuts the server down, and then calls item() on a
 * Gson-backed ItemService. mapError is the error handler given to both extensions, and it passes
 * the error body's text to ApiError.fromHttp.
 */
package network

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.Failure
import result.Success
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class ResponseResultTest {
    data class Item(val id: Int, val name: String)

    interface ItemService {
        @GET("items/1")
        fun item(): Call<Item>
    }

    /**
     * The server starts when the field is built, so server.url can give Retrofit its base URL on
     * the next field. JUnit builds a new instance, and so a new server, for each test.
     */
    private val server = MockWebServer().apply { start() }
    private val service = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ItemService::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * body?.string() consumes the stream, so the body is read only here; a null body passes null
     * text to fromHttp.
     */
    private fun mapError(code: Int, message: String, url: String, body: ResponseBody?): ApiError =
        ApiError.fromHttp(code, message, url, body?.string())

    @Test
    fun successfulBodyIsMappedToSuccess() {
        server.enqueue(MockResponse().setBody("""{"id":1,"name":"shoe"}"""))
        // The mapper runs on the parsed Item, which turns the name shoe into SHOE inside the
        // Success.
        val result = service.item().toResult({ it.name.uppercase() }, ::mapError)
        assertEquals(Success("SHOE"), result)
        assertEquals("/items/1", server.takeRequest().path)
    }

    @Test
    fun errorStatusGoesThroughTheErrorHandlerWithUrlAndBody() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":"boom"}"""))
        val error = (service.item().toResultWithErrorHandler(::mapError) as Failure).error as ApiError.HttpError
        assertEquals(500, error.code)
        assertEquals("""{"error":"boom"}""", error.body)
        assertEquals(server.url("/items/1").toString(), error.url)

        // This 401 has no body, so the status alone must select Unauthorized instead of HttpError.
        server.enqueue(MockResponse().setResponseCode(401))
        assertTrue((service.item().toResultWithErrorHandler(::mapError) as Failure).error is ApiError.Unauthorized)
    }

    @Test
    fun unreachableServerIsAPoorConnectionFailure() {
        val url = server.url("/items/1").toString()
        // The URL is read before shutdown, so the call then fails to connect, and the test expects
        // that URL to be kept on the error.
        server.shutdown()
        val error = (service.item().toResultWithErrorHandler(::mapError) as Failure).error
        assertEquals(-400, error.code)
        assertEquals("Poor Connection.", error.message)
        assertEquals(url, error.url)
    }

    @Test
    fun malformedBodyIsAFailureNotAThrow() {
        // This is a 200 whose body Gson cannot parse; the test expects a Failure with details
        // instead of an exception escaping the call.
        server.enqueue(MockResponse().setBody("not json"))
        val error = (service.item().toResultWithErrorHandler(::mapError) as Failure).error
        assertTrue(error is ApiError.HttpError)
        assertTrue(error.details != null)
    }
}
