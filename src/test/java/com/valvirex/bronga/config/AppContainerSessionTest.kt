/*
 * Checks the session handling of AppContainer's Retrofit against AppStubServer. Before sign-in, a
 * bag call answers 401. The test then signs in through the stub's flow with a plain OkHttpClient,
 * outside the container's interceptors, and stores the tokens in TokenStore. Finally it replays
 * the requests the server recorded to check the refresh-and-retry sequence. tearDown resets the
 * AppContainer singleton and AppDependencies, so the next test builds a new container against its
 * own server.
 */
package com.valvirex.bronga.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.openSignInFlow
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import auth.session.TokenStore
import cartapi.AddToCartApi
import cartapi.GetCartApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import environment.EnvironmentManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import platform.AppContextHelper

/** The app's Retrofit carries the stored session: the token-refresh interceptor renews it on a 401 and retries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppContainerSessionTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() {
        server.stop()
        AppContainer.reset()
        AppDependencies.clear()
    }

    private fun post(path: String, body: okhttp3.RequestBody): JsonObject =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).post(body).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject
        }

    @Test
    fun sessionRoutesAnswerTheStoredSessionAndRefuseWithoutOne() {
        TrackerRegistry.setEventTracker(EventTracker(context))
        // The tracker and the QA environment are set before AppContainer.getInstance, so the
        // container is built against the stub server's URL.
        EnvironmentManager(context).setEnvironment("QA", server.baseUrl())
        val retrofit = AppContainer.getInstance(context).retrofit()
        val bag = retrofit.create(GetCartApi::class.java)
        // No tokens are stored yet, so the bag call still ends with 401.
        assertEquals(401, bag.getCart(emptyMap()).execute().code())

        // The shopper signs in; the app keeps the tokens in its token store.
        val code = post("pf-ws/authn/flows/${server.openSignInFlow()}", """{"username":"shopper@example.com","password":"Passw0rd!"}""".toRequestBody())
            .getAsJsonObject("authorizeResponse")["code"].asString
        // The authorization code from the sign-in flow is exchanged at the token route for an
        // access token and a refresh token.
        val tokens = post("token", FormBody.Builder().add("grant_type", "authorization_code").add("code", code).build())
        TokenStore(AppContextHelper(context)).apply {
            setAccessToken(tokens["access_token"].asString)
            setRefreshToken(tokens["refresh_token"].asString)
            setTokenType("Bearer")
        }
        val explicit = mapOf("Authorization" to "Bearer ${tokens["access_token"].asString}")
        val line = JsonObject().apply { addProperty("productId", "1001"); addProperty("size", "S"); addProperty("quantity", 2) }
        // An explicit header map passes through untouched.
        assertEquals(200, retrofit.create(AddToCartApi::class.java).addItem(line, explicit).execute().code())
        // Discards the five requests made so far, so the next three takeRequest calls return only
        // the traffic of the bag call below.
        repeat(5) { server.takeRequest() }

        val answer = bag.getCart(emptyMap()).execute()
        assertEquals(200, answer.code())
        assertEquals("1001" to 2, answer.body()!!.items.single().let { it.productId to it.quantity })
        // Refused once, renewed once through the auth client (no session interceptor on it), retried with the new token.
        val (first, refresh, retry) = List(3) { server.takeRequest() }
        assertEquals(listOf("/ux/mobile/v1/bag", "/token", "/ux/mobile/v1/bag"), listOf(first.path, refresh.path, retry.path))
        // The refresh goes out without an Authorization header.
        assertNull(refresh.getHeader("Authorization"))
        // The retry carries the access token that is now stored under "ACCESS_TOKEN". Since that
        // differs from the token signed in with, the refresh replaced the stored token.
        assertEquals("Bearer " + AppContextHelper(context).getString("ACCESS_TOKEN"), retry.getHeader("Authorization"))
        assertNotEquals(explicit["Authorization"], retry.getHeader("Authorization"))
        // Five earlier requests plus these three make 8, so no further request was sent.
        assertEquals(8, server.requestCount())
    }
}
