package com.valvirex.bronga.presentation.home.profile.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CompletionInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import barclays.storage.BarclaysTokenStorage
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.buy.rewards.PromoBonusCashBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.MyRewardsRedeemEarnFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.MyRewardsTrackPointsFragment
import com.valvirex.wallet.barclays.app.presentation.card.menu.CardMenuFragment
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import wallet.signInShopper

// The wallet, its rewards and its store card, walked from the app's start (HomeActivity) as the stand-in's signed-in shopper.
class WalletWalkTest : HomeScreenWalk() {
    /**
     * Card-session storage over the named preferences file, cleared before and after each test so
     * a card sign-in stays within its test.
     */
    private val cardSession = BarclaysTokenStorage(app.getSharedPreferences("barclays_session", Context.MODE_PRIVATE))

    @Before
    fun setUp() {
        // Database cleared first, then the shopper signed in, then any card session dropped.
        clearDatabase()
        server.signInShopper(app)
        cardSession.clearSession()
    }

    /**
     * A test that destroyed its menu itself is skipped; any other menu is paused, stopped and
     * destroyed before the stores are cleared again.
     */
    @After
    fun tearDown() {
        // The card menu's activity goes with the test that opened it, before home closes.
        cardMenu?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.destroy()
        idle()
        clearDatabase()
        cardSession.clearSession()
    }

    /**
     * Text of shown views only, so hidden tabs and gone rows don't count.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Waits until [text] is shown on the current screen and taps it (its nearest clickable view). */
    private fun tap(text: String) {
        var found: View? = null
        // Up to 300 polls with one idle step each; once the text is found the remaining rounds do
        // nothing.
        repeat(300) {
            if (found == null) {
                idle(1)
                found = screen()!!.view?.let { find(it, text) }
            }
        }
        // When the text never shows, the failure lists every text that was shown.
        var view: View = found ?: error("\"$text\" not shown: ${screen()!!.view?.texts()}")
        // Climbs from the label to its first clickable ancestor, since the click may belong to a
        // containing row.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Ten idle steps for the click's navigation and loading to settle.
        idle(10)
    }

