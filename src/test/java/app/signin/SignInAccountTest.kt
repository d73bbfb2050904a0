package app.signin

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.AppStubServer
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.utils.BrongaSecureWebView
import com.valvirex.bronga.presentation.home.profile.account.AccountFragment
import com.valvirex.bronga.presentation.welcome.WelcomeFlowActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Signing in from the account screen: "Sign in" opens the welcome flow's web sign-in, whose https page the test
 * plays (Robolectric has no web engine: it reads the stand-in's form, posts the credentials and hands the
 * redirect to the app's LoginWebViewClient); back on the account, the shopper is named and signs out.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAccountTest {
    private val screens = AccountScreens
    private lateinit var account: ActivityController<AppCompatActivity>

    @Before
    fun setUp() {
        screens.fresh()
        account = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        account.get().supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment()).commitNow()
    }

    @After
    fun tearDown() = screens.tearDown()

    private val accountRoot get() = account.get().window.decorView

    /** Taps "Sign in" and opens the welcome flow it starts; the account screen goes to the back. */
    private fun openSignIn(): ActivityController<WelcomeFlowActivity> {
        screens.tap(accountRoot, screens.app.getString(R.string.sign_in))
        val intent = shadowOf(account.get()).nextStartedActivity
        account.pause().stop()
        return Robolectric.buildActivity(WelcomeFlowActivity::class.java, intent).setup()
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
    fun signInNamesTheShopperOnTheAccountAndSignOutEndsIt() {
        val welcome = openSignIn()
        val (webView, pageUrl) = pageOf(welcome.get())
        assertTrue(pageUrl, pageUrl.startsWith("https://127.0.0.1:${server.port}/authorize?"))

        redirect(webView, submitPage(pageUrl, "shopper@example.com", "Passw0rd!"))
        screens.until(welcome.get().window.decorView) { welcome.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(welcome.get()).resultCode)

        account.restart().start().resume()
        assertTrue(screens.until(accountRoot) { "Signed in as shopper@example.com" in screens.texts(accountRoot) })
        screens.tap(accountRoot, "Sign out")
        assertTrue(screens.until(accountRoot) { "Sign in" in screens.texts(accountRoot) })
        assertFalse("Signed in as shopper@example.com" in screens.texts(accountRoot))
    }

    @Test
    fun theSignInPagesErrorsShow() {
        val welcome = openSignIn()
        val (webView, pageUrl) = pageOf(welcome.get())

        // Wrong credentials: the page redirects with its error, the screen says sign-in failed.
        redirect(webView, submitPage(pageUrl, "shopper@example.com", "wrong"))
        screens.until(welcome.get().window.decorView) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screens.app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())

        // A code the stand-in never issued: the token exchange fails, and its error shows with a retry.
        val state = Uri.parse(pageUrl).getQueryParameter("state")
        redirect(webView, "https://brand.example/nativeapps/authorization/cb?code=unknown&state=$state")
        screens.until(welcome.get().window.decorView) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screens.app.getString(R.string.splash_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertFalse(welcome.get().isFinishing)
    }

    companion object {
        private lateinit var server: AppStubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AccountScreens.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = AccountScreens.stopServer(server)
    }
}
