/*
 * Runs AutomaticPaymentsFragment against a local WalletServer through a Retrofit client. It checks
 * that setting up and cancelling an automatic payment reaches the server, reports through the
 * status callback and shows on screen. The statuses collect in navigation, whose size tells the
 * tests how many actions have finished, and server.subscriptions holds what the server stored for
 * each account. show builds a fresh activity and fragment on each call, so a second call reads the
 * saved payment back from the server.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import app.HomeScreenWalk.Companion.settle
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.AutomaticPaymentsBottomSheetFragment.SubscriptionStatus
import org.junit.After
import org.junit.Assert.assertEquals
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
import wallet.sessionClient

// Automatic payments of the store card, kept by the card stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutomaticPaymentsFragmentTest {
    /**
     * Started at construction. JUnit makes a new instance for each test, so each test gets its own
     * server, which stop shuts down.
     */
    private val server = WalletServer().start()
    /**
     * The fragment is handed this Retrofit, so its calls go to the local server with the server's
     * session client.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * Each status the fragment reports, in order: OnCreate after a setup and OnCancel after a
     * cancel.
     */
    private val navigation = mutableListOf<SubscriptionStatus>()

    @After
    fun stop() = server.stop()

    private fun show(): View {
        val fragment = AutomaticPaymentsFragment({ navigation.add(it) }, retrofit)
        fragment.arguments = bundleOf("accountId" to "acc-100")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val status = root.findViewById<TextView>(R.id.statusText)
        val banks = root.findViewById<Spinner>(R.id.bankAccountSpinner)
        val days = root.findViewById<Spinner>(R.id.daysSpinner)
        // Waits until the status text and both spinners are filled, so no test sets spinner
        // positions before the adapters hold items.
        settle { status.text.isNotEmpty() && (banks.adapter?.count ?: 0) > 0 && (days.adapter?.count ?: 0) > 0 }
        return root
    }

    /**
     * days and bank are spinner positions, not values. In the first test, position 3 is sent as 3
     * days and bank position 1 as bank-2.
     */
    private fun setUp(root: View, amount: String, days: Int, bank: Int) {
        root.findViewById<EditText>(R.id.amountInput).setText(amount)
        root.findViewById<Spinner>(R.id.daysSpinner).setSelection(days)
        root.findViewById<Spinner>(R.id.bankAccountSpinner).setSelection(bank)
        root.findViewById<View>(R.id.submitButton).performClick()
    }

    @Test
    fun settingUpAnAutomaticPaymentSendsItAndTheScreenShowsIt() {
        val first = show()
        assertEquals(first.context.getString(R.string.card_auto_payments_none), first.findViewById<TextView>(R.id.statusText).text.toString())
        assertEquals(11, first.findViewById<Spinner>(R.id.daysSpinner).adapter.count)

        setUp(first, "75", 3, 1)
        settle { navigation.isNotEmpty() }

        val created = navigation.single() as SubscriptionStatus.OnCreate
        assertEquals("Savings 5678", created.navigation.bankAccountNick)
        assertEquals("2026-12-20", created.navigation.paymentDue)
        // The server keeps subscriptions per account id. The single one stored must carry the
        // form's amount, days and bank id.
        val stored = server.subscriptions["acc-100"]!!.values.single()
        assertEquals(75.0, stored["amount"].asDouble, 0.0)
        assertEquals(3, stored["daysBeforeDueToProcess"].asInt)
        assertEquals("bank-2", stored["bankAccountId"].asString)

        // A second screen built after the first takes its status text from the subscription the
        // server stored.
        val again = show()
        assertEquals("Automatic payment of $75.00, 3 days before due date, from Savings 5678",
            again.findViewById<TextView>(R.id.statusText).text.toString())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.cancelButton).visibility)
    }

    @Test
    fun cancellingTheAutomaticPaymentRemovesItOnTheServer() {
        setUp(show(), "40", 0, 0)
        settle { navigation.isNotEmpty() }

        val root = show()
        root.findViewById<View>(R.id.cancelButton).performClick()
        // The first status came from the setup, so a size of 2 means the cancel has reported.
        settle { navigation.size == 2 }

        assertEquals(SubscriptionStatus.OnCancel, navigation.last())
        assertTrue(server.subscriptions["acc-100"]!!.isEmpty())
        assertEquals(root.context.getString(R.string.card_auto_payments_cancelled), root.findViewById<TextView>(R.id.statusText).text.toString())
    }

    @Test
    fun anAmountOfNothingIsRefusedBeforeAnythingIsSent() {
        val root = show()
        setUp(root, "0", 0, 0)
        // A single idle of the main looper is all this test allows before checking, and the empty
        // server then confirms that no request went out.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(root.context.getString(R.string.card_auto_payments_invalid_amount), root.findViewById<TextView>(R.id.errorText).text.toString())
        // isNullOrEmpty, because no subscription map may exist for the account at all.
        assertTrue(server.subscriptions["acc-100"].isNullOrEmpty())
    }
}
