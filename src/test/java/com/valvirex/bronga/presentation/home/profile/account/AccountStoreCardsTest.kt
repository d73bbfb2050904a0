/*
 * Checks the account screen's store-card section against a local WalletServer. A card session
 * saved in shared preferences lists the customer's cards; without one, the section shows a sign-in
 * tile. AccountFragment gets the token storage and a card summary use case through its two
 * lambdas, and the use case calls the server through Retrofit with Gson. firstTile builds the
 * screen and polls until the section's first tile is laid out, and each test then clicks it and
 * checks where the controller went. The server is stopped after each test.
 */
package com.valvirex.bronga.presentation.home.profile.account

import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import barclays.storage.BarclaysTokenStorage
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer

// The account screen's store-card section (BarclaysWalletAdapter) over the card stand-in: the saved
// card session's cards open their summary; without a session the sign-in tile opens the card sign-in page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountStoreCardsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = WalletServer().start()
    /**
     * The session lives in a preferences file named for this test. Robolectric gives each test a
     * fresh application, so a test starts with no saved session unless it stores one.
     */
    private val session = BarclaysTokenStorage(app.getSharedPreferences("account-cards-test", Context.MODE_PRIVATE))
    private val useCase = CardSummaryUseCase(RemoteCardSummaryRepository(
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build().create(CardSummaryApi::class.java)
    ))

    @After
    fun stop() = server.stop()

    private val nav = homeGraph(app).apply {
        navigate(R.id.accountFragment)
    }

    /** The store-card section's first tile once the section has loaded. */
    private fun firstTile(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = AccountFragment({ session }, { useCase })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.accountDetailsSecondListRv)
        // Tries up to 300 rounds of 20 ms, about six seconds, because the cards load
        // asynchronously. Each round idles the main looper, lays out the list at 1080 by up to
        // 4000, and returns the first child once one exists.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            if (list.childCount > 0) return list.getChildAt(0)
            Thread.sleep(20)
        }
        throw AssertionError("the store-card section stayed empty")
    }

    @Test
    fun aSavedCardSessionsCardOpensItsSummary() {
        // The token comes from the server's sign-in for cust-1001, whose card is card-100 on
        // account acc-100 per the assertions below.
        session.setAccessToken(server.signIn("cust-1001"))
        session.setCustomerId("cust-1001")
        firstTile().performClick()
        // Idling through one second of looper time lets delayed work posted after the click run
        // before the destination is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals(R.id.card_summary_fragment, nav.currentDestination?.id)
        assertEquals("card-100", nav.currentBackStackEntry?.arguments?.getString("cardId"))
        assertEquals("acc-100", nav.currentBackStackEntry?.arguments?.getString("accountId"))
    }

    @Test
    fun withoutACardSessionTheSignInTileOpensTheCardSignInPage() {
        firstTile().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals(R.id.card_sign_in_fragment, nav.currentDestination?.id)
    }
}
