/*
 * Inflates main_nav_graph into a NavHostController whose "fragment" and "dialog" navigators are
 * replaced by plain ones, so destinations can be entered under Robolectric without fragments or
 * dialogs. The tests follow the start flow through the generated directions and an action id. They
 * check the current destination, which earlier destinations remain on the back stack, and the
 * arguments the home destination receives.
 */
package com.valvirex.bronga.presentation.splash

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavGraphTest {

    /** Stands in for the fragment navigator: destinations are entered without creating fragments. */
    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * The "fragment" name makes the graph's fragment destinations resolve to this navigator.
         */
        override fun createDestination() = NavDestination(this)
    }

    /** Stands in for the dialog navigator: sheet destinations are entered without creating dialogs. */
    @Navigator.Name("dialog")
    class SheetNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * The navigators are added before the graph is set, because inflating needs a navigator for
     * each destination type, and setting the graph enters its start destination.
     */
    private fun controller() = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        navigatorProvider.addNavigator(SheetNavigator())
        graph = navInflater.inflate(R.xml.main_nav_graph)
    }

    /**
     * getBackStackEntry throws when the id is not on the back stack, so a successful call means
     * the id is present.
     */
    private fun NavHostController.has(id: Int) = runCatching { getBackStackEntry(id) }.isSuccess

    @Test
    fun splashGoesHomeWithTheAppLinkAndLeavesNoWayBack() {
        val nav = controller()
        assertEquals(R.id.splash_dest, nav.currentDestination?.id)

        // The current destination becomes gap_main_fragment, which is nested under home_dest,
        // while the arguments are read from home_dest's own entry.
        nav.navigate(SplashFragmentDirections.actionToHome(deepLink = "https://shop.example/products/1001"))
        assertEquals(R.id.gap_main_fragment, nav.currentDestination?.id)
        assertFalse(nav.has(R.id.splash_dest))
        val home = nav.getBackStackEntry(R.id.home_dest).arguments!!
        assertEquals("https://shop.example/products/1001", home.getString("deepLink"))
        // Only deepLink was passed, so navigateToHome being true and isCompleteOnboarding being
        // false come from the action's or the graph's defaults.
        assertTrue(home.getBoolean("navigateToHome"))
        assertFalse(home.getBoolean("isCompleteOnboarding"))
        // The tabs of the bottom navigation are destinations of the home shell.
        val shell = nav.graph.findNode(R.id.home_dest) as androidx.navigation.NavGraph
        for (tab in listOf(R.id.category_fragment, R.id.myBagFragment, R.id.favorites_fragment, R.id.accountFragment)) {
            // Each tab's parent must be home_dest itself, not a graph nested deeper inside it.
            assertEquals(R.id.home_dest, shell.findNode(tab)?.parent?.id)
        }
    }

    @Test
    fun splashGoesToOnboardingWhichThenGoesHome() {
        val nav = controller()
        nav.navigate(SplashFragmentDirections.actionToOnboarding())
        assertEquals(R.id.onboarding_dest, nav.currentDestination?.id)
        assertFalse(nav.has(R.id.splash_dest))

        // The action id is used with an explicit Bundle, the same argument a completed onboarding
        // passes.
        nav.navigate(R.id.action_onboarding_dest_to_home_dest, android.os.Bundle().apply { putBoolean("isCompleteOnboarding", true) })
        assertEquals(R.id.gap_main_fragment, nav.currentDestination?.id)
        assertFalse(nav.has(R.id.onboarding_dest))
        assertTrue(nav.getBackStackEntry(R.id.home_dest).arguments!!.getBoolean("isCompleteOnboarding"))
        // deepLink stays null when it is not passed.
        assertNull(nav.getBackStackEntry(R.id.home_dest).arguments!!.getString("deepLink"))
        // Back from home leaves the app: nothing of the start is under it.
        assertFalse(nav.popBackStack())
    }
}
