/*
 * Builds ExternalAccountUseCase from three parts and checks both the add link and the manage link.
 * The parts are a payment options repository on WalletServer, a session repository over token
 * storage in shared preferences, and SsoUrlMapper. The HTTP client always carries a signed-in
 * token, yet the failing test shows that without a token in storage no link is requested.
 */
package wallet.payment.sso

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.payment2.PaymentOptionsApi
import app.payment2.PaymentOptionsRepositoryImpl
import barclays.session.BarclaysSessionRepository
import barclays.storage.BarclaysTokenStorage
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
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
import wallet.WalletServer
import wallet.sessionClient
import wallet.sso.SsoUrlMapper

// The link that opens the card issuer's bank-account pages, asked of the card stand-in with the card session.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalAccountUseCaseTest {
    private val server = WalletServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The session repository reads the access token from here; only the first test writes one,
     * taken from signIn.
     */
    private val storage = BarclaysTokenStorage(context.getSharedPreferences("sso-test", Context.MODE_PRIVATE))
    private val useCase = ExternalAccountUseCase(
        PaymentOptionsRepositoryImpl(
            Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(PaymentOptionsApi::class.java)
        ),
        BarclaysSessionRepository(storage),
        SsoUrlMapper(context),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun aSignedInCustomerGetsAOneTimeLinkTitledForItsPage() = runBlocking {
        storage.setAccessToken(server.signIn("cust-1001"))

        // single() expects each flow to emit exactly one value.
        val added = (useCase.addExternalAccount("acc-100").single() as Success).value
        val managed = (useCase.manageExternalAccount("acc-100").single() as Success).value

        assertEquals("Add a bank account", added.title)
        assertEquals("Manage bank accounts", managed.title)
        // The link ends with a one-time token after /sso/, and the server's ssoLinks maps that
        // token to the account and the page's purpose.
        val token = added.url.substringAfterLast("/sso/")
        assertEquals("acc-100" to "ADD_EXTERNAL_ACCOUNT", server.ssoLinks[token])
    }

    @Test
    fun withoutACardSessionNothingIsAsked() = runBlocking {
        assertTrue(useCase.addExternalAccount("acc-100").single() is Failure)
        // ssoLinks stays empty, so the failure came before any link request reached the server.
        assertTrue(server.ssoLinks.isEmpty())
    }
}
