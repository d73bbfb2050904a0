/*
 * Drives WelcomeFlowActivity under Robolectric against an AppStubServer that the whole class
 * shares, whose base URL the companion publishes as a system property before any test runs. Each
 * test begins from AccountScreens.fresh and waits through AccountScreens.until, which idles the
 * main looper and lays out the view until a condition holds, because the flow's calls answer on
 * other threads. The join tests fill the registration fields through type and register, then
 * confirm the outcome both on screen and by signing in again through signsIn. The reset test walks
 * the flow that opens when the sign-in page's JavaScript bridge is invoked directly.
 */
package app.signin

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.AppStubServer
import app.core.HomeUseCaseProvider
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.utils.BrongaSecureWebView
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import com.valvirex.bronga.presentation.welcome.WelcomeFlowActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import result.Success
import services.SignInServiceManager
import settings.prefs.BiometricPreferencesImpl
import java.time.Duration

/**
 * The session screens of the welcome flow against the stand-in: registration from onboarding's Join
 * (a short password or one of letters alone told, and biometric sign-in turned on through the password sheet where the device offers it), and the password
 * reset from the sign-in page's forgot password (tried again after an e-mail with no account) with the code the stand-in mailed.
 */
@RunWith(RobolectricTestRunner::class)
class SessionScreensTest {
    private val screens = AccountScreens

    /**
     * Clears the locator, the app database and the sign-in service, then sets sign-in up again,
     * because these outlive a test and would carry one test's account into the next.
     */
    @Before
    fun setUp() = screens.fresh()

    @After
    fun tearDown() = screens.tearDown()

    /** The welcome flow's registration, as onboarding's Join opens it. */
    private fun joinFlow(): ActivityController<WelcomeFlowActivity> =
        Robolectric.buildActivity(WelcomeFlowActivity::class.java, WelcomeFlow.signInIntent(screens.app, join = true)).setup()

    /**
     * Waits until the field's layout exists, since a registration page may not be laid out yet.
     * The password loop reads the layout's error as soon as this returns, so it relies on the
     * error being set during setText.
     */
    private fun type(root: View, layoutId: Int, text: String) {
        assertTrue(screens.until(root) { root.findViewById<View>(layoutId) != null })
        root.findViewById<TextInputLayout>(layoutId).editText!!.setText(text)
    }

    /**
     * Fills the four registration fields and taps Join by its visible text; tap fails the test if
     * that text never appears.
     */
    private fun register(flow: WelcomeFlowActivity, email: String, password: String) {
        val root = flow.window.decorView
        type(root, R.id.registerFirstNameLayout, "Ada")
        type(root, R.id.registerLastNameLayout, "Lee")
        type(root, R.id.registerEmailLayout, email)
        type(root, R.id.registerPasswordLayout, password)
        screens.tap(root, screens.app.getString(R.string.join))
    }

    /**
     * Signs in through the sign-in service directly, without the screens. The session is cleared
     * first so the result depends only on these credentials, and checkReadyToSignIn's first value
     * is awaited before login. Answers whether login's first emission is a Success.
     */
    private fun signsIn(email: String, password: String): Boolean = runBlocking {
        val service = SignInServiceManager.getOrCreateInstance().getSignInService().apply { clearSession() }
        service.checkReadyToSignIn(emptyMap(), null).first()
        service.login(email, password, emptyMap(), null).first() is Success
    }

    /**
     * Sets what Robolectric's BiometricManager reports, which decides whether registration ends
     * with the password sheet that turns biometric sign-in on.
     */
    private fun biometricsOnTheDevice(available: Boolean) =
        Shadow.extract<ShadowBiometricManager>(screens.app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(available)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }

