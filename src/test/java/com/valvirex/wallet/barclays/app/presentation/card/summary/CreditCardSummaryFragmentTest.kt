/*
 * Checks what CreditCardSummaryFragment shows and where its buttons lead, run in Robolectric
 * against a local WalletServer. Here the summary use case sits on a plain Retrofit without
 * server.sessionClient(), and the fragment gets only the use case and the token storage. show()
 * attaches a fresh fragment to a new themed activity on every call. Tests that expect data store a
 * token before calling it. The navigation test hands the view a controller from homeGraph. The
 * last test also installs a process-wide network client in a locator and must clear it again in
 * its finally block.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import app.HomeScreenWalk.Companion.settle
import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import barclays.storage.BarclaysTokenStorage
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer

// A store card's summary read from the card stand-in with the customer's card session.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardSummaryFragmentTest {
    private val server = WalletServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val session = BarclaysTokenStorage(context.getSharedPreferences("summary-test", Context.MODE_PRIVATE))
    private val useCase = CardSummaryUseCase(RemoteCardSummaryRepository(
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build().create(CardSummaryApi::class.java)
    ))

    @After
    fun stop() = server.stop()

    /**
     * Each call builds its own activity, so the fragment's started intents are recorded on that
     * activity and not on a shared one.
     */
    private fun show(cardId: String): View {
        val fragment = CreditCardSummaryFragment(useCase, session)
        fragment.arguments = bundleOf("cardId" to cardId, "accountId" to "acc-100")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun theSummaryShowsTheCardsBalanceAndCredit() {
        session.setAccessToken(server.signIn("cust-1001"))
        val root = show("card-100")
        val balance = root.findViewById<TextView>(R.id.currentBalanceValue)
        // The text stays empty until the asynchronous summary load has bound it, so non-empty text
        // marks the end of the load.
        settle { balance.text.isNotEmpty() }

        // Amounts come out as dollar strings with a thousands separator, as in "$4,749.25".
        assertEquals("$250.75", balance.text.toString())
        assertEquals("$4,749.25", root.findViewById<TextView>(R.id.availableCreditValue).text.toString())
        assertEquals("Valvirex Rewards Mastercard", root.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertFalse(root.findViewById<View>(R.id.loader).visibility == View.VISIBLE)
    }

    @Test
    fun withoutACardSessionNothingIsShownAndTheLoaderStops() {
        val root = show("card-100")
        // Without a stored token the loader still has to stop, and the balance text is left empty
        // rather than filled with a placeholder.
        settle { root.findViewById<View>(R.id.loader).visibility != View.VISIBLE }

        assertEquals("", root.findViewById<TextView>(R.id.currentBalanceValue).text.toString())
    }

    @Test
    fun transactionsAndAutomaticPaymentsOpenFromTheSummaryForItsAccount() {
        // Navigating to the summary first makes it the current destination, so the button clicks
        // navigate from the summary entry as they would in the app.
        val nav = homeGraph(context).apply {
            navigate(R.id.card_summary_fragment, bundleOf("cardId" to "card-100", "accountId" to "acc-100"))
        }
        val root = show("card-100")
        // Navigation.findNavController on this view, or on any child of it, now returns this
        // controller, with no NavHostFragment involved.
        Navigation.setViewNavController(root, nav)

        root.findViewById<View>(R.id.transactionsButton).performClick()
        assertEquals(R.id.transactions_fragment, nav.currentDestination?.id)
        // The account id must be forwarded to the transactions screen under the same "accountId"
        // key.
        assertEquals("acc-100", nav.currentBackStackEntry?.arguments?.getString("accountId"))
        // Returning to the summary means the second click also starts from the summary
        // destination.
        nav.popBackStack()

        root.findViewById<View>(R.id.automaticPaymentsButton).performClick()
        assertEquals(R.id.automatic_payments_fragment, nav.currentDestination?.id)
    }

    @Test
    fun theCardMenuOpensFromTheSummaryAndItsSignOutEndsTheCardSession() {
        // This is a separate storage from `session`, backed by its own preferences file. The
        // sign-out at the end is checked against this one.
        val cardSession = BarclaysTokenStorage(context.getSharedPreferences("barclays_session", Context.MODE_PRIVATE))
        cardSession.setAccessToken(server.signIn("cust-1001"))
        cardSession.setCustomerId("cust-1001")
        // The expiry is stored as a millisecond timestamp string ten minutes ahead. For example, a
        // current time of 1,000,000 ms stores "1600000".
        cardSession.setExpiresIn((System.currentTimeMillis() + 600_000).toString())
        // This replaces a process-wide locator singleton. The finally block resets it to null so
        // later tests do not inherit a client pointing at this stopped server.
        app.services.locator.SetNetworkClientLocator.getInstance().setNetworkClient = barclays.cards.BarclaysNetworkProvider().also {
            it.setNetworkClient(Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build())
        }
        try {
            // The same token is copied into the fragment's storage so that the summary loads and
            // the toolbar title gets filled.
            session.setAccessToken(cardSession.getAccessToken()!!)
            val root = show("card-100")
            // A filled title shows the summary has loaded before the menu button is clicked.
            settle { root.findViewById<TextView>(R.id.toolbarTitle).text.isNotEmpty() }
            root.findViewById<View>(R.id.cardMenuButton).performClick()
            val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            // The account id travels inside a bundle extra named "EXTRAS_BARCLAYS" rather than as
            // a top-level extra.
            assertEquals("acc-100", started.getBundleExtra("EXTRAS_BARCLAYS")!!.getString("accountId"))

            // The recorded intent is used to actually create and start the menu activity, so its
            // sign-out runs for real.
            val menu = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
            // The sign-out view may appear only after the menu has loaded, so the test waits until
            // it exists before clicking it.
            settle { menu.findViewById<View>(com.valvirex.wallet.barclays.R.id.textSignOut) != null }
            menu.findViewById<View>(com.valvirex.wallet.barclays.R.id.textSignOut).performClick()
            // Idling the main looper runs whatever the sign-out posted before the two assertions
            // below are checked.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(menu.isFinishing)
            assertNull(cardSession.getAccessToken())
        } finally {
            app.services.locator.SetNetworkClientLocator.getInstance().setNetworkClient = null
        }
    }
}
