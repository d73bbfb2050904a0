package app.signin

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.AppStubServer
import app.consent2.OneTrustManagerImpl
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import platform.AppContextHelper
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.HomeActivity
import org.junit.After
import org.junit.AfterClass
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

/**
 * The account tab of the app's home before sign-in: the shopper changes their consent in the privacy preferences,
 * and order history shows its empty or error state (SignInAccountTest walks it signed in).
 */
@RunWith(RobolectricTestRunner::class)
class AccountAddressTest {
    private val screens = AccountScreens

    /** A returning shopper's start: onboarding done and a stored token (of an earlier session, unknown to the stand-in). */
    @Before
    fun setUp() {
        screens.fresh()
        WelcomePreferences(screens.app, false).reset()
        TokenStore(AppContextHelper(screens.app)).setAccessToken("stored-token")
    }

    private var started: ActivityController<HomeActivity>? = null

    /** Home hosts Compose: its activity is destroyed and the main looper idled, as later Compose screens need. */
    @After
    fun tearDown() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        screens.tearDown()
    }

    /** Home, then its Account tab. */
    private fun accountTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { started = it }.get()
        val root = home.window.decorView
        screens.until(root) { home.findViewById<android.view.View>(R.id.accountFragment) != null }
        home.findViewById<android.view.View>(R.id.accountFragment).performClick()
        screens.until(root) { home.navController.currentDestination?.id == R.id.accountFragment }
        return home
    }

    @Test
    fun privacyPreferencesChangeTheShoppersConsent() {
        val home = accountTab()
        /** Opens the consent SDK's preference center from the account and answers with [button]. */
        fun choose(button: Int) {
            screens.tap(home.window.decorView, "Privacy preferences")
            val center = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Privacy preferences" in screens.texts(it.window!!.decorView) } }
            assertTrue(screens.until(home.window.decorView) { center() != null })
            (center() as AlertDialog).getButton(button).performClick()
        }
        val consent = { OneTrustManagerImpl().isConsentGiven(screens.app) }
        choose(AlertDialog.BUTTON_POSITIVE)
        assertTrue(screens.until(home.window.decorView) { consent() })
        choose(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(screens.until(home.window.decorView) { !consent() })
    }

    @Test
    fun orderHistoryBeforeSignInShowsItsEmptyOrErrorState() {
        val home = accountTab()
        screens.tap(home.window.decorView, screens.app.getString(R.string.account_link_order_history))
        // Without a shopper's token the list is empty (a session of its own) or cannot be had (none at all).
        val states = listOf(screens.app.getString(R.string.orders_empty), screens.app.getString(R.string.orders_error))
        assertTrue(screens.texts(home.window.decorView).toString(),
            screens.until(home.window.decorView) { screens.texts(home.window.decorView).any { it in states } })
    }

    companion object {
        private lateinit var server: AppStubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AccountScreens.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = AccountScreens.stopServer(server)
    }
}
