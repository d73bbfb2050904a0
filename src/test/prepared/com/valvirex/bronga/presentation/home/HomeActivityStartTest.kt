// Prepared for the next wave (src/test/prepared is not a test source root): move it to
// src/test/java/com/valvirex/bronga/presentation/home/ once HomeActivity, SplashFragment and
// BrongaApp compile, and replace setBaseUrl with the app's base URL setting (net).
package com.valvirex.bronga.presentation.home

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.prefs2.WelcomePreferences
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityStartTest {
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        setBaseUrl(server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    private fun setBaseUrl(url: String) {
        TODO("net: the app's base URL setting, pointed at $url")
    }

    private fun launch(onboardingDone: Boolean): ActivityScenario<HomeActivity> {
        if (onboardingDone) WelcomePreferences(ApplicationProvider.getApplicationContext(), false).reset()
        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return scenario
    }

    private fun currentDestination(scenario: ActivityScenario<HomeActivity>): Int {
        var id = 0
        scenario.onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    @Test
    fun withOnboardingDoneTheSplashLeadsHome() {
        val scenario = launch(onboardingDone = true)
        scenario.onActivity { activity ->
            assertTrue(runCatching { activity.navController.getBackStackEntry(R.id.home_dest) }.isSuccess)
        }
        // The splash started a session (and the anonymous sign-in fetched a token) on the stand-in.
        assertTrue(server.requestCount() >= 1)
    }

    @Test
    fun withOnboardingNotDoneTheSplashLeadsToOnboarding() {
        val scenario = launch(onboardingDone = false)
        assertEquals(R.id.onboarding_dest, currentDestination(scenario))
    }

    @Test
    fun withTheServerDownTheSplashShowsItsErrorAndRetries() {
        server.unavailable = true
        val scenario = launch(onboardingDone = true)
        assertEquals(R.id.splash_dest, currentDestination(scenario))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE))

        server.unavailable = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        scenario.onActivity { activity ->
            assertTrue(runCatching { activity.navController.getBackStackEntry(R.id.home_dest) }.isSuccess)
        }
    }
}
