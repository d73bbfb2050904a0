package app.signin

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.HomeScreenWalk
import app.core.AppDependencies
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.utils.BrongaSecureWebView
import com.valvirex.bronga.presentation.welcome.WelcomeFlowActivity
import com.valvirex.bronga.config.AppContainer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import personalization.di.PersonalizationModule
import java.time.Duration

/**
 * Signing in from home's Account tab: "Sign in" opens the welcome flow's web sign-in, whose https page the test
 * plays (Robolectric has no web engine: it reads the stand-in's form, posts the credentials and hands the
 * redirect to the app's LoginWebViewClient); back on the Account tab, the shopper is named, home shows their rewards
 * and cash widgets, and on the Account tab they add an address to their book, open the privacy preferences and sign out
 * (a guest again, whose bag loads).
 */
// Tall enough that home's rows are laid out.
@Config(qualifiers = "w411dp-h4000dp")
class SignInAccountTest : HomeScreenWalk() {
    private val screens = AccountScreens

    @Before
    fun signedOut() = screens.fresh()

    /** The signed-in account stays in the app database, which outlives the class. */
    @After
    fun closeApp() {
        if (launched) closeHome()
        clearDatabase()
    }

    /** Home, its Account tab, and "Sign in" tapped there; answers the welcome flow it starts (home goes to the back). */
    private fun openSignIn(): ActivityController<WelcomeFlowActivity> {
        if (!launched) launch("gp://Home")
        until { destination() == R.id.gap_main_fragment || destination() == R.id.myBagFragment }
        scenario.onActivity { it.findViewById<View>(R.id.accountFragment).performClick() }
        until { destination() == R.id.accountFragment }
        screens.tap(root(), app.getString(R.string.sign_in))
        lateinit var welcome: ActivityController<WelcomeFlowActivity>
        scenario.onActivity { welcome = Robolectric.buildActivity(WelcomeFlowActivity::class.java, shadowOf(it).nextStartedActivity) }
        scenario.moveToState(Lifecycle.State.CREATED)
        return welcome.setup()
    }

    /** The page the web view loaded, once it did. */
    private fun pageOf(welcome: WelcomeFlowActivity): Pair<BrongaSecureWebView, String> {
        val webView = welcome.findViewById<BrongaSecureWebView>(R.id.web_view_sign_in)
        screens.until(welcome.window.decorView) { shadowOf(webView).lastLoadedUrl != null }
        return webView to shadowOf(webView).lastLoadedUrl
    }

