/*
 * Checks PaymentOptionsRepositoryImpl against WalletServer. The API is built under the server's
 * ux/mobile/ path with the server's session client, and each call returns a Success or a Failure
 * carrying Error.Unknown. The server serves options and sign-on links for account acc-100;
 * acc-missing gets neither.
 */
package app.payment2

import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import wallet.sessionClient

class PaymentOptionsRepositoryImplTest {
    private val server = WalletServer().start()
    private val repository = PaymentOptionsRepositoryImpl(
        Retrofit.Builder().baseUrl(server.baseUrl() + "ux/mobile/").client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(PaymentOptionsApi::class.java)
    )

    @After
    fun stop() = server.stop()

    @Test
    fun `payment options list the bank accounts, balances and due date`() = runBlocking {
        val data = (repository.fetchPaymentOptions("acc-100") as Success).value.data

        assertEquals(listOf("Checking 1234", "Savings 5678"), data.bankAccounts.map { it.nickname })
        // Amounts are compared as doubles in the order current balance, statement balance, minimum
        // due. amountOptions is nullable, hence the !!.
        assertEquals(listOf(250.75, 180.40, 35.00), data.amountOptions!!.let { listOf(it.currentBalance, it.statementBalance, it.minimumDue) })
        assertEquals("2026-12-20", data.dateOptions.dueDate)
    }

    @Test
    fun `a sign-on link is issued for the account and the page asked for`() = runBlocking {
        val url = (repository.fetchSsoUrl("acc-100", SsoActivityType.MANAGE_EXTERNAL_ACCOUNT) as Success).value.data.ssoRedirectUrl

        // The link ends in a token. The server records in ssoLinks which account and activity type
        // each token was issued for, so the test can confirm both values reached it.
        val token = url.substringAfterLast('/')
        assertTrue(url.startsWith(server.baseUrl() + "sso/"))
        assertEquals("acc-100" to "MANAGE_EXTERNAL_ACCOUNT", server.ssoLinks[token])
    }

    @Test
    fun `an unknown account gets neither options nor a link`() = runBlocking {
        // Each call turns a failed request into Error.Unknown, each with its own fixed message.
        assertEquals("Unable to get Payment Options", ((repository.fetchPaymentOptions("acc-missing") as Failure).error as Error.Unknown).message)
        assertEquals("Unable to get SSO URL", ((repository.fetchSsoUrl("acc-missing", SsoActivityType.ADD_EXTERNAL_ACCOUNT) as Failure).error as Error.Unknown).message)
    }
}
