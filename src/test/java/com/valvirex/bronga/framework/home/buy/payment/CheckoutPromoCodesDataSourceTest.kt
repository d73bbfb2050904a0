/*
 * Exercises adding and removing promo codes through the data source against a local server. Each
 * test opens a session with a raw POST to sessions and sends the returned sessionId as the
 * X-Session-Id header on every call.
 */
package com.valvirex.bronga.framework.home.buy.payment

import app.AppStubServer
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Promo codes through the data source, the Retrofit service and the app's stand-in server. */
class CheckoutPromoCodesDataSourceTest {
    private val server = AppStubServer().start()
    private val dataSource = CheckoutPromoCodesDataSourceImpl(
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(CheckoutPromoCodesService::class.java)
    )

    /**
     * The session is lazy, so it is created on first use and reused within one test. The plain
     * string concatenation works because a Retrofit base URL must end in a slash.
     */
    private val session: Map<String, Any> by lazy {
        val answer = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "sessions").post("{}".toRequestBody()).build()
        ).execute().body!!.string()
        mapOf("X-Session-Id" to JsonParser.parseString(answer).asJsonObject["sessionId"].asString)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun appliedCodeIsListedAndRemovedAgain() {
        val added = dataSource.addPromoCode("save10", session) as Success
        // The code is sent in lowercase and listed back in uppercase.
        assertEquals(listOf("SAVE10"), added.value.promoCodes)

        val removed = dataSource.removePromoCode("SAVE10", session) as Success
        assertEquals(emptyList<String>(), removed.value.promoCodes)
    }

    @Test
    fun unknownCodeAndCodeNotAppliedAreFailures() {
        // Errors come back as a Failure carrying the HTTP status: 422 for an unknown code, and 404
        // for removing a code that is not applied.
        assertEquals(422, (dataSource.addPromoCode("NOPE", session) as Failure).error.code)
        assertEquals(404, (dataSource.removePromoCode("BIG25", session) as Failure).error.code)
    }
}
