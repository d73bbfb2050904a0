/*
 * Attaches TransactionsListFragment or SearchTransactionsFragment to a themed Robolectric activity
 * and reads the merchant names from the rows its RecyclerView lays out. Each fragment gets a
 * Retrofit on server.sessionClient() for a local WalletServer, and "acc-100" as its account
 * argument. Rows are produced asynchronously, so tests first wait with settle for the adapter to
 * fill. They then call merchants(), which forces a layout pass so that adapter items become child
 * views that can be read.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import app.HomeScreenWalk.Companion.settle
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import wallet.sessionClient

// The card's transactions as the card stand-in serves them: pending and by month, and the search.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsListFragmentTest {
    private val server = WalletServer().start()
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    private fun show(fragment: Fragment): View {
        fragment.arguments = bundleOf("accountId" to "acc-100")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * The RecyclerView only creates child views during layout, so this method measures it and lays
     * it out by hand. Rows beyond 4000 pixels of height would get no child view and would be
     * missing from the returned list.
     */
    private fun merchants(root: View): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.transactionsList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Names are read from each laid-out row's conceptText, in screen order from the top.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.conceptText).text.toString() }
    }

    @Test
    fun pendingTransactionsComeFirstAndAMonthShowsItsPostedOnes() {
        val root = show(TransactionsListFragment(retrofit))
        val list = root.findViewById<RecyclerView>(R.id.transactionsList)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // Before any month is picked, the first row is a pending transaction.
        assertEquals("Coffee Cart", merchants(root).first())

        val spinner = root.findViewById<Spinner>(R.id.monthSpinner)
        // first throws NoSuchElementException if the spinner has no entry with this label, which
        // fails the test here.
        val november = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "November 2026" }
        spinner.setSelection(november)
        // Waiting for a merchant of that month shows the new month's rows have replaced the
        // earlier list.
        settle { merchants(root).contains("City Fuel") }

        // The month shows exactly these two posted rows in this order, without the pending row
        // that opened the list.
        assertEquals(listOf("Corner Grocer", "City Fuel"), merchants(root))
    }

    @Test
    fun theSearchFindsAMerchantOverPastMonthsOrSaysNothingMatches() {
        val root = show(SearchTransactionsFragment(retrofit))
        val list = root.findViewById<RecyclerView>(R.id.transactionsList)
        // The lower-case query finds "Corner Grocer", so the match ignores case. It finds two rows
        // from different months.
        root.findViewById<EditText>(R.id.searchInput).setText("grocer")
        root.findViewById<View>(R.id.searchButton).performClick()
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Corner Grocer", "Corner Grocer"), merchants(root))

        root.findViewById<EditText>(R.id.searchInput).setText("bakery")
        root.findViewById<View>(R.id.searchButton).performClick()
        val empty = root.findViewById<TextView>(R.id.emptyText)
        // A search with no result fills emptyText with the no-match message and leaves the adapter
        // with zero items.
        settle { empty.text.isNotEmpty() }
        assertEquals(root.context.getString(R.string.card_transactions_no_match), empty.text.toString())
        assertEquals(0, list.adapter?.itemCount)
    }
}
