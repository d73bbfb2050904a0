package com.valvirex.bronga.presentation.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import platform.AppContextHelper
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The manifest's application, BrongaApp, starts the app before each test.
@RunWith(RobolectricTestRunner::class)
class HomeActivityStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        assertTrue(app is BrongaApp)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        // A shopper with a stored token: the splash goes on without the anonymous sign-in.
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
    }

    @After
    fun tearDown() {
        AppDependencies.clear()
        server.stop()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    private fun launch(): ActivityScenario<HomeActivity> {
        WelcomePreferences(app, false).reset()
        return ActivityScenario.launch(HomeActivity::class.java).also { idle() }
    }

    private fun inHome(scenario: ActivityScenario<HomeActivity>): Boolean {
        var found = false
        scenario.onActivity { found = runCatching { it.navController.getBackStackEntry(R.id.home_dest) }.isSuccess }
        return found
    }

    @Test
    fun withOnboardingDoneTheSplashStartsASessionAndLeadsHome() {
        val scenario = launch()
        assertTrue(inHome(scenario))
        // The splash opened a session on the stand-in.
        assertEquals("POST", server.takeRequest().method)
    }

    @Test
    fun withTheServerDownTheSplashShowsItsErrorAndRetries() {
        server.unavailable = true
        val scenario = launch()
        var current = 0
        scenario.onActivity { current = it.navController.currentDestination!!.id }
        assertEquals(R.id.splash_dest, current)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        server.unavailable = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(inHome(scenario))
    }

    @Test
    fun theProductLinkOpensTheProductPage() {
        WelcomePreferences(app, false).reset()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gp://products/1001")).setClass(app, HomeActivity::class.java)
        val scenario = ActivityScenario.launch<HomeActivity>(link)
        var current = 0
        var productId: String? = null
        // The splash waits on the stand-in's session answer before it hands the link to home.
        repeat(10) {
            if (current != R.id.product_fragment) idle()
            scenario.onActivity {
                current = it.navController.currentDestination!!.id
                productId = it.navController.currentBackStackEntry?.arguments?.getString("productId")
            }
        }
        assertEquals(R.id.product_fragment, current)
        assertEquals("1001", productId)
    }

    @Test
    fun aLinkToAnUnknownProductShowsTheOutOfStockMessage() {
        WelcomePreferences(app, false).reset()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gp://products/9999")).setClass(app, HomeActivity::class.java)
        val scenario = ActivityScenario.launch<HomeActivity>(link)
        var message: android.widget.TextView? = null
        repeat(10) {
            if (message?.isShown != true) idle()
            scenario.onActivity { message = it.findViewById(R.id.text_out_of_stock_message) }
        }
        assertTrue(message?.isShown == true)
        assertTrue(message!!.text.toString(), message!!.text.endsWith(app.getString(R.string.support_phone_number)))
    }
}
