/*
 * Runs CreditCardSummaryFragment inside a themed Robolectric activity against a local WalletServer
 * and checks which issuer page each button opens. show() builds the fragment from a use case and a
 * Retrofit that both sit on server.sessionClient(), so the summary and the page links come from
 * the same server. A click is followed by an activity start whose data URI ends in a link key, and
 * server.ssoLinks maps that key back to the account id and the kind of page asked for. Whether a
 * token is stored in the session before show() decides if any link is issued.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import app.HomeScreenWalk.Companion.settle
import android.app.Application
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import barclays.storage.BarclaysTokenStorage
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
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

// The card's detail and payment-option pages of the issuer open from the card summary with a one-time link.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardDetailsPagesTest {
    private val server = WalletServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val session = BarclaysTokenStorage(context.getSharedPreferences("details-test", Context.MODE_PRIVATE))
    /**
     * The fragment gets this Retrofit twice: once through the summary use case and once directly
     * as its third argument.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * The theme is set on the activity before setup() so that the fragment's views inflate with
     * AppTheme. The activity is built once per test instance, and shadowOf(activity) later reads
     * the intents it started.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @After
    fun stop() = server.stop()

    private fun show(): View {
        val fragment = CreditCardSummaryFragment(CardSummaryUseCase(RemoteCardSummaryRepository(retrofit.create(CardSummaryApi::class.java))), session, retrofit)
        fragment.arguments = bundleOf("cardId" to "card-100", "accountId" to "acc-100", "cardLastDigits" to "4321")
        // commitNow attaches the fragment synchronously, so requireView() on the next line has a
        // view to return instead of throwing.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun cardDetailsAndPaymentOptionsOpenTheIssuersPagesForTheAccount() {
        session.setAccessToken(server.signIn("cust-1001"))
        val root = show()

        root.findViewById<View>(R.id.cardDetailsButton).performClick()
        // nextStartedActivity removes the intent it returns. The ?: in the settle loop keeps a hit
        // from this first read rather than polling past it.
        var opened = shadowOf(activity).nextStartedActivity
        settle { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        // The key is everything after the last "/sso/". For example, a URI ending in ".../sso/abc"
        // gives "abc", which is the key ssoLinks is indexed by.
        val details = opened.data.toString().substringAfterLast("/sso/")
        assertEquals("acc-100" to "ADD_EXTERNAL_ACCOUNT", server.ssoLinks[details])

        root.findViewById<View>(R.id.paymentOptionsButton).performClick()
        opened = null
        settle { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals("acc-100" to "MANAGE_EXTERNAL_ACCOUNT", server.ssoLinks[opened.data.toString().substringAfterLast("/sso/")])
        // Once both pages have opened, the loader must not be left visible.
        assertTrue(root.findViewById<View>(R.id.loader).visibility != View.VISIBLE)
    }

    @Test
    fun withoutACardSessionNoPageOpensAndTheLoaderStops() {
        val root = show()
        val loader = root.findViewById<View>(R.id.loader)
        // Waits for the initial summary load to finish first, so the settle after the click
        // reflects the click's own attempt.
        settle { loader.visibility != View.VISIBLE }

        root.findViewById<View>(R.id.cardDetailsButton).performClick()
        settle { loader.visibility != View.VISIBLE }

        // Without a token, the click starts no activity and the server records no link at all.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(server.ssoLinks.isEmpty())
    }
}
