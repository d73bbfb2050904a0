/*
 * Drives the wallet screen and the bonus cash screen it navigates to inside a Robolectric
 * AppCompatActivity, backed by an AppStubServer and an in-memory Room database. One WalletUseCase
 * feeds both WalletSharedViewModel and WalletCashViewModel, so both screens read the same server
 * account and the same database. The order matters: the wallet fragment is committed and given the
 * nav controller before the row click, and the "action" argument read back from the navigation
 * entry is what the cash fragment is built with. Because the list fills in asynchronously, the
 * test repeatedly idles the main looper and lays the list out before it asserts on the list's
 * text, the show-code dialog and the clipboard.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.cash

import app.bearerRetrofit
import app.shopperToken
import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.wallet.OffersWalletItemMapper
import app.wallet4.WalletApi
import barclays.storage.BarclaysTokenStorage
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.profile.wallet.WalletFragment
import com.valvirex.bronga.presentation.home.shared.viewmodel.WalletSharedViewModel
import domain.wallet.bonuscash.BonusCashHelper
import domain.wallet.bonuscash.WalletBonusCashMapper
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
import walletcash.WalletCashViewModel

// The wallet's bonus cash row opens the brand's bonus cash, read from the stand-in's wallet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletGapCashSuperCashFragmentTest {
    /**
     * Started when the class is constructed, so each test instance gets its own server, which
     * stop() shuts down.
     */
    private val server = AppStubServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the DAO run on the test thread without Room rejecting the call.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BrongaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    /**
     * The wallet API goes through a Retrofit carrying the shopper's bearer token, and the use case
     * is paired with the in-memory database's wallet DAO.
     */
    private fun walletUseCase(): WalletUseCase = WalletUseCase(server.bearerRetrofit(server.shopperToken()).create(WalletApi::class.java), db.walletDao())

    /**
     * Walks the view tree depth first and puts a view's own text before its children's, so a
     * layout holding TextViews "a" then "b" gives ["a", "b"]; hidden views are included.
     */
    private fun View.texts(): List<String> =
        (if (this is TextView) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList())

    @Test
    fun theCashRowOpensTheBrandsBonusCashWithItsUnexpiredCodes() {
        val useCase = walletUseCase()
        // The card summary Retrofit is built with a null token, while the wallet API uses the
        // shopper token.
        val walletViewModel = WalletSharedViewModel(useCase, BarclaysTokenStorage(context.getSharedPreferences("cash-test", Context.MODE_PRIVATE)),
            CardSummaryUseCase(RemoteCardSummaryRepository(server.bearerRetrofit(null).create(CardSummaryApi::class.java))))
        // The theme is set before setup() runs onCreate, so the fragments inflate against the app
        // theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val wallet = WalletFragment(viewModelFactory { initializer { walletViewModel } })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, wallet).commitNow()
        val nav = homeGraph(context).apply {
            navigate(R.id.wallet_fragment)
        }
        // The controller must be attached to the fragment's view before onItemClick, or navigation
        // from the click has no controller to find.
        Navigation.setViewNavController(wallet.requireView(), nav)

        walletViewModel.onItemClick(5, null)
        // Runs the work posted to the main looper so the navigation has happened before the
        // destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.walletGapCashSuperCashDest, nav.currentDestination?.id)
        // The nullable Int is passed straight into the cash fragment's arguments, as the
        // navigation delivered it.
        val action = nav.currentBackStackEntry?.arguments?.getInt("action")
        assertEquals(5, action)

        val mapper = WalletBonusCashMapper(OffersWalletItemMapper(activity), BonusCashHelper(), activity)
        val cash = WalletGapCashSuperCashFragment(viewModelFactory { initializer { WalletCashViewModel(useCase, mapper) } })
            .apply { arguments = bundleOf("action" to action) }
        // replace removes the wallet fragment's view, so the later lookups only see the cash
        // screen.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, cash).commitNow()
        val list = cash.requireView().findViewById<RecyclerView>(R.id.bonusCashList)
        // Each round idles the looper and lays the list out again; once at least 3 rows exist, the
        // 20 ms sleep is skipped for that round.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // AT_MOST lets the list size itself to its content, up to 6000 px, so several rows get
            // bound instead of only the first.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 6000)
            if (list.childCount >= 3) return@repeat
            Thread.sleep(20)
        }

        val texts = list.texts().joinToString("|")
        // The total is matched through the same string resource, with "$30.00" as its argument, so
        // it is independent of the resource's wording.
        assertTrue(texts, context.getString(R.string.bonus_cash_total, "$30.00") in texts)
        assertTrue(texts, "Sam" in texts && "GAPCASH20" in texts && "GAPCASH10" in texts)
        assertFalse(texts, "GAPCASHOLD" in texts || "SAVE10" in texts)

        // The !! fails the test if no holder is bound at adapter position 1 after the layout
        // rounds.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bonusCashShowCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the latest dialog is not an androidx AlertDialog.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // Only the "GAPCASH" prefix is checked, so copying either shown code passes.
        assertTrue(clip?.getItemAt(0)?.text.toString(), clip?.getItemAt(0)?.text.toString().startsWith("GAPCASH"))
    }
}
