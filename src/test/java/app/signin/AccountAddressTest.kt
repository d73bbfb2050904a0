package app.signin

import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.AppStubServer
import app.consent2.OneTrustManagerImpl
import app.core.HomeUseCaseProvider
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import platform.AppContextHelper
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.profile.account.address.add.AddressAddBottomSheetFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import result.Success
import services.SignInServiceManager

/**
 * The account tab of the app's home: a signed-in shopper adds an address to their book through the add address
 * sheet (kept by the stand-in for them) and changes their consent in the privacy preferences; before sign-in,
 * order history shows its empty or error state.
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

    /** Signs the shopper in with the sign-in service and stores their account, as the sign-in screens do; answers the token. */
    private fun signIn(): String = runBlocking {
        val service = SignInServiceManager.getOrCreateInstance().getSignInService()
        service.checkReadyToSignIn(emptyMap(), null).first()
        val (tokens, idToken) = (service.login("shopper@example.com", "Passw0rd!", emptyMap(), null).first() as Success).value
        HomeUseCaseProvider.accountUseCase.saveAuthenticatedAccount(Account(userEmail = idToken.email, userId = idToken.sub))
        tokens.accessToken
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
    fun aSignedInShopperAddsAnAddressFromTheAccount() {
        val token = signIn()
        val home = accountTab()
        screens.tap(home.window.decorView, "Add an address")
        screens.until(home.window.decorView) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = (home.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<AddressAddBottomSheetFragment>().single()
        val form = sheet.requireDialog().window!!.decorView
        screens.until(form) { form.findViewById<EditText>(R.id.formFirstName) != null }
        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formAddressLine1 to "12 Elm St",
            R.id.formCity to "Springfield", R.id.formZipCode to "62701", R.id.formDayPhone to "5555550100")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        // The state from the form's states list.
        form.findViewById<android.view.View>(R.id.formState).performClick()
        screens.until(form) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val states = screens.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ListView>().single()
        val illinois = (0 until states.adapter.count).first { states.adapter.getItem(it).toString() == "Illinois" }
        states.performItemClick(null, illinois, illinois.toLong())
        form.findViewById<android.view.View>(R.id.addressAddSaveButton).performClick()

        // The shopper's book at the stand-in (the app keeps it under the account's id), and the sheet closed.
        fun book() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "shipping_addresses/v1?external_customer_id=C-1")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        assertTrue(screens.texts(form).toString(), screens.until(home.window.decorView) { book().contains("12 Elm St") })
        assertTrue(screens.until(home.window.decorView) { !sheet.isAdded || (sheet as DialogFragment).dialog?.isShowing != true })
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