    /**
     * Depth-first; a hidden view's whole subtree is skipped, and the first match wins.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Hands the sign-in page's web view a navigation to [url], as the page's redirect does. */
    private fun WebView.navigateTo(url: String) {
        // A minimal request reporting a main-frame redirect GET with no gesture and no headers.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // The page's WebViewClient sees the URL first, as with a real redirect; only if it
        // declines is the URL loaded into the web view.
        if (!shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)) loadUrl(url)
        idle(10)
    }

    @Test
    fun theCardSignInFromTheWalletLeadsToTheCardSummary() {
        launch("gp://wallet")
        tap(app.getString(R.string.wallet_manage_cards))
        assertEquals(R.id.card_sign_in_fragment, destination())
        // The sign-in WebView is a direct child of the screen's root; single() fails unless there
        // is exactly one.
        val web = (screen()!!.requireView() as ViewGroup).let { root -> (0 until root.childCount).map(root::getChildAt) }
            .filterIsInstance<WebView>().single()
        val page = shadowOf(web).lastLoadedUrl
        // The page loaded is the server's authorize endpoint with a query.
        assertTrue(page, page.startsWith(server.baseUrl() + "ux/mobile/v1/barclays/oauth/authorize?"))

        // A code the card issuer never gave is refused with a message, and the sign-in page opens again.
        web.navigateTo("app://barclays/callback?code=code-9999")
        // Up to 30 idle steps for the refusal toast to appear.
        repeat(30) { if (ShadowToast.getTextOfLatestToast() == null) idle(1) }
        assertEquals(app.getString(R.string.card_sign_in_refused), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.card_sign_in_fragment, destination())

        // The shopper signs in on the issuer's page (its form posted as the web view posts it) and is sent back with a code.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        assertTrue(client.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }.contains("<form"))
        // Posts the redirect_uri and email fields of the page's form.
        val redirect = client.newCall(Request.Builder().url(page).post(FormBody.Builder().add("redirect_uri", "app://barclays/callback")
            .add("email", "pat@example.test").build()).build()).execute().use { it.header("Location")!! }
        web.navigateTo(redirect)
        // A good code ends on wallet_fragment.
        repeat(30) { if (destination() != R.id.wallet_fragment) idle(1) }
        assertEquals(R.id.wallet_fragment, destination())

        tap("Valvirex Rewards Mastercard")
        assertEquals(R.id.card_summary_fragment, destination())
        val balance = screen()!!.requireView().findViewById<TextView>(R.id.currentBalanceValue)
        // The balance loads after the summary opens.
        repeat(30) { if (balance.text.isEmpty()) idle(1) }
        assertEquals("$250.75", balance.text.toString())

        // The card session reads the card's transactions too.
        tap(app.getString(R.string.card_transactions_title))
        assertEquals(R.id.transactions_fragment, destination())
        // Coffee Cart is one of the card's transactions on the server.
        repeat(30) { if ("Coffee Cart" !in screen()!!.requireView().texts()) idle(1) }
        assertTrue(screen()!!.requireView().texts().toString(), "Coffee Cart" in screen()!!.requireView().texts())
    }

    @Test
    fun theAccountsWalletLinkOpensTheWalletWhoseHelpRowOpensItsPage() {
        val home = launch("gp://Home")
        // Waits for the home screen before tapping the account tab through the activity.
        repeat(30) { if (destination() != R.id.gap_main_fragment) idle(1) }
        home.onActivity { it.findViewById<View>(R.id.accountFragment).performClick() }
        idle(10)
        tap(app.getString(R.string.account_link_wallet))
        assertEquals(R.id.wallet_fragment, destination())

        tap(app.getString(R.string.offers_wallet_custom_help))
        lateinit var started: Intent
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // reads it back.
        home.onActivity { started = shadowOf(it).nextStartedActivity }
        // The class is compared by name; the web view activity opens the server's rewards help
        // path.
        assertEquals("com.valvirex.bronga.presentation.webview.WebViewActivity", started.component?.className)
        assertEquals(server.baseUrl() + WalletFragment.REWARDS_HELP_PATH, started.getStringExtra("url"))
    }

    /** Opens my rewards on its earn and redeem tab, once its list is built. */
    private fun openEarnTab(): MyRewardsRedeemEarnFragment {
        launch("gp://wallet/rewards/earn")
        return earnTab()
    }

    /** My rewards' earn and redeem tab, once its list is built. */
    private fun earnTab(): MyRewardsRedeemEarnFragment {
        var earn: MyRewardsRedeemEarnFragment? = null
        until {
            // The tab is a child fragment of the rewards screen; runCatching turns a missing tab
            // or an adapter not yet ready into false, so polling goes on.
            earn = screen()?.childFragmentManager?.fragments?.filterIsInstance<MyRewardsRedeemEarnFragment>()?.firstOrNull()
            runCatching { earn!!.adapter.currentList.isNotEmpty() }.getOrDefault(false)
        }
        return earn!!
    }

    @Test
    fun theExpiredCashListShowsOnlyTheEndedPromos() {
        val earn = openEarnTab()
        // Only the expired-cash rows of the built list.
        val expired = earn.adapter.currentList.filterIsInstance<MyRewardsEarnAndRedeemItem.ExpiredCashItem>()
        // The wallet's live promos (SAVE10, BIG25, ending 2027/01/31) and bonus cash stay out; the cash that ended 2025/02/01 is listed.
        assertEquals(listOf("GAPCASHOLD"), expired.map { it.promotionCode })
        assertEquals("GapCash ended 01/02/25", expired.single().subtext.toString())
        // The ended cash shows its amount, and the reward its expiry ("yyyy/MM/dd" as the app reads it).
        assertEquals("$15.00 expired", expired.single().title)
        // The RWD10 reward row, whose expiry goes through the expires_on_date string.
        val reward = earn.adapter.currentList.filterIsInstance<MyRewardsEarnAndRedeemItem.RewardItem>().single { it.promoCode == "RWD10" }
        assertEquals(app.getString(R.string.expires_on_date, "Jan 15, 2027"), reward.expirationDate)
    }

    /** Waits until the list shows [points] as the balance with no expired cash left. */
    private fun MyRewardsRedeemEarnFragment.untilConverted(points: Int) = until {
        // Converted means the donations row shows exactly points and no expired-cash row remains.
        val items = adapter.currentList
        items.filterIsInstance<MyRewardsEarnAndRedeemItem.DonationsItem>().singleOrNull()?.pointsBalance == points &&
            items.none { it is MyRewardsEarnAndRedeemItem.ExpiredCashItem }
    }

    @Test
    fun anExpiredCashCodeAddedInThePromoSheetBecomesItsPoints() {
        val earn = openEarnTab()
        // The section's add-code action opens the promo sheet for an expired cash code.
        val list = earn.requireView() as androidx.recyclerview.widget.RecyclerView
        // Scrolls the add-code action into place, since find() sees only shown views and the list
        // builds only visible rows.
        list.scrollToPosition(earn.adapter.currentList.indexOfFirst { it is MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem })
        idle(10)
        var add: View = find(list, app.getString(R.string.wallet_expired_cash_add_code_action))!!
        while (!add.isClickable) add = add.parent as View
        add.performClick()
        idle(10)
        assertEquals(R.id.promoBonusCashBottomSheetDest, destination())
        // The sheet is looked up in the fragment manager that holds the rewards screen, not in the
        // tab's own.
        val sheet = earn.requireParentFragment().parentFragmentManager.fragments.filterIsInstance<PromoBonusCashBottomSheetDialogFragment>().single().requireView()
        fun enter(code: String) {
            sheet.findViewById<EditText>(R.id.promoCodeInput).setText(code)
            sheet.findViewById<View>(R.id.bonusCashApplyButton).performClick()
        }
        // Cash still live is refused, and the sheet says why.
        enter("GAPCASH20")
        val field = sheet.findViewById<TextInputLayout>(R.id.promoCodeTextFieldLayout)
        // A live code leaves the sheet open with this error on its field.
        until { field.error?.toString() == "GAPCASH20 has not expired: use it at checkout" }

        // The ended cash ($15.00 of 15 points) is converted: the sheet closes, the balance goes up and its row is gone.
        enter("GAPCASHOLD")
        // 1,250 points before plus 15 for the ended cash gives 1265.
        earn.untilConverted(1265)
        // The sheet's destination has been left.
        assertTrue(destination() != R.id.promoBonusCashBottomSheetDest)
    }

    @Test
    fun convertOnAnExpiredCashRowTurnsItsCodeIntoPoints() {
        val earn = openEarnTab()
        val list = earn.requireView() as androidx.recyclerview.widget.RecyclerView
        // Brings the expired-cash row on screen so tap() can find its convert action.
        list.scrollToPosition(earn.adapter.currentList.indexOfFirst { it is MyRewardsEarnAndRedeemItem.ExpiredCashItem })
        tap(app.getString(R.string.rewards_convert_action))
        // Same end as through the sheet: 1250 + 15 = 1265, with the row gone.
        earn.untilConverted(1265)
    }

    @Test
    fun theCharityBonusGivesTheAmountChosenToTheOrganizationPickedAndBothTabsShowThePointsLeft() {
        // Track points, seen first, stays loaded while the points are given on the earn and redeem tab.
        launch("gp://wallet/rewards/points")
        // The track-points tab first shows the 1,250-point starting balance.
        until { "1,250 points" in texts() }
        tap(app.getString(R.string.my_rewards_tab_earn_redeem))
        val earn = earnTab()
        val list = earn.requireView() as androidx.recyclerview.widget.RecyclerView
        // Scrolls to the donations row so its organization link is shown.
        list.scrollToPosition(earn.adapter.currentList.indexOfFirst { it is MyRewardsEarnAndRedeemItem.DonationsItem })
        tap(app.getString(R.string.rewards_donate_default_organization))
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The organization dialog lists three choices, and position 1 is picked.
        assertEquals(3, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 1, 1L)
        until { "Community Food Bank" in list.texts() }
        // Picking an organization leaves the balance at 1,250.
        assertTrue(list.texts().toString(), app.getString(R.string.points_balance, "1,250") in list.texts())

        // The amount is the drop-down of the amount field (its one field, nothing typed), chosen from its list.
        val input = list.findViewById<TextInputLayout>(R.id.inputDonateAmount)
        val amount = list.findViewById<AutoCompleteTextView>(R.id.autoCompleteDonateAmount)
        // The amount field is the AutoCompleteTextView inside the input layout and takes no typing
        // (TYPE_NULL), so the amount can only come from its list.
        assertTrue(input.editText === amount && amount.inputType == InputType.TYPE_NULL)
        // The end icon opens the drop-down.
        input.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
        // Finds the position of the 1,000-point tier; single() fails unless exactly one entry
        // matches.
        val tier = (0 until amount.adapter.count).single { amount.adapter.getItem(it).toString() == "$10.00 for 1,000 points" }
        // Commits that entry as a completion, as choosing it from the list does.
        amount.onCommitCompletion(CompletionInfo(0L, tier, null))
        tap(app.getString(R.string.donations_action_label))
        // 1,250 − 1,000 leaves 250 points.
        until { app.getString(R.string.points_balance, "250") in list.texts() }
        assertEquals(app.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast())
        // The list starts over: no amount out of the points left stays in the field for a second Donate.
        assertEquals("", list.findViewById<AutoCompleteTextView>(R.id.autoCompleteDonateAmount).text.toString())
        tap(app.getString(R.string.my_rewards_tab_track_points))
        val points = screen()!!.childFragmentManager.fragments.filterIsInstance<MyRewardsTrackPointsFragment>().single().requireView()
        // The track-points tab, still loaded, now shows the 250 left.
        until { "250 points" in points.texts() }
    }

    @Test
    fun theCardMenuNamesItsItemsAndOpensItsPagesOnTheBackend() {
        val (_, menu) = openCardMenu()
        val root = menu.get().window.decorView
        // The add button's label first, then each menu label among the shown texts.
        assertEquals(app.getString(R.string.card_menu_add_to_google_wallet), root.findViewById<TextView>(R.id.buttonAddToGoogleWallet).text.toString())
        listOf(R.string.card_menu_call_support, R.string.card_menu_success_title,
            R.string.card_menu_declined_title, R.string.card_menu_retry_title, R.string.card_menu_sign_out).forEach {
            assertTrue(root.texts().toString(), app.getString(it) in root.texts())
        }
        root.findViewById<View>(R.id.textPrivacyPolicy).performClick()
        idle(10)
        // The privacy link starts the web view activity on the server's help/card-privacy page,
        // which the server answers with 200.
        val page = shadowOf(menu.get()).nextStartedActivity
        assertEquals("com.valvirex.bronga.presentation.webview.WebViewActivity", page.component?.className)
        assertEquals(server.baseUrl() + "help/card-privacy", page.getStringExtra("url"))
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("url")!!).build()).execute().use { it.code })
    }

    /** Opens the wallet with a card session of the stand-in's card customer. */
    private fun openWalletWithCardSession(): ActivityScenario<HomeActivity> {
        cardSession.setAccessToken(server.cards.signIn("cust-1001"))
        cardSession.setCustomerId("cust-1001")
        // Expiry 900,000 ms, 15 minutes, after now, stored as a string of epoch milliseconds.
        cardSession.setExpiresIn((System.currentTimeMillis() + 900_000).toString())
        return launch("gp://wallet")
    }

    /**
     * Set by openCardMenu so tearDown can destroy the menu activity.
     */
    private var cardMenu: ActivityController<MainActivity>? = null

    /** Opens the card menu (the card wallet's own screen) from the card's summary in the wallet, as the stand-in's card customer. */
    private fun openCardMenu(): Pair<ActivityScenario<HomeActivity>, ActivityController<MainActivity>> {
        val wallet = openWalletWithCardSession()
        tap("Valvirex Rewards Mastercard")
        assertEquals(R.id.card_summary_fragment, destination())

        // The menu button starts another activity; Robolectric only records the intent, so the
        // test builds MainActivity from it.
        screen()!!.requireView().findViewById<View>(R.id.cardMenuButton).performClick()
        lateinit var started: Intent
        wallet.onActivity { started = shadowOf(it).nextStartedActivity }
        val menu = Robolectric.buildActivity(MainActivity::class.java, started).setup().also { cardMenu = it }
        idle(10)
        // The menu's nav host is the primary navigation fragment, and its current child must be
        // CardMenuFragment.
        val host = menu.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CardMenuFragment)
        return wallet to menu
    }

    @Test
    fun theCardMenuIsShownAgainWhenItsScreenIsRecreated() {
        val (_, menu) = openCardMenu()
        // Recreation must bring back the same destination and the labelled button.
        menu.recreate()
        idle(10)
        val host = menu.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CardMenuFragment)
        assertEquals(app.getString(R.string.card_menu_add_to_google_wallet),
            menu.get().window.decorView.findViewById<TextView>(R.id.buttonAddToGoogleWallet).text.toString())
    }

    @Test
    fun theCardMenuPushesTheCardToGoogleWalletAndSaysItWasAdded() {
        val (_, menu) = openCardMenu()
        val root = menu.get().window.decorView
        // The issuer approves the card for the device wallet, so the button shows.
        val add = root.findViewById<View>(R.id.buttonAddToGoogleWallet)
        // The button shows only once the issuer approves the card, so this idles up to 60 steps.
        repeat(60) { if (!add.isShown) idle(1) }
        assertTrue(add.isShown)
        add.performClick()
        val added = app.getString(R.string.card_menu_default_snackbar_message)
        // Clicking it leads to the default snackbar message among the shown texts.
        repeat(60) { if (added !in root.texts()) idle(1) }
        assertTrue(root.texts().toString(), added in root.texts())
    }

    @Test
    fun afterItsScreenIsRecreatedTheCardMenuStillSaysTheCardWasAdded() {
        val (_, menu) = openCardMenu()
        // The same add flow, run on the recreated activity.
        menu.recreate()
        idle(10)
        val root = menu.get().window.decorView
        val add = root.findViewById<View>(R.id.buttonAddToGoogleWallet)
        repeat(60) { if (!add.isShown) idle(1) }
        add.performClick()
        val added = app.getString(R.string.card_menu_default_snackbar_message)
        repeat(60) { if (added !in root.texts()) idle(1) }
        assertTrue(root.texts().toString(), added in root.texts())
    }

    @Test
    fun theTransactionsSearchFindsATransactionPostedToday() {
        openWalletWithCardSession()
        tap("Valvirex Rewards Mastercard")
        tap(app.getString(R.string.card_transactions_title))
        screen()!!.requireView().findViewById<View>(R.id.searchButton).performClick()
        idle(10)
        assertEquals(R.id.search_transactions_fragment, destination())
        val search = screen()!!.requireView()
        // deli matches the Market Deli transaction the server holds.
        search.findViewById<EditText>(R.id.searchInput).setText("deli")
        tap(app.getString(R.string.card_transactions_search))
        repeat(30) { if ("Market Deli" !in search.texts()) idle(1) }
        assertTrue(search.texts().toString(), "Market Deli" in search.texts())
    }

    @Test
    fun backFromTheCardMenuReturnsToTheCardInTheWallet() {
        val (_, menu) = openCardMenu()

        // Back on the menu finishes its activity.
        menu.get().onBackPressedDispatcher.onBackPressed()
        idle(10)
        assertTrue(menu.get().isFinishing)
        // The menu's view goes with the screen (this crashed in the view-binding delegate's observer).
        menu.pause().stop().destroy()
        idle(10)
        assertEquals(R.id.card_summary_fragment, destination())
    }
}