    /** The page's part: its form (state, redirect) posted with the credentials; answers where the stand-in redirects. */
    private fun submitPage(pageUrl: String, email: String, password: String): String {
        val page = Request.Builder().url(pageUrl.replaceFirst("https:", "http:")).build()
        val html = OkHttpClient().newCall(page).execute().use { it.body!!.string() }
        fun field(name: String) = Regex("name=\"$name\" value=\"([^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
        val form = FormBody.Builder().add("username", email).add("password", password)
            .add("state", field("state")).add("redirect_uri", field("redirect_uri")).build()
        val post = Request.Builder().url(page.url.newBuilder().query(null).build()).post(form).build()
        return OkHttpClient.Builder().followRedirects(false).build().newCall(post).execute().use { it.header("Location")!! }
    }

    private fun redirect(webView: BrongaSecureWebView, location: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    @Test
    fun signedInFromTheAccountTabTheShopperAddsAnAddressOpensPrivacyPreferencesAndSignsOut() {
        // The personalization library on this stand-in, as the app's start sets it up on its backend.
        object : PersonalizationModule {}.createInitializer().init(AppContainer.getInstance(app).retrofit(), context = app)
        val welcome = openSignIn()
        val (webView, pageUrl) = pageOf(welcome.get())
        assertTrue(pageUrl, pageUrl.startsWith("https://127.0.0.1:${server.port}/authorize?"))
        redirect(webView, submitPage(pageUrl, "shopper@example.com", "Passw0rd!"))
        screens.until(welcome.get().window.decorView) { welcome.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(welcome.get()).resultCode)

        scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(screens.texts(root()).toString(), screens.until(root()) { "Signed in as shopper@example.com" in screens.texts(root()) })

        // Home, fetched before the sign-in (the sign-in takes longer than the feed's two seconds between fetches), shows
        // the shopper's rewards widget (their name) and cash widget, then the Account tab again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        scenario.onActivity { it.findViewById<View>(R.id.gap_main_fragment).performClick() }
        homeShowing("Sam", "$30.00")
        scenario.onActivity { it.findViewById<View>(R.id.accountFragment).performClick() }

        // An address added to their book through the add address sheet (the stand-in keeps it under the account's id).
        screens.tap(root(), "Add an address")
        screens.until(root()) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        screens.until(form) { form.findViewById<EditText>(R.id.formFirstName) != null }
        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formAddressLine1 to "12 Elm St",
            R.id.formCity to "Springfield", R.id.formZipCode to "62701", R.id.formDayPhone to "5555550100")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<View>(R.id.formState).performClick()
        screens.until(form) { ShadowDialog.getLatestDialog()?.window?.decorView !== form }
        val states = screens.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ListView>().single()
        val illinois = (0 until states.adapter.count).first { states.adapter.getItem(it).toString() == "Illinois" }
        states.performItemClick(null, illinois, illinois.toLong())
        form.findViewById<View>(R.id.addressAddSaveButton).performClick()
        val token = AppDependencies.provideLocalAccessTokenServiceManager().getAccessToken()
        fun book() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "shipping_addresses/v1?external_customer_id=C-1")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        assertTrue(screens.until(root()) { book().contains("12 Elm St") })

        // The consent SDK's preference center opens for the signed-in shopper (its identity's token asked for their id).
        screens.until(root()) { ShadowDialog.getLatestDialog()?.isShowing != true }
        screens.tap(root(), "Privacy preferences")
        val center = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Privacy preferences" in screens.texts(it.window!!.decorView) } }
        assertTrue(screens.until(root()) { center() != null })
        (center() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        screens.tap(root(), "Sign out")
        assertTrue(screens.until(root()) { "Sign in" in screens.texts(root()) })
        assertFalse("Signed in as shopper@example.com" in screens.texts(root()))

        // Signed out, home (fetched again) shows neither their rewards nor their cash, and bonus cash has none to use.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        scenario.onActivity { it.findViewById<View>(R.id.gap_main_fragment).performClick() }
        until { "Trending" in texts() && "Sam" !in texts() && "$30.00" !in texts() }
        scenario.onActivity { it.navController.navigate(R.id.walletGapCashSuperCashDest, bundleOf("action" to 5)) }
        until { app.getString(R.string.bonus_cash_empty) in texts() }
        assertFalse(texts().toString(), texts().any { "Sam" in it || "$30.00" in it })
    }

    /** The stand-in's requests received since the last call. */
    private fun requests() = List(server.requestCount() - taken) { server.takeRequest() }.also { taken += it.size }
    private var taken = 0

    /** The Bag tab, once its bag was asked for: that GET. */
    private fun openBag(): okhttp3.mockwebserver.RecordedRequest {
        requests()
        scenario.onActivity { it.getBottomNavigationView().selectedItemId = R.id.myBagFragment }
        var gets = emptyList<okhttp3.mockwebserver.RecordedRequest>()
        until { gets += requests().filter { it.method == "GET" && it.requestUrl!!.encodedPath == "/ux/mobile/v1/bag" }; gets.isNotEmpty() }
        idle(10)
        return gets.last()
    }

    /**
     * Bag as a guest, sign in, Bag as the shopper, sign out: the app's anonymous sign-in (the welcome flow, as at the
     * start) makes them a guest again (the account stored as anonymous), whose bag loads with its new token and takes a
     * product on to a guest's checkout review and back; they can sign in again.
     */
    @Test
    fun signedOutTheShopperIsAGuestAgainWhoseBagLoadsAndTakesAProduct() {
        object : PersonalizationModule {}.createInitializer().init(AppContainer.getInstance(app).retrofit(), context = app)
        launch("gp://Home")
        until { destination() == R.id.gap_main_fragment }
        assertEquals("Bearer stored-token", openBag().getHeader("Authorization"))
        val welcome = openSignIn()
        val (webView, pageUrl) = pageOf(welcome.get())
        redirect(webView, submitPage(pageUrl, "shopper@example.com", "Passw0rd!"))
        screens.until(welcome.get().window.decorView) { welcome.get().isFinishing }
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(screens.until(root()) { "Signed in as shopper@example.com" in screens.texts(root()) })
        val signedIn = openBag().getHeader("Authorization")!!

        scenario.onActivity { it.findViewById<View>(R.id.accountFragment).performClick() }
        screens.tap(root(), "Sign out")
        assertTrue(screens.until(root()) { "Sign in" in screens.texts(root()) })
        lateinit var guest: ActivityController<WelcomeFlowActivity>
        scenario.onActivity { guest = Robolectric.buildActivity(WelcomeFlowActivity::class.java, shadowOf(it).nextStartedActivity).setup() }
        screens.until(guest.get().window.decorView) { guest.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(guest.get()).resultCode)

        val authorization = openBag().getHeader("Authorization").orEmpty()
        assertTrue(authorization, authorization.startsWith("Bearer at_") && authorization != signedIn)
        assertFalse(texts().toString(), "Failed to refresh the token" in texts())
        scenario.onActivity { it.navController.navigate(R.id.action_global_product_detail_dest, bundleOf("productId" to "1002")) }
        until { "M" in texts() }
        root().findViewById<View>(R.id.pdp_size_options).all().filterIsInstance<TextView>().first { it.text.toString() == "M" && it.isShown }
            .let { v -> generateSequence(v as View) { it.parent as? View }.first { it.isClickable } }.performClick()
        until { root().findViewById<TextView>(R.id.pdp_product_stock).text.toString() == "In stock" }
        root().findViewById<View>(R.id.pdp_add_to_bag).performClick()
        until { ShadowToast.getTextOfLatestToast() == "Added to bag" }
        openBag()
        until { "Bag (1)" in texts() && root().findViewById<View>(R.id.checkoutButton).isEnabled }
        root().findViewById<View>(R.id.checkoutButton).performClick()
        until { destination() == R.id.checkoutReviewFragment && "Review your order" in texts() }
        idle(10)
        assertFalse(texts().toString(), app.getString(R.string.rewards_howToEarn_redeemMyRewards) in texts())
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { destination() == R.id.myBagFragment && "Bag (1)" in texts() }

        // A guest on home (no rewards widget), in their (empty) order history and wallet (a sign-in prompt), and on the
        // Account tab, which offers the sign-in again; signed in again, home and the wallet show their rewards.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        scenario.onActivity { it.findViewById<View>(R.id.gap_main_fragment).performClick() }
        until { "Trending" in texts() }
        idle(10)
        assertFalse(texts().toString(), texts().any { "Sam" in it || it.contains("points", ignoreCase = true) })
        scenario.onActivity { it.navController.navigate(R.id.purchase_history_dest) }
        until { "You have no orders yet" in texts() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); it.navController.navigate(R.id.wallet_fragment) }
        until { app.getString(R.string.wallet_error_message) in texts() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        val again = openSignIn()
        val (page, url) = pageOf(again.get())
        redirect(page, submitPage(url, "shopper@example.com", "Passw0rd!"))
        screens.until(again.get().window.decorView) { again.get().isFinishing }
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(screens.texts(root()).toString(), screens.until(root()) { "Signed in as shopper@example.com" in screens.texts(root()) })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        scenario.onActivity { it.findViewById<View>(R.id.gap_main_fragment).performClick() }
        homeShowing("Sam")
        scenario.onActivity { it.navController.navigate(R.id.wallet_fragment) }
        until { "$30.00" in texts() }
    }

    @Test
    fun theSignInPagesErrorsShow() {
        val welcome = openSignIn()
        val (webView, pageUrl) = pageOf(welcome.get())

        // Wrong credentials: the page redirects with its error, the screen says sign-in failed.
        redirect(webView, submitPage(pageUrl, "shopper@example.com", "wrong"))
        screens.until(welcome.get().window.decorView) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())

        // A code the stand-in never issued: the token exchange fails, and its error shows with a retry.
        val state = Uri.parse(pageUrl).getQueryParameter("state")
        redirect(webView, "https://brand.example/nativeapps/authorization/cb?code=unknown&state=$state")
        screens.until(welcome.get().window.decorView) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.splash_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertFalse(welcome.get().isFinishing)
    }
}
