/*
 * Drives BarclaysSignInViewModel through sign-in against a local WalletServer. startSignIn builds
 * the authorize URL from the SignInUrlConfig, and handleRedirect takes the callback Uri whose code
 * GetAccessTokenBarclaysUseCase exchanges over Retrofit. The session is read back through
 * BarclaysSessionRepository, backed by SharedPreferences, and through LocalSessionTokenUseCase.
 * Results arrive on the LiveData signInSuccess, errorEvents and loading, so the tests pump
 * Robolectric's main looper while polling for them.
 */
package barclays.signin

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.signin.SignInUrlBuilder
import app.signin.SignInUrlConfig
import auth.signin.config.SignInScopesDataSource
import barclays.session.BarclaysSessionRepository
import barclays.session.BarclaysTokenApi
import barclays.session.BarclaysTokenRepository
import barclays.session.GetAccessTokenBarclaysUseCase
import barclays.session.RemoteTokenDataSource
import barclays.storage.BarclaysTokenStorage
import barclays.usecase.LocalSessionTokenUseCase
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException
import jwt.JwtDecoder
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BarclaysSignInViewModelTest {
    private val server = WalletServer().start()
    /**
     * The assertions read session state straight from this repository, in the SharedPreferences
     * file barclays-test.
     */
    private val session = BarclaysSessionRepository(
        BarclaysTokenStorage(
            ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("barclays-test", Context.MODE_PRIVATE)
        )
    )
    private val localSession = LocalSessionTokenUseCase(session)
    private val viewModel = BarclaysSignInViewModel(
        SignInUrlBuilder(object : SignInUrlConfig {
            // This base URL already carries a query, so the builder's parameters follow with &, as
            // the first test's URL check expects.
            override val baseUrl = server.baseUrl() + "oauth/authorize?locale=en_US"
            override val redirectUri = "app://barclays/callback"
            override val clientId = "wallet-app"
            override val product = "card"
            override val scope = "openid"
        }),
        GetAccessTokenBarclaysUseCase(
            BarclaysTokenRepository(
                JwtDecoder(),
                RemoteTokenDataSource(
                    Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                        .create(BarclaysTokenApi::class.java)
                )
            ),
            Dispatchers.Unconfined,
        ),
        localSession,
        object : SignInScopesDataSource {
            override val scopes = "openid accounts"
            override val defaultScopes = "openid"
        },
    )

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each round so posted LiveData
     * values land. Returns the first non-null value and otherwise fails.
     */
    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /**
     * Same polling for any condition, for cases where the LiveData already holds an older non-null
     * value that await would return at once.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun `a redirect with a code signs the customer in and saves the session`() {
        viewModel.startSignIn()
        assertTrue(viewModel.getSignInUrl().value!!.contains("&client_id=wallet-app&scope=openid&grant_type=authorization_code&redirect_uri=app://barclays/callback&"))

        // The callback's code query parameter is what gets exchanged for tokens.
        viewModel.handleRedirect(Uri.parse("app://barclays/callback?code=code-1001-a"))

        assertTrue(viewModel.signInSuccess.await())
        assertEquals("cust-1001", session.getCustomerId())
        // The saved token must be one the server issued for this customer.
        assertEquals("cust-1001", server.accessTokens[localSession.getToken()])
        assertFalse(localSession.isExpired())
    }

    @Test
    fun `a code used twice is refused and nothing is saved`() {
        viewModel.handleRedirect(Uri.parse("app://barclays/callback?code=code-2002-a"))
        assertTrue(viewModel.signInSuccess.await())
        // Clearing here lets the later checks prove that the refused second exchange saved
        // nothing.
        session.clearSession()

        viewModel.handleRedirect(Uri.parse("app://barclays/callback?code=code-2002-a"))
        // signInSuccess still holds true from the first sign-in, so wait for it to flip to false
        // instead of using await.
        awaitUntil { viewModel.signInSuccess.value == false }

        // The server refuses a reused code, and the repository surfaces that as
        // RefreshTokenExpired wrapped in Error.Unknown.
        assertTrue((viewModel.errorEvents.await().error as Error.Unknown).throwable is BarclaysNetworkException.RefreshTokenExpired)
        assertNull(session.getCustomerId())
        assertTrue(localSession.isExpired())
    }

    @Test
    fun `a redirect without a code is an error unless it is a login-assist page`() {
        viewModel.handleRedirect(Uri.parse("app://barclays/callback?loginAssist=true"))
        // One idle lets any posted error land before checking that a loginAssist redirect posts
        // none.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.errorEvents.value)

        viewModel.handleRedirect(Uri.parse("app://barclays/callback?error=access_denied"))
        assertTrue(viewModel.errorEvents.await().error is Error.Unknown)
        // After the error, loading is back to false.
        assertFalse(viewModel.loading.value!!)
    }
}
