/*
 * Runs LannoTraFragment in a themed Robolectric activity, with a NavHostController inflated from
 * the main graph. The controller uses the screen and sheet navigators from MainNavGraphTest, plus
 * an ActivityNavigator for activity destinations. The controller is walked from splash to home and
 * then to lanno_tra_fragment, so the fragment sits where it would in the app. It is then attached
 * to the content view so the fragment can find it. Tests type into the email field or press the
 * application button, idle the main looper so posted work runs, and read the started intent's
 * class and "url" extra.
 */
package com.valvirex.wallet.barclays.app.presentation.session.lannotra

import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.splash.SplashFragmentDirections
import environment.EnvironmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The card email screen checks the email as it is typed and opens the card application page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LannoTraFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    /**
     * The navigators must be registered before the graph is inflated and set, because each
     * destination in the graph needs a navigator of its type.
     */
    private val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(MainNavGraphTest.ScreenNavigator())
        navigatorProvider.addNavigator(MainNavGraphTest.SheetNavigator())
        // Activity destinations go through this navigator, so starting them records an intent on
        // the activity's shadow.
        navigatorProvider.addNavigator(ActivityNavigator(activity))
        graph = navInflater.inflate(R.xml.main_nav_graph)
        navigate(SplashFragmentDirections.actionToHome())
        navigate(R.id.lanno_tra_fragment)
    }

    private fun show(fallbackUrl: String? = null): LannoTraFragment {
        // The controller is set on android.R.id.content, the parent of the fragment's view.
        // Navigation.findNavController from inside the fragment walks up the view tree to reach
        // it.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), nav)
        // When fallbackUrl is null, no bundle is set at all, so the fragment's arguments stay
        // null.
        val fragment = LannoTraFragment().apply { fallbackUrl?.let { arguments = androidx.core.os.bundleOf("fallbackUrl" to it) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun continueFollowsTheTypedEmailAndTheFieldShowsWhatIsWrong() {
        val root = show().requireView()
        val field = root.findViewById<TextInputLayout>(R.id.textFieldEmail)
        val email = root.findViewById<EditText>(R.id.emailTextField)
        val continueButton = root.findViewById<MaterialButton>(R.id.buttonContinue)

        email.setText("pat@example")
        // Validation results reach the field through the main looper, so idling it is needed
        // before the button and the error can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(continueButton.isEnabled)
        assertEquals(activity.getString(R.string.field_error_email), field.error.toString())

        email.setText("pat@example.test")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(continueButton.isEnabled)
        // A valid email clears the error to null, not to an empty string.
        assertNull(field.error)
    }

    @Test
    fun startingACardApplicationOpensItsPageInTheWebView() {
        val root = show().requireView()

        root.findViewById<MaterialButton>(R.id.buttonStartCardApplication).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.valvirex.bronga.presentation.webview.WebViewActivity", opened.component?.className)
        // Without a fallback, the URL is EnvironmentManager's base URL with the
        // card_application_url string appended.
        assertEquals(EnvironmentManager(activity).baseUrl() + activity.getString(R.string.card_application_url), opened.extras?.getString("url"))
    }

    @Test
    fun theApplyLinksFallbackUrlIsThePageTheApplicationOpens() {
        // A fallback URL replaces the whole composed URL instead of being appended to the base.
        val root = show(fallbackUrl = "http://127.0.0.1:9/apply").requireView()

        root.findViewById<MaterialButton>(R.id.buttonStartCardApplication).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("http://127.0.0.1:9/apply", shadowOf(activity).nextStartedActivity.extras?.getString("url"))
    }
}
