/*
 * Runs MakePaymentFragment against a local WalletServer. It checks that a valid amount is posted
 * and confirmed and that an amount over the limit is refused on the device. It also checks how
 * MakePaymentViewModel.parseAmount reads typed amounts. The fragment gets its view model from a
 * factory built on the test's Retrofit, so its calls land on the server, whose balance and
 * payments list the tests inspect.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import app.HomeScreenWalk.Companion.settle
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import wallet.sessionClient
import java.math.BigDecimal

// A one-time payment toward the store card, posted to the card stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakePaymentFragmentTest {
    /**
     * A new server for each test instance, stopped after each test.
     */
    private val server = WalletServer().start()
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    private fun show(): View {
        // The factory built on this Retrofit supplies the view model, so its requests reach the
        // local server.
        val fragment = MakePaymentFragment(MakePaymentFragment.factory(retrofit))
        fragment.arguments = bundleOf("cardId" to "card-100", "accountId" to "acc-100")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun aPaymentIsPostedAndItsConfirmationShown() {
        val root = show()
        val bank = root.findViewById<TextView>(R.id.bankAccountText)
        // The bank account text is filled only once the fragment's data has loaded, and submitting
        // before that would race it.
        settle { bank.text.isNotEmpty() }

        root.findViewById<EditText>(R.id.amountInput).setText("50")
        root.findViewById<View>(R.id.submitButton).performClick()
        val confirmation = root.findViewById<TextView>(R.id.confirmationText)
        settle { confirmation.text.isNotEmpty() }

        assertTrue(confirmation.text.toString(), confirmation.text.contains("CNF"))
        // After the payment, the server reports 200.75 as the balance of acc-100.
        assertEquals(BigDecimal("200.75"), server.balance("acc-100"))
        assertEquals(1, server.payments.size)
        // The amount reaches the server as an object whose value is a string with two decimal
        // places.
        assertEquals("50.00", server.payments[0]["amount"].asJsonObject["value"].asString)
    }

    @Test
    fun anAmountOverTheBalanceIsRefusedBeforeAnythingIsSent() {
        val root = show()
        val bank = root.findViewById<TextView>(R.id.bankAccountText)
        settle { bank.text.isNotEmpty() }

        root.findViewById<EditText>(R.id.amountInput).setText("900")
        root.findViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(root.context.getString(R.string.card_payment_invalid_amount), root.findViewById<TextView>(R.id.errorText).text.toString())
        // The list of payments the server received stays empty.
        assertTrue(server.payments.isEmpty())
    }

    @Test
    fun amountsAreReadAsMoney() {
        // The currency sign and grouping commas are dropped and the scale is set to two places, so
        // 1000.5 becomes 1000.50.
        assertEquals(BigDecimal("1000.50"), MakePaymentViewModel.parseAmount("$1,000.5", null))
        // The second argument is a cap: 12 against 12.0 passes as 12.00, and 12.01 against it
        // gives null.
        assertEquals(BigDecimal("12.00"), MakePaymentViewModel.parseAmount(" 12 ", 12.0))
        assertNull(MakePaymentViewModel.parseAmount("12.01", 12.0))
        // Zero, a negative amount, more than two decimal places or a word all give null.
        assertNull(MakePaymentViewModel.parseAmount("0", null))
        assertNull(MakePaymentViewModel.parseAmount("-5", null))
        assertNull(MakePaymentViewModel.parseAmount("1.005", null))
        assertNull(MakePaymentViewModel.parseAmount("ten", null))
    }
}
