package com.valvirex.bronga.presentation.home.profile.wallet

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.prefs2.WelcomePreferences
import barclays.storage.BarclaysTokenStorage
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.MyRewardsRedeemEarnFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.wallet.barclays.app.presentation.card.menu.CardMenuFragment
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import wallet.signInShopper
import java.time.Duration

// The wallet, its rewards and its store card, walked from the app's start (HomeActivity) as the stand-in's signed-in shopper.
@RunWith(RobolectricTestRunner::class)
class WalletWalkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val cardSession = BarclaysTokenStorage(app.getSharedPreferences("barclays_session", Context.MODE_PRIVATE))
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        WelcomePreferences(app, false).reset()
        server.signInShopper(app)
        cardSession.clearSession()
    }

    @After
    fun tearDown() {
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        cardSession.clearSession()
        AppDependencies.clear()
        server.stop()
    }

    private fun idle(times: Int = 10) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }

    private fun open(link: String): ActivityScenario<HomeActivity> =
        ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, HomeActivity::class.java))

    private fun ActivityScenario<HomeActivity>.destination(): Int {
        var id = 0
        onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    private fun ActivityScenario<HomeActivity>.screen(): Fragment {
        lateinit var screen: Fragment
        onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
            screen = host.childFragmentManager.primaryNavigationFragment!!
        }
        return screen
    }

    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Waits until [text] is shown on the current screen and taps it (its nearest clickable view). */
    private fun ActivityScenario<HomeActivity>.tap(text: String) {
        var found: View? = null
        repeat(60) {
            if (found == null) {
                idle(1)
                found = screen().view?.let { find(it, text) }
            }
        }
        var view: View = found ?: error("\"$text\" not shown: ${screen().view?.texts()}")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Hands the sign-in page's web view a navigation to [url], as the page's redirect does. */
    private fun WebView.navigateTo(url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        if (!shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)) loadUrl(url)
        idle()
    }

    @Test
    fun theCardSignInFromTheWalletLeadsToTheCardSummary() {
        val wallet = open("gp://wallet")
        wallet.tap(app.getString(R.string.wallet_manage_cards))
        assertEquals(R.id.card_sign_in_fragment, wallet.destination())
        val web = (wallet.screen().requireView() as ViewGroup).let { root -> (0 until root.childCount).map(root::getChildAt) }
            .filterIsInstance<WebView>().single()
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "ux/mobile/v1/barclays/oauth/authorize?"))

        // A code the card issuer never gave is refused with a message, and the sign-in page opens again.
        web.navigateTo("app://barclays/callback?code=code-9999")
        repeat(30) { if (ShadowToast.getTextOfLatestToast() == null) idle(1) }
        assertEquals(app.getString(R.string.card_sign_in_refused), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.card_sign_in_fragment, wallet.destination())

        // The shopper signs in on the issuer's page (its form posted as the web view posts it) and is sent back with a code.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        assertTrue(client.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }.contains("<form"))
        val redirect = client.newCall(Request.Builder().url(page).post(FormBody.Builder().add("redirect_uri", "app://barclays/callback")
            .add("email", "pat@example.test").build()).build()).execute().use { it.header("Location")!! }
        web.navigateTo(redirect)
        repeat(30) { if (wallet.destination() != R.id.wallet_fragment) idle(1) }
        assertEquals(R.id.wallet_fragment, wallet.destination())

        wallet.tap("Valvirex Rewards Mastercard")
        assertEquals(R.id.card_summary_fragment, wallet.destination())
        val balance = wallet.screen().requireView().findViewById<TextView>(R.id.currentBalanceValue)
        repeat(30) { if (balance.text.isEmpty()) idle(1) }
        assertEquals("$250.75", balance.text.toString())

        // The card session reads the card's transactions too.
        wallet.tap(app.getString(R.string.card_transactions_title))
        assertEquals(R.id.transactions_fragment, wallet.destination())
        repeat(30) { if ("Coffee Cart" !in wallet.screen().requireView().texts()) idle(1) }
        assertTrue(wallet.screen().requireView().texts().toString(), "Coffee Cart" in wallet.screen().requireView().texts())
    }

    @Test
    fun theAccountsWalletLinkOpensTheWalletWhoseHelpRowOpensItsPage() {
        val home = open("gp://Home")
        repeat(30) { if (home.destination() != R.id.gap_main_fragment) idle(1) }
        home.onActivity { it.findViewById<View>(R.id.accountFragment).performClick() }
        idle()
        home.tap(app.getString(R.string.account_link_wallet))
        assertEquals(R.id.wallet_fragment, home.destination())

        home.tap(app.getString(R.string.offers_wallet_custom_help))
        lateinit var started: Intent
        home.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals("com.valvirex.bronga.presentation.webview.WebViewActivity", started.component?.className)
        assertEquals(server.baseUrl() + WalletFragment.REWARDS_HELP_PATH, started.getStringExtra("url"))
    }

    @Test
    fun theExpiredCashListShowsOnlyTheEndedPromos() {
        val rewards = open("gp://wallet/rewards/earn")
        repeat(30) { if (rewards.destination() != R.id.rewards_flow_nav_graph) idle(1) }
        val container = rewards.screen()
        var earn: MyRewardsRedeemEarnFragment? = null
        repeat(60) {
            earn = earn ?: container.childFragmentManager.fragments.filterIsInstance<MyRewardsRedeemEarnFragment>().firstOrNull()
            if (runCatching { earn!!.adapter.currentList }.getOrNull().isNullOrEmpty()) idle(1)
        }
        val expired = earn!!.adapter.currentList.filterIsInstance<MyRewardsEarnAndRedeemItem.ExpiredCashItem>()
        // The wallet's live promos (SAVE10, BIG25, ending 2027/01/31) and bonus cash stay out; the cash that ended 2025/02/01 is listed.
        assertEquals(listOf("GAPCASHOLD"), expired.map { it.promotionCode })
        assertEquals("GapCash ended 01/02/25", expired.single().subtext.toString())

        // The section's add-code action opens the bonus cash screen.
        val list = earn!!.requireView() as androidx.recyclerview.widget.RecyclerView
        list.scrollToPosition(earn!!.adapter.currentList.indexOfFirst { it is MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem })
        idle()
        var add: View = find(list, app.getString(R.string.wallet_expired_cash_add_code_action))!!
        while (!add.isClickable) add = add.parent as View
        add.performClick()
        idle()
        assertEquals(R.id.walletGapCashSuperCashDest, rewards.destination())
    }

    @Test
    fun theCardMenuNamesItsItemsAndOpensItsPagesOnTheBackend() {
        val (_, menu) = openCardMenu()
        val root = menu.get().window.decorView
        assertEquals(app.getString(R.string.card_menu_add_to_google_wallet), root.findViewById<TextView>(R.id.buttonAddToGoogleWallet).text.toString())
        listOf(R.string.card_menu_call_support, R.string.card_menu_success_title,
            R.string.card_menu_declined_title, R.string.card_menu_retry_title, R.string.card_menu_sign_out).forEach {
            assertTrue(root.texts().toString(), app.getString(it) in root.texts())
        }
        root.findViewById<View>(R.id.textPrivacyPolicy).performClick()
        idle()
        val page = shadowOf(menu.get()).nextStartedActivity
        assertEquals("com.valvirex.bronga.presentation.webview.WebViewActivity", page.component?.className)
        assertEquals(server.baseUrl() + "help/card-privacy", page.getStringExtra("url"))
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("url")!!).build()).execute().use { it.code })
    }

    /** Opens the wallet with a card session of the stand-in's card customer. */
    private fun openWalletWithCardSession(): ActivityScenario<HomeActivity> {
        cardSession.setAccessToken(server.cards.signIn("cust-1001"))
        cardSession.setCustomerId("cust-1001")
        cardSession.setExpiresIn((System.currentTimeMillis() + 900_000).toString())
        return open("gp://wallet")
    }

    /** Opens the card menu (the card wallet's own screen) from the card's summary in the wallet, as the stand-in's card customer. */
    private fun openCardMenu(): Pair<ActivityScenario<HomeActivity>, ActivityController<MainActivity>> {
        val wallet = openWalletWithCardSession()
        wallet.tap("Valvirex Rewards Mastercard")
        assertEquals(R.id.card_summary_fragment, wallet.destination())

        wallet.screen().requireView().findViewById<View>(R.id.cardMenuButton).performClick()
        lateinit var started: Intent
        wallet.onActivity { started = shadowOf(it).nextStartedActivity }
        val menu = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        idle()
        val host = menu.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CardMenuFragment)
        return wallet to menu
    }

    @Test
    fun theCardMenuPushesTheCardToGoogleWalletAndSaysItWasAdded() {
        val (_, menu) = openCardMenu()
        val root = menu.get().window.decorView
        // The issuer approves the card for the device wallet, so the button shows.
        val add = root.findViewById<View>(R.id.buttonAddToGoogleWallet)
        repeat(60) { if (!add.isShown) idle(1) }
        add.performClick()
        val added = app.getString(R.string.card_menu_default_snackbar_message)
        repeat(60) { if (added !in root.texts()) idle(1) }
        assertTrue(root.texts().toString(), added in root.texts())
    }

    @Test
    fun theTransactionsSearchFindsATransactionPostedToday() {
        val wallet = openWalletWithCardSession()
        wallet.tap("Valvirex Rewards Mastercard")
        wallet.tap(app.getString(R.string.card_transactions_title))
        wallet.screen().requireView().findViewById<View>(R.id.searchButton).performClick()
        idle()
        assertEquals(R.id.search_transactions_fragment, wallet.destination())
        val search = wallet.screen().requireView()
        search.findViewById<EditText>(R.id.searchInput).setText("deli")
        wallet.tap(app.getString(R.string.card_transactions_search))
        repeat(30) { if ("Market Deli" !in search.texts()) idle(1) }
        assertTrue(search.texts().toString(), "Market Deli" in search.texts())
    }

    @Test
    fun backFromTheCardMenuReturnsToTheCardInTheWallet() {
        val (wallet, menu) = openCardMenu()

        menu.get().onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(menu.get().isFinishing)
        // The menu's view goes with the screen (this crashed in the view-binding delegate's observer).
        menu.pause().stop().destroy()
        idle()
        assertEquals(R.id.card_summary_fragment, wallet.destination())
    }
}
