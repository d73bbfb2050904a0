/*
 * Runs PaymentHistoryViewModel over its real use case, repository and mapper against a
 * WalletServer, with the use case on Dispatchers.Unconfined. Each test calls loadPayments and then
 * waits on the payments or error LiveData with await, which runs main-looper work until a value
 * appears. The ordering test first makes a one-time payment through OneTimePaymentRepository, so
 * that the payment is in the history it loads.
 */
package paymenthistory

import android.app.Application
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.domain.card.payment.single.model.MakePaymentBodyRequestAmount
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequestData
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.OneTimePaymentItemResponseMapper
import app.payment.history.PaymentHistoryRepositoryImpl
import payment.history.PaymentHistoryUseCase
import payments.onetime.OneTimePaymentApi
import payments.onetime.OneTimePaymentRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import wallet.sessionClient

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = WalletServer().start()
    /**
     * One Retrofit serves the history API and, in the first test, the payment API, so both read
     * and write the same server state.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
    private val viewModel = PaymentHistoryViewModel(
        PaymentHistoryUseCase(PaymentHistoryRepositoryImpl(retrofit.create(PaymentHistoryApi::class.java)), Dispatchers.Unconfined),
        PaymentHistoryMapper(app),
    )

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds. Each pass idles the main looper so
     * posted values land, and the first non-null value is returned; otherwise it throws.
     */
    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun `a payment made now heads the history, returned ones show as failed`() {
        runBlocking {
            // runBlocking returns only after the payment call has finished, so the history loaded
            // next includes it.
            OneTimePaymentRepository(retrofit.create(OneTimePaymentApi::class.java), OneTimePaymentItemResponseMapper())
                .makeOneTimePayment(
                    "acc-100",
                    OneTimePaymentRequest(OneTimePaymentRequestData(MakePaymentBodyRequestAmount("25.0", "USD"), "ONE_TIME", "ok", "bank-2", "2026-12-14", "t1", "t0"))
                )
        }
        viewModel.loadPayments("acc-100")
        val rows = viewModel.getPayments().await()

        assertEquals(
            listOf("Payment Scheduled", "Payment Failed", "Payment Completed", "Payment Failed"),
            rows.map { it.concept }
        )
        // The mapper shows bank-2 as the last four characters of the account id, the date as
        // month/day/two-digit year, and 25.0 as $25.00.
        assertEquals(listOf("from Account nk-2", "12/14/26", "$25.00"), listOf(rows[0].location, rows[0].time, rows[0].price))
        val failed = ContextCompat.getColor(app, R.color.colorFailed)
        val default = ContextCompat.getColor(app, R.color.colorDefault)
        // RETURNED takes the failed colour; an unknown status is labelled Failed but keeps the default colour
        assertEquals(listOf(default, failed, default, default), rows.map { it.color })
    }

    @Test
    fun `an unknown account clears the list and posts the error`() {
        viewModel.loadPayments("acc-missing")

        // await returns an empty list here, not a missing value, so the failed load sets the list
        // to empty instead of leaving it unset.
        assertEquals(emptyList<Any>(), viewModel.getPayments().await())
        assertTrue(viewModel.errorEvents.await().error is Error.Unknown)
    }

    @Test
    fun `loading ends once the history arrives or fails`() {
        viewModel.loadPayments("acc-100")
        viewModel.getPayments().await()
        // Loading is read straight after await with no further idling, so it must already be false
        // when the list is posted.
        assertEquals(false, viewModel.getLoading().value)

        // The same view model is reused, so this checks that loading ends again on a second load,
        // one that fails.
        viewModel.loadPayments("acc-missing")
        viewModel.errorEvents.await()
        assertEquals(false, viewModel.getLoading().value)
    }
}
