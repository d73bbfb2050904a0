/*
 * Runs the sign-in, refresh, logout and anonymous-token clients over real HTTP. Every test calls
 * registries(), which has SessionNetworkClient apply its configs to the shared registry and then
 * registers a revoke-sessions client; the repositories take their services from that registry.
 * Tests sign in through the flow client and exchange the flow's code for tokens. They then check
 * token rotation, revocation, the tokens stored in preferences and how errors are mapped, stopping
 * the server or marking it unavailable to cause connection failures.
 */
package app.authentication

import akamai.AkamaiHeadersInterceptor
import app.AppStubServer
import app.openSignInFlow
import akamai.AkamaiHeadersProvider
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import auth.logout.LogoutRemoteRepository
import auth3.AuthTokenRepository
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import com.valvirex.common.network.library.domain.NetworkConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import platform.AppContextHelper
import auth.flow.api.PingFlowRepository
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

/** The authentication clients built by SessionNetworkClient, registered through ServiceLoader, against the app's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthClientsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * A non-production environment carrying the server's base URL aims every auth client at the
     * local server.
     */
    private val env = AuthenticationEnvironment.NonProduction(server.baseUrl())

    @After
    fun tearDown() {
        server.stop()
    }

    private fun registries(): GetServiceLocatorService {
        val registry = SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService()
        val interceptors = NetworkInterceptorProvider().apply { initialize(context) }
        // Empty lists and fixed primary and secondary header pairs are enough to build the Akamai
        // interceptor.
        val akamai = AkamaiHeadersInterceptor.create(emptyList(), emptyList(), object : AkamaiHeadersProvider {
            override fun getSecondaryHeader() = "x-b" to "2"
            override fun getPrimaryHeader() = "x-a" to "1"
        })
        // The trailing lambda supplies an extra x-preview header. applyNetworkConfigs registers
        // the clients that the repositories below read back.
        SessionNetworkClient(
            ApiServiceProvider(), registry, CookieJarServiceManager.getOrCreateInstance(), interceptors, env, context, akamai,
        ) { mapOf("x-preview" to "on") }.applyNetworkConfigs()
        // This client is registered on its own, pointed at the server, because logoutRepository
        // reads the revoke-sessions service from the token registry.
        registry.registerRevokeSessionsClient(ApiServiceProvider().createClient(NetworkConfig(baseUrl = server.baseUrl())))
        // Returning the same registry as a locator means clients are registered and read back
        // through one object.
        return registry as GetServiceLocatorService
    }

    /**
     * Refreshes with grant type refresh_token; a null token is sent as an empty string.
     */
    private fun refresh(locator: GetServiceLocatorService, token: String?) = runBlocking {
        AuthTokenRepository(locator.getCacheRegistry().getAuthService()).refreshToken("refresh_token", "v", "app://cb", token.orEmpty(), "client", "", "5.2")
    }

    /** The shopper signs in through the registered flow client; the flow's code is exchanged on the token client. */
    private suspend fun signIn(locator: GetServiceLocatorService): TokenResponse {
        // login returns the completed flow, whose authorize code is then exchanged with grant type
        // authorization_code; either cast fails the test on a Failure.
        val flow = (PingFlowRepository(locator.getCacheRegistry().getFlowService())
            .login("shopper@example.com", "Passw0rd!", server.openSignInFlow(), "tmx1", emptyMap()) as Success).value
        return (AuthTokenRepository(locator.getCacheRegistry().getAuthService())
            .requestToken("authorization_code", "v", "app://cb", "st", flow.authorizeResponse.code, "client", "", "5.2") as Success).value
    }

    /**
     * Logout draws on three registries: the logout service from the API one, token revocation from
     * the cache one and session revocation from the token one.
     */
    private fun logoutRepository(locator: GetServiceLocatorService) = LogoutRemoteRepository(
        locator.getApiRegistry().getLogoutService(),
        locator.getCacheRegistry().getRevokeTokenService(),
        locator.getTokenRegistry().getRevokeSessionsService(),
    )

    private fun sessionService() = AuthSessionService().apply {
        // initialize has to run before any session call, and it gets the same environment, so the
        // service talks to the same server.
        initialize(context, AuthConfig("client", "secret", "app://cb", "5.2", "bm", "openid", "st"), UnauthenticatedConfig("app://cb", "5.2"), env)
    }

    @Test
    fun refreshRotatesTokensAndLogoutRevokesTheRefreshToken() = runBlocking {
        val locator = registries()
        val signedIn = signIn(locator)

        // Refresh rotates tokens: the new refresh token differs from the old one, and using the
        // old one again fails.
        val first = (refresh(locator, signedIn.refreshToken) as Success).value
        assertTrue(first.refreshToken != signedIn.refreshToken)
        assertTrue(refresh(locator, signedIn.refreshToken) is Failure)

        val logout = logoutRepository(locator)
        assertTrue(logout.logout(first.accessToken, first.tokenType, "s1", "bm") is Success)
        // The session has ended: its access token is no longer known.
        assertTrue(logout.logout(first.accessToken, first.tokenType, "s1", "bm") is Failure)
        // Once revoked, the refresh token is expected to fail, and the test accepts either
        // SessionExpired or a 400 status.
        assertTrue(logout.revokeToken(first.refreshToken.orEmpty()) is Success)
        val afterRevoke = (refresh(locator, first.refreshToken) as Failure).error
        assertTrue(afterRevoke is ApiError.SessionExpired || afterRevoke.statusCode == 400)
    }

    @Test
    fun aDownServerIsAPoorConnection() {
        val locator = registries()
        // The clients are built first and the server is then stopped, so the refresh reaches no
        // server; that must map to PoorConnectionError, not an HTTP error.
        server.stop()
        val error = (refresh(locator, "r0") as Failure).error
        // The first argument prints the actual error if the assertion fails.
        assertTrue(error.toString(), error is ApiError.PoorConnectionError)
    }

    @Test
    fun authSessionServiceRefreshesTheStoredSessionAndKeepsItOnRejection() = runBlocking {
        val prefs = AppContextHelper(context)
        // Seeds the store as a signed-in app would have it: a real refresh token from signIn and
        // the code verifier v0.
        prefs.putString("REFRESH_TOKEN", signIn(registries()).refreshToken.orEmpty())
        prefs.putString("CODE_VERIFIER_KEY", "v0")
        val service = sessionService()

        val renewed = (service.authenticatedSession().first() as Success).value
        // After renewal, the new access and refresh tokens are stored and the code verifier is
        // still v0.
        assertEquals(listOf(renewed.accessToken, renewed.refreshToken, "v0"), listOf("ACCESS_TOKEN", "REFRESH_TOKEN", "CODE_VERIFIER_KEY").map(prefs::getString))
        val guest = (service.guestSession().first() as Success).value
        // LocalAccessTokenProvider reads back the guest token, so guestSession is expected to
        // store its access token.
        assertEquals(guest.accessToken, LocalAccessTokenProvider().apply { initialize(context) }.getAccessToken())

        prefs.putString("REFRESH_TOKEN", "forged")
        // A forged refresh token fails, and the guest access token stays stored, so a rejection
        // leaves the store as it was.
        assertTrue(service.authenticatedSession().first() is Failure)
        assertEquals(guest.accessToken, prefs.getString("ACCESS_TOKEN"))
        // An empty read leaves a breadcrumb, so the app's tracker must be up; it sends nothing.
        TrackerRegistry.setEventTracker(EventTracker(context))
        prefs.remove("REFRESH_TOKEN")
        // The request count stays the same across the call, which shows that with no refresh token
        // stored the service fails without any network request.
        val sent = server.requestCount()
        assertTrue(service.authenticatedSession().first() is Failure)
        assertEquals(sent, server.requestCount())
    }

    @Test
    fun logoutEndsTheSessionRevokesTheRefreshTokenAndClearsTheStore() = runBlocking {
        val locator = registries()
        val prefs = AppContextHelper(context)
        prefs.putString("REFRESH_TOKEN", signIn(locator).refreshToken.orEmpty())
        val service = sessionService()
        val session = (service.authenticatedSession().first() as Success).value
        TrackerRegistry.setEventTracker(EventTracker(context))
        val logout = LogoutUseCase(
            logoutRepository(locator), TrackedAccessTokenPreference(TokenStore(prefs)), "bm",
            SessionRepository(locator.getApiRegistry().sessionService, SessionStore(context)),
        )

        // Logout is expected to clear both stored tokens, end the server session and revoke the
        // refresh token, as the next lines check.
        assertTrue(logout.logout("s1").first() is Success)
        assertEquals(listOf(null, null), listOf("ACCESS_TOKEN", "REFRESH_TOKEN").map(prefs::getString))
        assertTrue(logoutRepository(locator).logout(session.accessToken, "Bearer", "s1", "bm") is Failure)
        assertTrue(refresh(locator, session.refreshToken) is Failure)
        // Signed out, the stored session cannot be renewed any more.
        assertTrue(service.authenticatedSession().first() is Failure)
    }

    @Test
    fun anonymousSignInGetsACodeWithPkceAndStoresTheToken() = runBlocking {
        registries()
        // Only registries() is called above, and its return value is ignored; the manager gets the
        // server through env.
        val manager = AnonymousTokenServiceManager.getOrCreateInstance().getAnonymousTokenService()
        manager.initialize(context, UnauthenticatedConfig("http://127.0.0.1/cb", "5.2", "bm", "openid"), env) { false }

        // The second value of the pair is not needed here.
        val (tokens1, _) = (manager.fetchAnonymousToken().first() as Success).value
        val prefs = AppContextHelper(context)
        assertEquals(listOf(tokens1.accessToken, tokens1.refreshToken), listOf("ACCESS_TOKEN", "REFRESH_TOKEN").map(prefs::getString))

        server.unavailable = true
        // A failed fetch leaves the access token stored by the earlier fetch in place.
        assertTrue(manager.fetchAnonymousToken().first() is Failure)
        assertEquals(tokens1.accessToken, prefs.getString("ACCESS_TOKEN"))
    }

    @Test
    fun credentialsAreCheckedByTheSignInFlow() = runBlocking {
        val flows = PingFlowRepository(registries().getCacheRegistry().getFlowService())

        val completed = (flows.login("shopper@example.com", "Passw0rd!", server.openSignInFlow(), "tmx1", emptyMap()) as Success).value
        assertEquals("COMPLETED", completed.status)
        // The first recorded request is skipped; the second is expected to carry the tmxSessionID
        // cookie built from the tmx1 argument.
        server.takeRequest()
        val cookie = server.takeRequest().getHeader("Cookie").orEmpty()
        assertTrue(cookie, cookie.contains("tmxSessionID=tmx1"))

        // A wrong password fails, and the error keeps the HTTP status 401.
        val rejected = (flows.login("shopper@example.com", "wrong", server.openSignInFlow(), "tmx1", emptyMap()) as Failure).error
        assertEquals(401, rejected.statusCode)
        // An unknown flow id, gone, maps to NotFound; once the server is stopped, the same call
        // maps to PoorConnectionError.
        assertTrue((flows.login("shopper@example.com", "Passw0rd!", "gone", "tmx1", emptyMap()) as Failure).error is ApiError.NotFound)
        server.stop()
        assertTrue((flows.login("shopper@example.com", "Passw0rd!", "gone", "tmx1", emptyMap()) as Failure).error is ApiError.PoorConnectionError)
    }
}
