/*
 * Runs CardSummaryViewModel against a local WalletServer, through a Retrofit-backed
 * RemoteCardSummaryRepository and the real CardSummaryUseCase. Cards are first loaded by session
 * using an access token from server.signIn. The view model's LiveData is then read by pumping
 * Robolectric's main looper in await. The mapper's clock is fixed, so the day count until a due
 * date is the same on every run.
 */
package cardsummary.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.CardSummaryInfo
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.ToolbarCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mapper.CreditCardSummaryUiMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import java.text.SimpleDateFormat
import java.util.Locale

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CardSummaryViewModelTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts its own server here, and
     * stop() shuts it down.
     */
    private val server = WalletServer().start()
    private val repository = RemoteCardSummaryRepository(
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(CardSummaryApi::class.java)
    )
    private val useCase = CardSummaryUseCase(repository, Dispatchers.Unconfined)
    /**
     * The lambda supplies a fixed current time, parsed in the US locale, so daysUntilDue stays
     * stable. The first test's due date falls six days after it.
     */
    private val mapper = CreditCardSummaryUiMapper { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2026-12-14 18:30")!! }

    @After
    fun stop() = server.stop()

    /**
     * Idles the main looper and checks for a value up to 500 times, 10 ms apart, which is about
     * five seconds in all, before failing with "no value".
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
    fun `the signed-in customer's card is summarised with its due date`() {
        // Loading by session fills the repository first, and the view model then reads that card
        // by id.
        val cards = runBlocking { useCase.loadCardsBySession("session-1", server.signIn("cust-1001")) }
        assertEquals(listOf("card-100"), cards?.map { it.id })

        val viewModel = CardSummaryViewModel(useCase, mapper)
        viewModel.loadCardSummary("card-100")

        // Both amounts come formatted with a dollar sign, cents and a thousands separator. The
        // last field is the day count measured from the fixed clock.
        assertEquals(CardSummaryInfo("card-100", "acc-100", "$250.75", "$4,749.25", "12/20/2026", 6), viewModel.cardSummary.await())
        assertEquals(ToolbarCardInfo("Valvirex Rewards Mastercard", "1234"), viewModel.toolbarCardInfo.await())
    }

    @Test
    fun `a card the wallet does not hold leaves the summary empty without a crash`() {
        // The default uncaught handler is swapped for one that collects errors, so anything thrown
        // during the load shows up as a list entry. The previous handler is restored in finally.
        val crashes = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            val viewModel = CardSummaryViewModel(useCase, mapper)
            // card-999 is not among the wallet's cards, so the summary stays null.
            viewModel.loadCardSummary("card-999")
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(viewModel.cardSummary.value)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun `a card with nothing due has no due date`() {
        // Signing in as cust-2002 fills the repository with card-200, which getCard then reads
        // directly for the mapper.
        runBlocking { useCase.loadCardsBySession("session-2", server.signIn("cust-2002")) }
        val summary = mapper.mapCardSummary(runBlocking { repository.getCard("card-200") })

        // With nothing due, both the due date and the day count map to null, and the balance shows
        // as $0.00.
        assertNull(summary.paymentDueDate)
        assertNull(summary.daysUntilDue)
        assertEquals("$0.00", summary.currentBalance)
    }

    @Test
    fun `an access token the server did not issue gives no cards`() {
        // A token that signIn never returned yields an empty list rather than null.
        assertEquals(emptyList<Any>(), runBlocking { useCase.loadCardsBySession("session-3", "forged") })
    }
}