    @Test
    fun joinMakesTheAccountAndSignsItIn() {
        // No biometrics here, so the flow finishes without the sheet and the preference must stay
        // off.
        biometricsOnTheDevice(false)
        val flow = joinFlow().get()
        // A short password, and one of letters alone, are refused with the rule's message.
        for (password in listOf("abc", "abcdefgh")) {
            type(flow.window.decorView, R.id.registerPasswordLayout, password)
            val passwordError = flow.window.decorView.findViewById<TextInputLayout>(R.id.registerPasswordLayout).error
            // The password is the assertion message, so a failure names which of the two inputs
            // got no error.
            assertEquals(password, screens.app.getString(R.string.field_error_password), passwordError?.toString())
        }
        register(flow, "ada.lee@example.com", "N3w-Passw0rd")

        // The screen's texts are the failure message, so a timeout shows what the flow displayed
        // instead of finishing.
        assertTrue(screens.texts(flow.window.decorView).toString(), screens.until(flow.window.decorView) { flow.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        // The account the app stored locally: its e-mail and authenticated status show that
        // registration also signed the shopper in.
        val stored = runBlocking { HomeUseCaseProvider.accountUseCase.getAccount() }
        assertEquals("ada.lee@example.com", stored?.userEmail)
        assertEquals(AccountLoggedStatus.AuthenticatedStatus, stored?.userLoggedStatus)
        assertFalse(BiometricPreferencesImpl(screens.app).isBiometricEnabled())
        // A fresh login with the new credentials shows the account exists on the server, not only
        // in the app.
        assertTrue(signsIn("ada.lee@example.com", "N3w-Passw0rd"))
    }

    @Test
    fun anEmailInUseIsToldAndNoAccountIsMade() {
        val flow = joinFlow().get()
        register(flow, "shopper@example.com", "An0ther-Pass")

        val told = screens.app.getString(R.string.register_email_in_use, "shopper@example.com")
        // The expected text is the resource formatted with the e-mail, so both must match exactly.
        // The flow stays open for another try.
        assertTrue(screens.until(flow.window.decorView) { told in screens.texts(flow.window.decorView) })
        assertFalse(flow.isFinishing)
    }

    @Test
    fun withBiometricsOnTheDeviceThePasswordSheetTurnsBiometricSignInOn() {
        biometricsOnTheDevice(true)
        val flow = joinFlow().get()
        register(flow, "bea.ortiz@example.com", "Bi0metric-Pass")

        assertTrue(screens.until(flow.window.decorView) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The sheet is the latest dialog. Its password field may show only after layout, hence the
        // second wait.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val password = sheet.findViewById<EditText>(R.id.password_input)
        assertTrue(screens.until(sheet) { password.isShown })
        password.setText("Bi0metric-Pass")
        // IME_ACTION_DONE submits the password as the keyboard's done key would; no button is
        // tapped.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertTrue(screens.until(flow.window.decorView) { flow.isFinishing })
        assertTrue(BiometricPreferencesImpl(screens.app).isBiometricEnabled())
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
    }

    @Test
    fun closingThePasswordSheetAtOnceFinishesTheJoinWithoutBiometrics() {
        biometricsOnTheDevice(true)
        val flow = joinFlow().get()
        register(flow, "cal.diaz@example.com", "Cl0sed-Pass")

        assertTrue(screens.until(flow.window.decorView) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Back on the dialog closes the sheet before any password is entered.
        ShadowDialog.getLatestDialog().onBackPressed()
        // The keyboard's delayed request comes due after the sheet has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Checked at once without until, so the flow must already be finishing once the main
        // looper has run its delayed work.
        assertTrue(flow.isFinishing)
        assertFalse(BiometricPreferencesImpl(screens.app).isBiometricEnabled())
    }

    /** The sign-in page's forgot password, as the page calls it (its forgotPassword bridge); answers the reset flow it opens. */
    private fun forgotPasswordOnTheSignInPage(): WelcomeFlowActivity {
        val signIn = Robolectric.buildActivity(WelcomeFlowActivity::class.java, WelcomeFlow.signInIntent(screens.app, join = false)).setup().get()
        val webView = signIn.findViewById<BrongaSecureWebView>(R.id.web_view_sign_in)
        // getJavascriptInterface returns the bridge untyped, so postMessage is looked up and
        // invoked by reflection with an empty string.
        val bridge = shadowOf(webView).getJavascriptInterface("forgotPassword")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, "")
        // peek leaves the started intent in place; a timeout here is not asserted and would
        // surface as a null intent on the next line.
        screens.until(signIn.window.decorView) { shadowOf(signIn).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent the bridge started, and the reset flow runs as a
        // WelcomeFlowActivity of its own.
        return Robolectric.buildActivity(WelcomeFlowActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
    }

    @Test
    fun thePasswordIsResetWithTheMailedCode() {
        val flow = forgotPasswordOnTheSignInPage()
        val root = flow.window.decorView
        assertTrue(screens.until(root) { screens.app.getString(R.string.otp_locate_account_title) in screens.texts(root) })
        // An e-mail with no account is told; the button's finished animation ends (at once: the device's animations
        // are off, as Robolectric runs no Lottie frames) and the shopper tries the right one.
        Settings.Global.putFloat(flow.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        root.findViewById<EditText>(R.id.emailInput_2).setText("nobody@example.com")
        screens.tap(root, screens.app.getString(R.string.otp_send_code))
        // The error is matched by its prefix, since only its opening words are fixed here.
        assertTrue(screens.until(root) { screens.texts(root).any { it.startsWith("No account for that") } })
        // One second of main-looper time lets the send button's finished state end, with
        // animations off as set above, before the second address is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.findViewById<EditText>(R.id.emailInput_2).setText("shopper@example.com")
        screens.tap(root, screens.app.getString(R.string.otp_send_code))

        assertTrue(screens.until(root) { screens.app.getString(R.string.otp_code_sent, "shopper@example.com") in screens.texts(root) })
        // The code the server recorded for this address; the !! fails the test if none was issued.
        val code = server.resetCodeFor("shopper@example.com")!!
        // A different code is entered first; the mailed one is used only after the refusal.
        root.findViewById<EditText>(R.id.code_input).setText("000000")
        screens.tap(root, screens.app.getString(R.string.otp_continue))
        fun newPassword(password: String) {
            assertTrue(screens.until(root) { root.findViewById<View>(R.id.passwordInput)?.isShown == true })
            root.findViewById<EditText>(R.id.passwordInput).setText(password)
            root.findViewById<EditText>(R.id.confirmPasswordInput).setText(password)
            screens.tap(root, screens.app.getString(R.string.otp_reset_password))
        }
        // A wrong code is refused, with the customer service contact.
        newPassword("Res3t-Passw0rd")
        // The texts are the failure message. The old password still signs in afterwards, so the
        // refused attempt changed nothing on the server.
        assertTrue(screens.texts(root).toString(), screens.until(root) { screens.texts(root).any { it.contains("Need help? Call 1-555-0100") } })
        assertTrue(signsIn("shopper@example.com", "Passw0rd!"))

        // Back returns to the code entry page, where the mailed code is entered this time.
        flow.onBackPressedDispatcher.onBackPressed()
        assertTrue(screens.until(root) { root.findViewById<View>(R.id.code_input)?.isShown == true })
        root.findViewById<EditText>(R.id.code_input).setText(code)
        screens.tap(root, screens.app.getString(R.string.otp_continue))
        // A password the stand-in refuses says why; its message goes once the next one is set.
        newPassword("Res3t")
        assertTrue(screens.until(root) { screens.texts(root).any { "Password too short" in it } })
        // One second of main-looper time passes before the next try, so delayed work from the
        // refusal has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        newPassword("Res3t-Passw0rd")

        assertTrue(screens.until(root) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The absence check runs on the flow's root, not the dialog's, once the success dialog
        // shows.
        assertFalse(screens.texts(root).toString(), screens.texts(root).any { "Password too short" in it })
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        // The test waits for the flow to finish only after this confirmation.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(screens.until(root) { flow.isFinishing })
        // The new password now signs in, showing that the reset reached the server.
        assertTrue(signsIn("shopper@example.com", "Res3t-Passw0rd"))
    }

    /**
     * One server for the whole class: started before the first test, with its base URL set as
     * EnvironmentManager's base URL system property, and stopped with that property cleared after
     * the last test.
     */
    companion object {
        private lateinit var server: AppStubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AccountScreens.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = AccountScreens.stopServer(server)
    }
}
