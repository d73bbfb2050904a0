/*
 * Runs sign-in end to end against AppStubServer. The flow repository logs in with an email and
 * password against a flow opened on the server, and the token repository exchanges the code that
 * comes back for tokens. Both repositories share one Retrofit with a Gson converter on the
 * server's base URL. The first test calls the authentication status endpoint with the access token
 * and checks that the same code cannot be exchanged a second time; the second test checks that a
 * wrong password gives a 401 failure.
 */
package auth.flow.api

import android.app.Application
import app.AppStubServer
import app.openSignInFlow
import auth.unauthtoken.UnauthTokenInformationMapper
import auth.unauthtoken.UnauthTokenRepositoryImpl
import auth.unauthtoken.UnauthTokenService
import auth2.JwtIdTokenParser
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Sign-in as the app joins it: the credentials flow gives a code, the code is exchanged for tokens. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PingFlowSignInTest {
    private val server = AppStubServer().start()
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
    private val flows = PingFlowRepository(retrofit.create(FlowService::class.java))
    private val tokens = UnauthTokenRepositoryImpl(JwtIdTokenParser(), retrofit.create(UnauthTokenService::class.java), UnauthTokenInformationMapper())

    @After
    fun stop() = server.stop()

    @Test
    fun rightCredentialsGiveACodeWhoseTokensAreSignedIn() = runBlocking {
        // login returns a result type; if sign-in failed, the cast to Success throws and the test
        // fails.
        val flow = (flows.login("shopper@example.com", "Passw0rd!", server.openSignInFlow(), "tmx-1", emptyMap()) as Success).value
        assertEquals("COMPLETED", flow.status)

        // The exchange sends the code with a verifier, redirect URI, client id and version, and
        // the returned token info carries the same verifier.
        val info = (tokens.exchangeCode(flow.authorizeResponse.code, "verifier", "app://cb", "client", "5.2") as Success).value
        assertEquals("verifier", info.codeVerifier)
        // The status check is a plain OkHttp call with a Bearer header, outside Retrofit; use
        // closes the response after the body is read.
        val status = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/user/authentication-status")
            .header("Authorization", "Bearer ${info.accessToken}").build()).execute().use { it.body!!.string() }
        // The body is passed as the assertion message, so a failure shows what the server
        // returned.
        assertTrue(status, status.contains("\"AUTHENTICATED\""))
        // A code is good for one exchange only.
        assertTrue(tokens.exchangeCode(flow.authorizeResponse.code, "verifier", "app://cb", "client", "5.2") is Failure)
    }

    @Test
    fun aWrongPasswordFailsWithoutACode() = runBlocking {
        val result = flows.login("shopper@example.com", "wrong", server.openSignInFlow(), "tmx-1", emptyMap())
        assertEquals(401, (result as Failure).error.statusCode)
    }
}
