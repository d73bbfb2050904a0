/*
 * Checks RemoteDataSource.makeCall through StoreSource, a minimal subclass whose Retrofit service
 * talks to a MockWebServer. A successful body becomes a Success value. A failing status becomes a
 * Failure whose ApiError type depends on the status, taking its message from the body's
 * userMessage when there is one.
 */
package com.valvirex.bronga.framework.shared

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.Failure
import result.Result
import result.Success
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

class RemoteDataSourceTest {
    data class Store(val id: String, val name: String)

    interface StoreService {
        @GET("stores/{id}")
        fun store(@Path("id") id: String): Call<Store>
    }

    class StoreSource(private val service: StoreService) : RemoteDataSource() {
        /**
         * makeCall turns the Retrofit Call into a Result synchronously, so the method returns an
         * already completed Success or Failure.
         */
        fun store(id: String): Result<Store, ApiError> = service.store(id).makeCall()
    }

    private val server = MockWebServer().apply { start() }
    private val source = StoreSource(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(StoreService::class.java),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun bodyBecomesTheValue() {
        server.enqueue(MockResponse().setBody("""{"id":"12","name":"Main St"}"""))
        assertEquals(Success(Store("12", "Main St")), source.store("12"))
        // The id argument fills {id} in the request path.
        assertEquals("/stores/12", server.takeRequest().path)
    }

    @Test
    fun failuresCarryTheirErrorFromBodyOrStatus() {
        // A 409 with a userMessage becomes an HttpError whose message is that text and whose url
        // is the full request URL.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"userMessage":"Store closed"}"""))
        val conflict = (source.store("1") as Failure).error as ApiError.HttpError
        assertEquals("Store closed", conflict.message)
        assertEquals(server.url("/stores/1").toString(), conflict.url)

        // A 401 maps to Unauthorized even with a JSON body, and a 404 with no body maps to
        // NotFound.
        server.enqueue(MockResponse().setResponseCode(401).setBody("{}"))
        assertTrue((source.store("1") as Failure).error is ApiError.Unauthorized)
        server.enqueue(MockResponse().setResponseCode(404))
        assertTrue((source.store("1") as Failure).error is ApiError.NotFound)
    }
}
