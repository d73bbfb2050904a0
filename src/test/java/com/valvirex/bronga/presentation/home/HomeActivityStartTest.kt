/*
 * Launches HomeActivity under the app's own BrongaApp and checks where the splash leads: home with
 * a session opened, an error dialog whose retry reaches home, and product deep links that open a
 * product page or its out-of-stock message. Each test launches, gives the launch time with the
 * inherited idle, then reads the NavController on the main thread through onActivity. Variables
 * written inside onActivity are read afterwards. The server field can be switched off before
 * launch to make the splash's first call fail.
 */
package com.valvirex.bronga.presentation.home

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

// The manifest's application, BrongaApp, starts the app before each test.
// A shopper with a stored token (HomeScreenWalk): the splash goes on without the anonymous sign-in.
class HomeActivityStartTest : HomeScreenWalk() {
    /**
     * Runs before every test, so every test fails at once if the application in use is not
     * BrongaApp, whose start-up these tests depend on.
     */
    @Before
    fun startedFromBrongaApp() = assertTrue(app is BrongaApp)

    /**
     * Returns only after the inherited idle(20, 50) has run, so callers read state once the splash
     * has had time to act on the server's answer.
     */
    private fun launch(): ActivityScenario<HomeActivity> = ActivityScenario.launch(HomeActivity::class.java).also { idle(20, 50) }

    private fun inHome(scenario: ActivityScenario<HomeActivity>): Boolean {
        var found = false
        // getBackStackEntry throws when no entry for home_dest is on the back stack, and
        // runCatching turns that into false. Home therefore counts as reached even when another
        // screen sits above it.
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
    fun homeIsVisibleWhileItIsResumedAndNotOnceItPauses() {
        val scenario = launch()
        assertTrue(BrongaApp.isHomeVisible)
        // Moving a resumed activity down to STARTED pauses it without stopping it, and the flag
        // must already be false at that point.
        scenario.moveToState(Lifecycle.State.STARTED)
        assertFalse(BrongaApp.isHomeVisible)
    }

    @Test
    fun withTheServerDownTheSplashShowsItsErrorAndRetries() {
        // Set before launch so the splash's very first request fails and the error dialog appears
        // in place of navigation.
        server.unavailable = true
        val scenario = launch()
        var current = 0
        scenario.onActivity { current = it.navController.currentDestination!!.id }
        assertEquals(R.id.splash_dest, current)
        // The cast fails if the latest dialog is not an AlertDialog, so this also checks the kind
        // of dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        // The server is restored before the positive button is tapped, so the retry that the tap
        // starts can succeed and lead home.
        server.unavailable = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(20, 50)
        assertTrue(inHome(scenario))
    }

    @Test
    fun theProductLinkOpensTheProductPage() {
        val scenario = launch("gp://products/1001")
        var current = 0
        var productId: String? = null
        // The splash waits on the stand-in's session answer before it hands the link to home.
        repeat(10) {
            // Polls up to ten times and idles only while the product page is not yet current.
            // Every round still rereads the destination and the productId taken from the link's
            // path.
            if (current != R.id.product_fragment) idle(20, 50)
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
        val scenario = launch("gp://products/9999")
        var message: android.widget.TextView? = null
        repeat(10) {
            // The view can be null before the product page inflates. isShown also requires every
            // ancestor to be visible.
            if (message?.isShown != true) idle(20, 50)
            scenario.onActivity { message = it.findViewById(R.id.text_out_of_stock_message) }
        }
        assertTrue(message?.isShown == true)
        // Customer service's number, the backend's (the stand-in's contacts), as the customer-service screen shows it.
        assertTrue(message!!.text.toString(), message!!.text.endsWith("1-555-0100"))
    }
}
