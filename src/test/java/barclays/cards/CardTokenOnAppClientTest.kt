/*
 * Shows the app-wide Retrofit from AppContainer rejecting a card transactions call with 401 before
 * the card sign-in and accepting it with 200 after. The init block resets shared singletons,
 * installs an event tracker and points the QA environment at AppStubServer before any test runs;
 * stop shuts the server down and resets the singletons again. The sign-in view model is built from
 * a URL builder, a token use case on the same Retrofit, the local session use case and fixed
 * scopes. It is then given a redirect carrying a code, and the test waits for its result by
 * running the main looper.
 */
package barclays.cards

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.*
import app.core.AppDependencies
import app.services.locator.SetNetworkClientLocator
import app.signin.*
import auth.AuthDataSource
import auth.signin.config.SignInScopesDataSource
import barclays.session.*
import barclays.signin.BarclaysSignInViewModel
import barclays.usecase.LocalSessionTokenUseCase
import com.valvirex.bronga.config.AppContainer
import environment.EnvironmentManager
import jwt.JwtDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.NetworkContextProvider
import transactions.data.CardTransactionsApi

// The app's client carries BarclaysInterceptorProvider's interceptors: after the card sign-in its card calls send the card token.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardTokenOnAppClientTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    /**
     * Clearing first drops any container or locator left by an earlier test, so
     * AppContainer.getInstance builds against this server's address.
     */
    init {
        clear()
        TrackerRegistry.setEventTracker(EventTracker(context))
        EnvironmentManager(context).setEnvironment("QA", server.baseUrl())
    }

    @After
    fun stop() = server.stop().also { clear() }

    /**
     * Resets the three shared holders that this test touches: the container, the dependency
     * registry and the network client locator.
     */
    private fun clear() {
        AppContainer.reset()
        AppDependencies.clear()
        SetNetworkClientLocator.getInstance().setNetworkClient = null
    }

    @Test
    fun afterTheCardSignInTheAppsClientSendsTheCardToken() {
        // The sign-in and the transactions API are both created from this one Retrofit, so the
        // later 200 shows that the session stored by sign-in reaches calls on this same client.
        val retrofit = AppContainer.getInstance(context).retrofit()
        val transactions = retrofit.create(CardTransactionsApi::class.java)
        assertEquals(401, runBlocking { transactions.getAuthorizations("acc-100") }.code())

        // The card sign-in over the app's client keeps the card session where the card services keep it.
        val session = BarclaysSessionRepository(AuthDataSource(NetworkContextProvider(context)))
        val signIn = BarclaysSignInViewModel(
            SignInUrlBuilder(object : SignInUrlConfig {
                override val baseUrl = server.baseUrl() + "oauth/authorize"; override val redirectUri = "app://barclays/callback"
                override val clientId = "wallet-app"; override val product = "card"; override val scope = "openid"
            }),
            GetAccessTokenBarclaysUseCase(
                BarclaysTokenRepository(JwtDecoder(), RemoteTokenDataSource(retrofit.create(BarclaysTokenApi::class.java))), Dispatchers.Unconfined
            ),
            LocalSessionTokenUseCase(session),
            object : SignInScopesDataSource { override val scopes = "openid accounts"; override val defaultScopes = "openid" },
        )
        // The redirect URI carries code-1001-a as its code query parameter.
        signIn.handleRedirect(Uri.parse("app://barclays/callback?code=code-1001-a"))
        // Up to 300 passes of running the main looper and sleeping 10 ms, about three seconds in
        // all, stopping once signInSuccess has a value.
        repeat(300) { if (signIn.signInSuccess.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(true, signIn.signInSuccess.value)

        assertEquals(200, runBlocking { transactions.getAuthorizations("acc-100") }.code())
        // The server maps each access token it issued to a customer, which ties the stored session
        // token to cust-1001.
        assertEquals("cust-1001", server.cards.accessTokens[session.getAccessToken()])
    }
}
