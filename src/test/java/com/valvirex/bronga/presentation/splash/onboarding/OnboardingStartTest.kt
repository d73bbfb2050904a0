/*
 * Launches the app the way a launcher does, through the package's launch intent to HomeActivity,
 * after storing onboarding as not done, and follows the start into onboarding. Shown texts are
 * collected from the Compose semantics trees inside the activity's views. Steps are advanced by
 * calling the onboarding fragment's navigation view model on the main thread, and settle() runs
 * the looper between steps. Completion is read back through WelcomePreferences.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import app.prefs2.WelcomePreferences
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import com.valvirex.bronga.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

// The manifest's application, BrongaApp, starts the app before each test.
class OnboardingStartTest : HomeScreenWalk() {
    @Before
    fun setUp() {
        // The test relies on the real application class, and the flag is committed synchronously
        // so it is stored before the launch reads it.
        assertTrue(app is BrongaApp)
        // Onboarding not done: the stored state the splash reads says so.
        app.getSharedPreferences("WELCOME_PREF", 0).edit().putBoolean("WELCOME_STATE", false).commit()
    }

    /**
     * Runs the main looper through the splash and the onboarding's delays and animations (the
     * animations' start waits on real time, hence the short sleeps).
     */
    private fun settle() = idle(40, 20)

    private fun launchAsLauncher(): ActivityScenario<HomeActivity> {
        // The launch intent must resolve to HomeActivity. The scenario is kept in the base class's
        // field before the looper is settled.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launcher.component!!.className)
        return ActivityScenario.launch<HomeActivity>(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).also { scenario = it; settle() }
    }

    /**
     * The fragment shown is the primary navigation fragment of the nav host's child manager, and
     * the cast fails if any other destination is showing.
     */
    private fun onboarding(scenario: ActivityScenario<HomeActivity>): OnboardingFragment {
        lateinit var fragment: OnboardingFragment
        scenario.onActivity {
            fragment = it.supportFragmentManager.findFragmentById(R.id.home_nav_host)!!
                .childFragmentManager.primaryNavigationFragment as OnboardingFragment
        }
        return fragment
    }

    /**
     * Searches every view of the window and, for each Compose root, gathers the Text of every
     * unmerged semantics node, so texts inside merged nodes are included too.
     */
    private fun shownTexts(scenario: ActivityScenario<HomeActivity>): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        scenario.onActivity { activity ->
            fun find(v: android.view.View) {
                if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(activity.window.decorView)
        }
        return texts
    }

    @Test
    fun withOnboardingNotDoneTheStartReachesOnboardingsSignInStep() {
        val scenario = launchAsLauncher()
        // The splash reaches onboarding with no user action, driven only by the stored flag.
        assertEquals(R.id.onboarding_dest, destination())
        val texts = shownTexts(scenario)
        assertTrue(texts.toString(), app.getString(R.string.sign_step_main_title) in texts)
        assertTrue(texts.toString(), app.getString(R.string.onboarding_sign_in) in texts)
    }

    @Test
    fun asAGuestThroughBothPermissionStepsOnboardingEndsAtHomeAndIsStoredAsDone() {
        val scenario = launchAsLauncher()
        val navigation = onboarding(scenario).navigationViewModel
        // Navigation calls run inside onActivity, on the main thread, and settle() then lets the
        // next step appear.
        scenario.onActivity { navigation.onContinueAsGuestClicked() }
        settle()
        assertTrue(shownTexts(scenario).toString(), app.getString(R.string.notifications_step_btn_next) in shownTexts(scenario))
        // After the first step onboarding is still stored as not done.
        assertFalse(WelcomePreferences(app, false).isOnboardingComplete())

        scenario.onActivity { navigation.onSkipNotificationsClicked() }
        settle()
        assertTrue(app.getString(R.string.locations_step_btn_next) in shownTexts(scenario))

        // Location declined: onboarding still ends, at home, and the splash will not show it again.
        scenario.onActivity { navigation.onLocationPermissionResult(false) }
        settle()
        var inHome = false
        // Being in home means home_dest has a back stack entry, which is tested by whether the
        // lookup throws.
        scenario.onActivity { inHome = runCatching { it.navController.getBackStackEntry(R.id.home_dest) }.isSuccess }
        assertTrue(inHome)
        assertTrue(WelcomePreferences(app, false).isOnboardingComplete())
    }
}
