/*
 * Tests UnauthTokenRepositoryImpl against a MockWebServer with the base path /as/. Each test
 * queues one canned response per call and then reads back the recorded requests. The tests cover
 * the form and header of the code exchange, how a failed exchange and a failed refresh turn into
 * different ApiError types, and how claims are read from an ID token's payload. The server starts
 * when the instance is created and shuts down after each test.
 */
package auth.unauthtoken

import auth2.JwtIdTokenParser
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UnauthTokenRepositoryImplTest {
    /**
     * start runs during construction, so server.url is valid when the Retrofit below is built.
     */
    private val server = MockWebServer().apply { start() }
    private val repository = UnauthTokenRepositoryImpl(
        JwtIdTokenParser(),
        Retrofit.Builder().baseUrl(server.url("/as/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(UnauthTokenService::class.java),
        UnauthTokenInformationMapper(),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun codeExchangePostsTheFormAndKeepsTheVerifierWithTheTokens() {
        server.enqueue(MockResponse().setBody("""{"access_token":"a1","refresh_token":"r1","token_type":"Bearer","expires_in":1800,"id_token":"x.y.z"}"""))

        val info = (repository.exchangeCode("c0de", "verifier", "app://cb", "client", "5.2") as Success).value

        assertEquals(listOf("a1", "r1", "verifier"), listOf(info.accessToken, info.refreshToken, info.codeVerifier))
        // expires_in, 1800 in the JSON, comes back as a Long.
        assertEquals(1800L, info.expiresIn)
        val request = server.takeRequest()
        assertEquals("/as/token", request.path)
        // The tracking header is android-token- followed by the version argument, here 5.2.
        assertEquals("android-token-5.2", request.getHeader("dev-tracking-id"))
        val form = request.body.readUtf8()
        // The body is form-encoded, so each field appears as name=value.
        assertTrue(form.contains("grant_type=authorization_code") && form.contains("code=c0de") && form.contains("code_verifier=verifier"))
    }

    @Test
    fun failedExchangeAndRefreshMapTheirErrorsDifferently() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"invalid_request"}"""))
        // A 400 on the exchange becomes an HttpError that carries the status and the full request
        // URL.
        val exchange = (repository.exchangeCode("c", "v", "u", "id", "1") as Failure).error as ApiError.HttpError
        assertEquals(400, exchange.statusCode)
        assertEquals(server.url("/as/token").toString(), exchange.url)

        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant","error_description":"Refresh Token expired"}"""))
        val refresh = (repository.refreshTokens("u", "v", "id", "old", "1") as Failure).error
        // A refresh rejected with invalid_grant becomes SessionExpired, and its message is the
        // error_description.
        assertTrue(refresh is ApiError.SessionExpired)
        assertEquals("Refresh Token expired", refresh.message)
        // The first recorded request is the failed exchange; taking it here means the next
        // takeRequest returns the refresh.
        server.takeRequest()
        assertTrue(server.takeRequest().body.readUtf8().contains("refresh_token=old"))
    }

    @Test
    fun idTokenClaimsAreReadFromThePayload() {
        // Builds a JWT-shaped token with its payload encoded as base64url without padding, the
        // encoding JWT uses; the expected claims come only from this payload.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"s-1","email":"a@b.c"}""".toByteArray())
        val token = repository.parseIdToken("h.$payload.sig")!!
        assertEquals("s-1", token.sub)
        assertEquals("a@b.c", token.email)
        // A string with no dots still returns a token object, but its sub is null.
        assertEquals(null, repository.parseIdToken("not-a-jwt")!!.sub)
    }
}
