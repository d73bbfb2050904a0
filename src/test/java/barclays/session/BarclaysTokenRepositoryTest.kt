/*
 * Checks BarclaysTokenRepository over real HTTP against a local WalletServer. A Retrofit
 * BarclaysTokenApi using Gson and pointed at the server feeds RemoteTokenDataSource, and
 * JwtDecoder decodes the id tokens. Each test exchanges a code through fetchAccessToken and
 * unwraps Success or Failure. The issued tokens are checked against the server's accessTokens map.
 */
package barclays.session

import android.app.Application
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException
import jwt.JwtDecoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BarclaysTokenRepositoryTest {
    private val server = WalletServer().start()
    private val repository = BarclaysTokenRepository(
        JwtDecoder(),
        RemoteTokenDataSource(
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(BarclaysTokenApi::class.java)
        ),
    )

    @After
    fun stop() = server.stop()

    /**
     * runBlocking gives a plain result from the suspend call. Redirect URI, grant type and scope
     * are fixed, so only the code varies.
     */
    private fun exchange(code: String) = runBlocking {
        repository.fetchAccessToken(code, "app://barclays/callback", "authorization_code", "openid")
    }

    @Test
    fun `a sign-in code gives tokens whose id token names the customer`() {
        val token = (exchange("code-1001-a") as Success).value

        assertEquals(900L, token.expiresIn)
        // The server records the customer each issued access token belongs to, which ties the
        // token to code-1001-a's customer.
        assertEquals("cust-1001", server.accessTokens[token.accessToken])
        assertEquals("cust-1001", repository.decodeIdToken(token.idToken!!)?.sub)
    }

    @Test
    fun `a refused sign-in code reads as an expired grant`() {
        // The casts fail the test unless the result is a Failure holding Error.Unknown.
        val error = (exchange("code-unknown") as Failure).error as Error.Unknown
        assertTrue(error.throwable is BarclaysNetworkException.RefreshTokenExpired)
    }

    @Test
    fun `a token that is not a JWT decodes to null`() {
        assertNull(repository.decodeIdToken("not-a-jwt"))
        // Three dot-separated parts with an undecodable middle part still give null rather than
        // throwing.
        assertNull(repository.decodeIdToken("a.%%%.c"))
    }
}
