/*
 * Calls OneTimePaymentRepository.makeOneTimePayment against a WalletServer and checks how each
 * server answer maps to Success or Failure, and what happens to the balance. An accepted payment
 * and a rejected one both come back as Success, holding SuccessResponse or NonSuccessResponse. A
 * refusal over the balance, an unknown account and a closed server all come back as Failure with
 * Error.Unknown. body builds the request, and only the amount and the bank account id vary.
 */
package payments.onetime

import com.valvirex.wallet.barclays.domain.card.payment.single.model.MakePaymentBodyRequestAmount
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequestData
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.OneTimePaymentItemResponseMapper
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import wallet.sessionClient
import java.io.IOException
import java.math.BigDecimal

class OneTimePaymentRepositoryTest {
    private val server = WalletServer().start()

    /**
     * The base URL is a parameter so that a test can point the repository at a server it has
     * already stopped. The session client still comes from the live server.
     */
    private fun repository(baseUrl: String = server.baseUrl()) = OneTimePaymentRepository(
        Retrofit.Builder().baseUrl(baseUrl).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(OneTimePaymentApi::class.java),
        OneTimePaymentItemResponseMapper(),
    )

    private fun body(amount: String, bankAccountId: String = "bank-1") = OneTimePaymentRequest(
        OneTimePaymentRequestData(
            MakePaymentBodyRequestAmount(amount, "USD"), "ONE_TIME", "I authorize", bankAccountId,
            "2026-12-14", "2026-12-14T10:00:00.000-05:00", "2026-12-14T09:59:00.000-05:00",
        )
    )

    @After
    fun stop() = server.stop()

    @Test
    fun `an accepted payment is scheduled and lowers the balance`() = runBlocking {
        val result = repository().makeOneTimePayment("acc-100", body("50.75"))

        val paid = (result as Success).value as OneTimePaymentItemResponse.SuccessResponse
        assertEquals("50.75", paid.amount)
        assertTrue(paid.confirmationNumber.startsWith("CNF"))
        // Worked: the account starts at 250.75, the balance the refusal test expects to keep, so
        // 250.75 − 50.75 = 200.00.
        assertEquals(BigDecimal("200.00"), server.balance("acc-100"))
    }

    @Test
    fun `a payment over the balance is refused and leaves the balance as it was`() = runBlocking {
        // 900.0 is more than the 250.75 balance, which the next assertion expects to stay
        // unchanged.
        val result = repository().makeOneTimePayment("acc-100", body("900.0"))

        // Retrofit gives no body() for a 500, so the repository's ServerError branch is not reached
        // and the refusal is Unknown.
        assertTrue((result as Failure).error is Error.Unknown)
        assertEquals(BigDecimal("250.75"), server.balance("acc-100"))
    }

    @Test
    fun `a bank account not on file is a refused payment, not an error`() = runBlocking {
        // The server answers this unknown bank account id with a REJECTED payment and a reason,
        // not with an error status.
        val result = repository().makeOneTimePayment("acc-100", body("10.0", bankAccountId = "bank-x"))

        val refused = (result as Success).value as OneTimePaymentItemResponse.NonSuccessResponse
        assertEquals("REJECTED", refused.status)
        assertEquals("Bank account not on file", refused.reason)
    }

    @Test
    fun `an unknown account and an unreachable server both give Unknown`() = runBlocking {
        val notFound = repository().makeOneTimePayment("acc-missing", body("10.0"))
        assertTrue((notFound as Failure).error is Error.Unknown)

        // A server that is started and then stopped gives a URL with nothing listening, so the
        // call fails with an IOException.
        val closed = WalletServer().start()
        val url = closed.baseUrl()
        closed.stop()
        val unreachable = repository(url).makeOneTimePayment("acc-100", body("10.0"))
        assertTrue(((unreachable as Failure).error as Error.Unknown).throwable is IOException)
    }

    @Test
    fun `an unreachable server's failure carries the exception's message`() = runBlocking {
        val closed = WalletServer().start()
        val url = closed.baseUrl()
        closed.stop()
        val error = (repository(url).makeOneTimePayment("acc-100", body("10.0")) as Failure).error

        assertNotNull(error.message)
        // The failure's message must be the thrown exception's own message, and it must not be
        // null.
        assertEquals(error.throwable!!.message, error.message)
    }
}
