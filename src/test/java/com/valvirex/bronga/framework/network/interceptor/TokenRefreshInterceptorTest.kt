/*
 * Tests the token refresh interceptor inside a real OkHttp client against a MockWebServer. It
 * checks which error responses trigger a refresh, that a refreshed request is retried once with
 * the new token, and what body replaces the response when a refresh is skipped or fails.
 * FakeSession counts refresh calls and returns a result each test can change. The lambda given to
 * TokenRefresher records the stored tokens, and Events collects the recorded events.
 */
package com.valvirex.bronga.framework.network.interceptor

import android.content.Context
import annotations.Refresh
import com.google.gson.JsonParser
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import contracts.AuthSessionContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import monitoring.NewRelicClient
import newrelicevents.NewRelicEvent
import okhttp3.OkHttpClient
import okhttp3.Request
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
import retrofit2.http.GET
import token.TokenRefresher

class TokenRefreshInterceptorTest {

    /**
     * Every session flow delegates to guestSession, so refreshCalls counts collections of any of
     * them. refreshed can be swapped before a call to make the refresh fail.
     */
    private class FakeSession(var refreshed: Result<RefreshTokenResponse, ApiError>) : AuthSessionContract {
        var refreshNeeded = false
        var refreshCalls = 0
        override fun initialize(context: Context, authConfig: AuthConfig, unauthenticatedConfig: UnauthenticatedConfig, authenticationEnvironment: AuthenticationEnvironment) = Unit
        override fun recognizedSession(): Flow<Result<RefreshTokenResponse, ApiError>> = guestSession()
        override fun guestSession(): Flow<Result<RefreshTokenResponse, ApiError>> = flow { refreshCalls++; emit(refreshed) }
        override fun authenticatedSession(): Flow<Result<RefreshTokenResponse, ApiError>> = guestSession()
        override fun isAuthenticated() = false
        override fun isRefreshNeeded() = refreshNeeded
    }

    private class Events : NewRelicClient {
        val recorded = mutableListOf<NewRelicEvent>()
        override fun recordEvent(event: NewRelicEvent) { recorded += event }
    }

    interface TokenApi {
        @Refresh
        @GET("token")
        fun refresh(): Call<Unit>
    }

    private val server = MockWebServer().apply { start() }
    private val session = FakeSession(Success(RefreshTokenResponse("new", "r2", "Bearer")))
    private val events = Events()
    private val stored = mutableListOf<RefreshTokenResponse>()
    private val client = OkHttpClient.Builder()
        .addInterceptor(TokenRefreshInterceptor(session, TokenRefresher(session) { stored += it }, events, Dispatchers.Unconfined))
        .build()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Every request starts with the old bearer token, so a test can see whether a retry replaced
     * it.
     */
    private fun get(path: String = "/cart") =
        client.newCall(Request.Builder().url(server.url(path)).header("Authorization", "Bearer old").build()).execute()

    private fun bodyJson(body: String) = JsonParser.parseString(body).asJsonObject

    @Test
    fun unauthorizedIsRetriedOnceWithTheRefreshedToken() {
        // Queue order matters: the first response answers the original call and the second answers
        // the retry.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":"invalid_access_token"}"""))
        server.enqueue(MockResponse().setBody("""{"items":[]}"""))

        get().use { assertEquals(200, it.code); assertEquals("""{"items":[]}""", it.body!!.string()) }

        // takeRequest returns requests in arrival order. The original carries the old token; the
        // retry carries the refreshed token type and access token, "Bearer new".
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals(1, session.refreshCalls)
        assertEquals(listOf("new"), stored.map { it.accessToken })
        // The successful refresh records exactly one event.
        assertEquals(1, events.recorded.size)
    }

    @Test
    fun failedRefreshAnswersTheOriginalStatusWithCode1003() {
        // Setting the failure before the call makes the single refresh attempt fail.
        session.refreshed = Failure(ApiError.HttpError("refresh denied", 400))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"errors":[{"name":"invalid_grant"}]}"""))

        get().use {
            assertEquals(401, it.code)
            val json = bodyJson(it.body!!.string())
            assertEquals(1003, json["code"].asInt)
            assertEquals("Failed to refresh the token", json["message"].asString)
        }
        // No retry follows a failed refresh: the server sees only the original request. The client
        // gets the original 401 status with a replaced JSON body.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun errorsThatAreNotAboutTheTokenPassWithoutRefresh() {
        // Three responses answer three calls. A 401 whose error is not a token error passes
        // through with its body. A 400 about an expired refresh token comes back with code 1007. A
        // plain-text 500 comes back as a JSON body with code 500.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":"forbidden_region"}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error_description":"Refresh Token expired"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))

        get().use { assertEquals("forbidden_region", bodyJson(it.body!!.string())["error"].asString) }
        get().use { assertEquals(1007, bodyJson(it.body!!.string())["code"].asInt) }
        get().use {
            assertEquals(500, it.code)
            assertEquals(500, bodyJson(it.body!!.string())["code"].asInt)
        }
        // None of these error shapes led to a refresh.
        assertEquals(0, session.refreshCalls)
    }

    @Test
    fun serverErrorsWithATextErrorOrCodeAnswerTheirStatus() {
        // Server errors whose JSON already has a text error or code keep their status and body,
        // unlike the plain-text 500 in the previous test.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":"Service unavailable"}"""))
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"code":"MAINTENANCE"}"""))

        get().use {
            assertEquals(500, it.code)
            assertEquals("Service unavailable", bodyJson(it.body!!.string())["error"].asString)
        }
        get().use {
            assertEquals(503, it.code)
            assertEquals("MAINTENANCE", bodyJson(it.body!!.string())["code"].asString)
        }
        assertEquals(0, session.refreshCalls)
    }

    @Test
    fun statusCodeErrorsAndExpiredSessionsRefresh() {
        // A 403 with errorCode 93 triggers a refresh and a retry, which the second queued response
        // answers.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"userMessage":"expired","errorCode":"93"}"""))
        server.enqueue(MockResponse().setBody("ok"))
        get().use { assertEquals(200, it.code) }

        // With isRefreshNeeded true, a refresh happens even though no error response arrives. Only
        // one response is queued, and refreshCalls reaches 2.
        session.refreshNeeded = true
        server.enqueue(MockResponse().setBody("ok"))
        get().use { assertEquals(200, it.code) }
        assertEquals(2, session.refreshCalls)
    }

    @Test
    fun theRefreshCallItselfIsNeverRefreshed() {
        // The Retrofit service is built on the same client, so the refresh call passes through the
        // interceptor along with its annotation.
        val api = Retrofit.Builder().baseUrl(server.url("/")).client(client).build().create(TokenApi::class.java)
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":"invalid_grant"}"""))

        val response = api.refresh().execute()

        assertEquals(401, response.code())
        // The refresh endpoint's 401 gets code 1003, like a failed refresh, and no refresh is
        // attempted. An event is still recorded.
        assertEquals(1003, bodyJson(response.errorBody()!!.string())["code"].asInt)
        assertEquals(0, session.refreshCalls)
        assertTrue(events.recorded.isNotEmpty())
    }
}
