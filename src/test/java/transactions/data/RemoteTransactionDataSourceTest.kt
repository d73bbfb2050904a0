/*
 * Builds the transaction stack for real and checks what comes out. The stack is a Retrofit
 * CardTransactionsApi on WalletServer with a signed-in session client, then
 * RemoteTransactionDataSource mapping through TransactionUiMapper, then TransactionRepository and
 * TransactionsUseCase. Recent items are pending authorizations, and a month's posted items survive
 * missing fields. Searches send the request type header, the date range and a trimmed keyword, and
 * an unknown account gives Error.Unknown.
 */
package transactions.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import card.transactions.mapping.TransactionUiMapper
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionType
import com.valvirex.wallet.barclays.data.card.transactions.RequestType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import usecase.TransactionsUseCase
import wallet.WalletServer
import wallet.sessionClient

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RemoteTransactionDataSourceTest {
    /**
     * Started for each test instance and stopped in stop(); sessionClient signs in on it before
     * any transaction call.
     */
    private val server = WalletServer().start()
    private val repository = TransactionRepository(
        RemoteTransactionDataSource(
            Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(CardTransactionsApi::class.java),
            TransactionUiMapper(ApplicationProvider.getApplicationContext<Application>()),
        )
    )

    /**
     * Dispatchers.Unconfined starts the use case's work on the calling thread, so first() inside
     * runBlocking gets the result directly.
     */
    private val useCase = TransactionsUseCase(repository, Dispatchers.Unconfined)

    @After
    fun stop() = server.stop()

    @Test
    fun `recent transactions are the pending authorizations`() = runBlocking {
        val items = (repository.getRecentTransactions("acc-100") as Success).value

        assertEquals(listOf("Coffee Cart"), items.map { it.concept })
        assertEquals(TransactionType.AUTHORIZED, items[0].transactionType)
        // The price comes back as display text with a dollar sign and two decimals.
        assertEquals("$4.50", items[0].price)
    }

    @Test
    fun `a month's posted transactions keep their rows when fields are missing`() = runBlocking {
        val items = (useCase.getTransactions("acc-100", "2026-11-01", "2026-11-30").first() as Success).value

        // Both posted rows come back in this order, and the second is kept even though it lacks
        // fields.
        assertEquals(listOf("Corner Grocer", "City Fuel"), items.map { it.concept })
        assertEquals(TransactionType.TRANSACTION, items[1].transactionType)
        // no city and no posting time: an empty location, and the row is still there
        assertEquals("", items[1].location)
        assertEquals("$35.00", items[1].price)
    }

    @Test
    fun `a search sends the date range and the trimmed keyword, and no keyword when it is blank`() = runBlocking {
        useCase.searchTransactions("acc-100", "2026-09-01", "2026-11-30", " grocer ").first()
        useCase.searchTransactions("acc-100", "2026-10-01", "2026-10-31", " ").first()

        // The first recorded request is the search with the padded keyword, and the next one is
        // the search with the blank keyword.
        val search = server.takeRequest()
        assertEquals(RequestType.BY_DATE_RANGE.headerValue, search.getHeader("requestType"))
        // The keyword arrives as grocer, with the spaces around it removed.
        assertEquals(listOf("2026-09-01", "2026-11-30", "grocer"), listOf("fromDate", "toDate", "keyword").map { search.requestUrl!!.queryParameter(it) })
        // A keyword of only a space is left out of the query entirely rather than sent empty.
        assertNull(server.takeRequest().requestUrl!!.queryParameter("keyword"))
    }

    @Test
    fun `an unknown account is a failure`() = runBlocking {
        val result = repository.getRecentTransactions("acc-missing")
        // The repository returns a Failure instead of throwing, and its error is of the Unknown
        // kind.
        assertTrue((result as Failure).error is Error.Unknown)
    }
}
