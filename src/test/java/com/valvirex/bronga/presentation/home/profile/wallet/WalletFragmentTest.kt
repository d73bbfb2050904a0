/*
 * Tests WalletFragment in Robolectric against AppStubServer, with a real WalletSharedViewModel
 * wired to an in-memory Room database, a card session kept in shared preferences and a
 * card-summary API. viewModel() builds that model, show() hosts the fragment in a themed activity
 * with a factory returning that exact model, and until() idles, lays out and polls. Every shown
 * screen is recorded so stop() can wait for its load to end before closing the database and the
 * server. The tests cover the rows with and without a card session, a failed forced refresh, the
 * navigation each row click asks for and where the card sign-in row leads.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import app.bearerRetrofit
import app.shopperToken
import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.wallet4.WalletApi
import barclays.storage.BarclaysTokenStorage
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.bronga.presentation.home.shared.viewmodel.WalletSharedViewModel
import kotlinx.coroutines.Dispatchers
import androidx.navigation.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wallet.WalletUseCase

// The wallet screen over the stand-in backend: the signed-in shopper's loyalty rows and store card.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletFragmentTest {
    /**
     * Started for each test instance and stopped in stop().
     */
    private val server = AppStubServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    // Opened here, on the test thread: a first open on the use case's IO thread takes Room's close lock in its
    // open callback, and db.close() in stop() would deadlock with it (close holds that lock and waits for the open).
    private val db = Room.inMemoryDatabaseBuilder(context, BrongaDatabase::class.java).allowMainThreadQueries().build()
        .also { it.openHelper.writableDatabase }
    /**
     * Each hosted root with its view model, for stop() to wait on.
     */
    private val shown = mutableListOf<Pair<View, WalletSharedViewModel>>()
    /**
     * Card-session storage over the wallet-test preferences; a test that wants the store card
     * stores a token in it before showing the screen.
     */
    private val session = BarclaysTokenStorage(context.getSharedPreferences("wallet-test", Context.MODE_PRIVATE))

    @After
    fun stop() {
        // Each shown screen started loadWallet(); let it finish its database work before the database closes.
        shown.forEach { (root, viewModel) -> until(root) { viewModel.loading.value == false } }
        db.close()
        server.stop()
    }

    /**
     * The wallet Retrofit sends the shopper's bearer token and the use case stores through
     * walletDao; the card-summary Retrofit is built with null instead of a token, and the session
     * storage goes to the view model itself.
     */
    private fun viewModel(): WalletSharedViewModel = WalletSharedViewModel(
        WalletUseCase(server.bearerRetrofit(server.shopperToken()).create(WalletApi::class.java), db.walletDao()),
        session,
        CardSummaryUseCase(RemoteCardSummaryRepository(server.bearerRetrofit(null).create(CardSummaryApi::class.java))),
    )

    private fun show(viewModel: WalletSharedViewModel): View {
        // The factory hands back the view model passed in, so the test inspects the same instance
        // the screen observes.
        val fragment = WalletFragment(viewModelFactory { initializer { viewModel } })
        // Themed before setup() so the activity is created with AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow adds the fragment synchronously, so requireView() works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().also { shown += it to viewModel }
    }

    /**
     * Up to 300 rounds of about 20 ms: run main-looper work, measure at 1080 wide and at most 6000
     * high, lay out, then test the condition. The layout pass matters because a RecyclerView
     * creates its rows only when laid out. Running out of rounds returns quietly and leaves the
     * failure to the caller's assertions.
     */
    private fun until(view: View, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 1080, 6000)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first text of every TextView under this view, hidden or not.
     */
    private fun View.texts(): List<String> =
        (if (this is TextView) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList())

    @Test
    fun theWalletListsTheLoyaltyTierAndTheStoreCardTheServersHold() {
        // A card session for cust-1001 is stored before the screen is shown, so the store card row
        // can load.
        session.setAccessToken(server.cards.signIn("cust-1001"))
        val root = show(viewModel())
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the balance text is bound, then checks all rows in one pass.
        until(root) { "$250.75" in list.texts() }

        val texts = list.texts()
        assertTrue(texts.toString(), "$250.75" in texts)
        assertTrue(texts.toString(), "Valvirex Rewards Mastercard" in texts)
        assertTrue(texts.toString(), context.getString(R.string.wallet_title_option_loyalty) in texts)
        assertTrue(texts.toString(), context.getString(R.string.wallet_general_header) in texts)
    }

    @Test
    fun withoutACardSessionTheWalletOffersTheCardSignInInstead() {
        val viewModel = viewModel()
        val root = show(viewModel)
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Both conditions: rows exist and the load has ended.
        until(root) { list.childCount > 0 && viewModel.loading.value == false }

        // No token was stored, so the state reports an empty one and the list offers the card
        // sign-in row.
        assertEquals(true, viewModel.walletState.value?.isBarclaysTokenEmpty)
        assertTrue(list.texts().toString(), context.getString(R.string.wallet_manage_cards) in list.texts())
    }

    @Test
    fun aRefreshTheServerFailsKeepsTheStoredWalletShown() {
        val viewModel = viewModel()
        val root = show(viewModel)
        until(root) { viewModel.walletState.value != null && viewModel.loading.value == false }

        // The failure starts only after the first load has filled walletState, so only the forced
        // refresh is refused.
        server.unavailable = true
        viewModel.loadWallet(forceRefresh = true)
        until(root) { viewModel.loading.value == false }
        // The stored wallet stays in walletState and the overlay stays hidden after the failed
        // refresh.
        assertTrue(viewModel.walletState.value != null)
        assertFalse(root.findViewById<View>(R.id.overlay).isShown)
    }

    @Test
    fun tappingRowsLeadsToTheirScreens() {
        val viewModel = viewModel()
        // Only its card id and account id matter here; both reappear in the expected navigations.
        val card = WalletItem.BarclaysCardItem("card-100", "Card", 0, "1234", "$1.00", "acc-100", 12, creditLimit = "$2.00")
        val seen = mutableListOf<WalletSharedViewModel.Navigation>()
        // observeForever needs no lifecycle owner; the list records the values it is given.
        viewModel.navigation.observeForever { seen += it }

        // Five clicks, four expected navigations in order: with a card, 12 and 14 lead to the card
        // summary and a payment; without one, 9 leads to the membership tab and 5 to the wallet
        // cash for 5, while 12 records nothing.
        viewModel.onItemClick(12, card)
        viewModel.onItemClick(14, card)
        viewModel.onItemClick(9, null)
        viewModel.onItemClick(5, null)
        viewModel.onItemClick(12, null)

        assertEquals(listOf(
            WalletSharedViewModel.Navigation.CardSummary("card-100", "acc-100"),
            WalletSharedViewModel.Navigation.MakePayment("card-100", "acc-100"),
            WalletSharedViewModel.Navigation.MyRewards(WalletSharedViewModel.TAB_MEMBERSHIP),
            WalletSharedViewModel.Navigation.WalletCash(5),
        ), seen)
    }

    @Test
    fun theCardSignInRowOpensTheCardSignInPage() {
        val viewModel = viewModel()
        val root = show(viewModel)
        // homeGraph gives a nav controller for the home graph; setting it on the root lets the
        // fragment's navigation find it.
        val nav = homeGraph(context)
        Navigation.setViewNavController(root, nav)

        // Clicking row 13 is expected to navigate to card_sign_in_fragment.
        viewModel.onItemClick(13, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.card_sign_in_fragment, nav.currentDestination?.id)
    }
}
