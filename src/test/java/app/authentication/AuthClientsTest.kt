package app.authentication

import akamai.AkamaiHeadersInterceptor
import akamai.AkamaiHeadersProvider
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import auth.logout.LogoutRemoteRepository
import auth3.AuthTokenRepository
import com.valvirex.common.network.library.domain.NetworkConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import platform.AppContextHelper
import auth.flow.api.PingFlowRepository
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig as AnonConfig
import services.AnonymousTokenServiceManager
import app.session.SessionStore
import auth.session.TokenStore
import auth.token2.TrackedAccessTokenPreference
import logout.LogoutUseCase
import session.data.SessionRepository
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import locator.GetServiceLocatorService
import network.api2.ApiServiceProvider
import network.session.SessionNetworkClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.Failure
import result.Success
import services.CookieJarServiceManager
import services.SetNetworkClientServiceManager

/** The authentication clients built by SessionNetworkClient, registered through ServiceLoader, against a token server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthClientsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Issues a new token pair for each valid refresh token and forgets revoked ones. */
    private class TokenServer : Dispatcher() {
        val live = mutableSetOf("r0")
        var issued = 0
        var loggedOut = false
        var forgeState = false
        var flowCookie: String? = null
        val codes = mutableMapOf<String, String>()

        override fun dispatch(request: RecordedRequest): MockResponse {
            val raw = request.body.readUtf8()
            val form = raw.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val url = request.requestUrl!!
            if (url.encodedPath == "/authorize") {
                if (request.getHeader("unknownShopperId") != "u1") return MockResponse().setResponseCode(401)
                val code = "c${codes.size + issued}"
                codes[code] = url.queryParameter("code_challenge").orEmpty()
                val state = if (forgeState) "other" else url.queryParameter("state")
                return MockResponse().setResponseCode(302).addHeader("Location", "${url.queryParameter("redirect_uri")}?code=$code&state=$state")
            }
            if (url.encodedPath.startsWith("/pf-ws/authn/flows/")) {
                val flowId = url.pathSegments.last()
                if (flowId != "f1") return MockResponse().setResponseCode(404)
                flowCookie = request.getHeader("Cookie")
                val creds = com.google.gson.JsonParser.parseString(raw).asJsonObject
                return if (creds["username"].asString == "shopper" && creds["password"].asString == "right") {
                    codes["c-flow"] = ""
                    MockResponse().setBody("""{"id":"f1","status":"COMPLETED","authorizeResponse":{"code":"c-flow","state":"st"}}""")
                } else {
                    MockResponse().setResponseCode(400)
                        .setBody("""{"details":[{"userMessage":"We didn't recognize the username or password you entered. Please try again."}]}""")
                }
            }
            val path = if (request.path == "/token" && form["grant_type"] == "authorization_code") "/token#code" else request.path
            return when (path) {
                "/token" -> {
                    val refresh = form["refresh_token"]
                    if (form["grant_type"] == "refresh_token" && live.remove(refresh)) {
                        issued++
                        live += "r$issued"
                        MockResponse().setBody("""{"access_token":"a$issued","refresh_token":"r$issued","token_type":"Bearer","expires_in":1800}""")
                    } else {
                        MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant","error_description":"bad refresh token"}""")
                    }
                }
                "/sessions" -> MockResponse().setBody("""{"sessionId":"s1","unknownShopperId":"u1"}""")
                "/token#code" -> {
                    val challenge = codes.remove(form["code"])
                    val verifier = form["code_verifier"].orEmpty()
                    val digest = java.util.Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                    if (challenge != null && challenge == digest) {
                        issued++
                        live += "r$issued"
                        MockResponse().setBody("""{"access_token":"a$issued","refresh_token":"r$issued","token_type":"Bearer","expires_in":1800}""")
                    } else {
                        MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant","error_description":"bad code"}""")
                    }
                }
                "/revoke" -> { live.remove(form["token"]); MockResponse() }
                "/logout" -> {
                    loggedOut = request.getHeader("Authorization") == "Bearer a$issued"
                    MockResponse().setResponseCode(if (loggedOut) 204 else 401)
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private val tokens = TokenServer()
    private val server = MockWebServer().apply { dispatcher = tokens; start() }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun registries(): GetServiceLocatorService {
        val registry = SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService()
        val interceptors = NetworkInterceptorProvider().apply { initialize(context) }
        val akamai = AkamaiHeadersInterceptor.create(emptyList(), emptyList(), object : AkamaiHeadersProvider {
            override fun getSecondaryHeader() = "x-b" to "2"
            override fun getPrimaryHeader() = "x-a" to "1"
        })
        SessionNetworkClient(
            ApiServiceProvider(), registry, CookieJarServiceManager.getOrCreateInstance(), interceptors,
            AuthenticationEnvironment.NonProduction(server.url("/").toString()), context, akamai,
        ) { mapOf("x-preview" to "on") }.applyNetworkConfigs()
        registry.registerRevokeSessionsClient(ApiServiceProvider().createClient(NetworkConfig(baseUrl = server.url("/").toString())))
        return registry as GetServiceLocatorService
    }

    private fun refresh(repository: AuthTokenRepository, token: String) = runBlocking {
        repository.refreshToken("refresh_token", "v", "app://cb", token, "client", "", "5.2")
    }

    @Test
    fun refreshRotatesTokensAndLogoutRevokesTheRefreshToken() = runBlocking {
        val locator = registries()
        val repository = AuthTokenRepository(locator.getCacheRegistry().getAuthService())

        val first = (refresh(repository, "r0") as Success).value
        assertEquals("a1" to "r1", first.accessToken to first.refreshToken)
        assertTrue(refresh(repository, "r0") is Failure)

        val logout = LogoutRemoteRepository(
            locator.getApiRegistry().getLogoutService(),
            locator.getCacheRegistry().getRevokeTokenService(),
            locator.getTokenRegistry().getRevokeSessionsService(),
        )
        assertTrue(logout.logout(first.accessToken, first.tokenType, "s1", "bm") is Success)
        assertTrue(tokens.loggedOut)
        assertTrue(logout.revokeToken("r1") is Success)
        assertTrue(tokens.live.isEmpty())
        val afterRevoke = (refresh(repository, "r1") as Failure).error
        assertTrue(afterRevoke is ApiError.SessionExpired || afterRevoke.statusCode == 400)
    }

    @Test
    fun aDownServerIsAPoorConnection() {
        val repository = AuthTokenRepository(registries().getCacheRegistry().getAuthService())
        server.shutdown()
        val error = (refresh(repository, "r0") as Failure).error
        assertTrue(error.toString(), error is ApiError.PoorConnectionError)
    }

    @Test
    fun authSessionServiceRefreshesTheStoredSessionAndKeepsItOnRejection() = runBlocking {
        registries()
        val prefs = AppContextHelper(context)
        prefs.putString("REFRESH_TOKEN", "r0")
        prefs.putString("CODE_VERIFIER_KEY", "v0")
        val env = AuthenticationEnvironment.NonProduction(server.url("/").toString())
        val service = AuthSessionService().apply {
            initialize(context, AuthConfig("client", "secret", "app://cb", "5.2", "bm", "openid", "st"), UnauthenticatedConfig("app://cb", "5.2"), env)
        }

        val renewed = (service.authenticatedSession().first() as Success).value
        assertEquals("a1" to "r1", renewed.accessToken to renewed.refreshToken)
        assertEquals(listOf("a1", "r1", "v0"), listOf("ACCESS_TOKEN", "REFRESH_TOKEN", "CODE_VERIFIER_KEY").map(prefs::getString))
        val guest = (service.guestSession().first() as Success).value
        assertEquals("a2", guest.accessToken)
        assertEquals("a2", LocalAccessTokenProvider().apply { initialize(context) }.getAccessToken())

        prefs.putString("REFRESH_TOKEN", "forged")
        assertTrue(service.authenticatedSession().first() is Failure)
        assertEquals("a2", prefs.getString("ACCESS_TOKEN"))
        // An empty read leaves a breadcrumb, so the app's tracker must be up.
        TrackerRegistry.setEventTracker(EventTracker(context))
        prefs.remove("REFRESH_TOKEN")
        assertTrue(service.authenticatedSession().first() is Failure)
        assertEquals(1, server.requestCount - 2)
    }

    @Test
    fun logoutEndsTheSessionRevokesTheRefreshTokenAndClearsTheStore() = runBlocking {
        val locator = registries()
        val prefs = AppContextHelper(context)
        prefs.putString("REFRESH_TOKEN", "r0")
        val service = AuthSessionService().apply {
            initialize(context, AuthConfig("client", "secret", "app://cb", "5.2", "bm", "openid", "st"), UnauthenticatedConfig("app://cb", "5.2"),
                AuthenticationEnvironment.NonProduction(server.url("/").toString()))
        }
        assertTrue(service.authenticatedSession().first() is Success)
        TrackerRegistry.setEventTracker(EventTracker(context))
        val logout = LogoutUseCase(
            LogoutRemoteRepository(
                locator.getApiRegistry().getLogoutService(),
                locator.getCacheRegistry().getRevokeTokenService(),
                locator.getTokenRegistry().getRevokeSessionsService(),
            ),
            TrackedAccessTokenPreference(TokenStore(prefs)),
            "bm",
            SessionRepository(locator.getApiRegistry().sessionService, SessionStore(context)),
        )

        assertTrue(logout.logout("s1").first() is Success)
        assertTrue(tokens.loggedOut)
        assertTrue(tokens.live.isEmpty())
        assertEquals(listOf(null, null), listOf("ACCESS_TOKEN", "REFRESH_TOKEN").map(prefs::getString))
        // Signed out, the stored session cannot be renewed any more.
        assertTrue(service.authenticatedSession().first() is Failure)
    }

    @Test
    fun anonymousSignInGetsACodeWithPkceAndStoresTheToken() = runBlocking {
        registries()
        val manager = AnonymousTokenServiceManager.getOrCreateInstance().getAnonymousTokenService()
        manager.initialize(context, AnonConfig("http://127.0.0.1/cb", "5.2", "bm", "openid"),
            AuthenticationEnvironment.NonProduction(server.url("/").toString())) { false }

        val (tokens1, _) = (manager.fetchAnonymousToken().first() as Success).value
        assertEquals("a1", tokens1.accessToken)
        val prefs = AppContextHelper(context)
        assertEquals(listOf("a1", "r1"), listOf("ACCESS_TOKEN", "REFRESH_TOKEN").map(prefs::getString))

        tokens.forgeState = true
        assertTrue(manager.fetchAnonymousToken().first() is Failure)
        assertEquals("a1", prefs.getString("ACCESS_TOKEN"))
    }

    @Test
    fun credentialsAreCheckedByTheSignInFlow() = runBlocking {
        val flows = PingFlowRepository(registries().getCacheRegistry().getFlowService())

        val completed = (flows.login("shopper", "right", "f1", "tmx1", emptyMap()) as Success).value
        assertEquals("COMPLETED" to "c-flow", completed.status to completed.authorizeResponse.code)
        assertTrue(tokens.flowCookie.orEmpty(), tokens.flowCookie.orEmpty().contains("tmxSessionID=tmx1"))

        val rejected = (flows.login("shopper", "wrong", "f1", "tmx1", emptyMap()) as Failure).error
        assertEquals(2000, rejected.code)
        assertTrue((flows.login("shopper", "right", "gone", "tmx1", emptyMap()) as Failure).error is ApiError.NotFound)
        server.shutdown()
        assertTrue((flows.login("shopper", "right", "f1", "tmx1", emptyMap()) as Failure).error is ApiError.PoorConnectionError)
    }
}
