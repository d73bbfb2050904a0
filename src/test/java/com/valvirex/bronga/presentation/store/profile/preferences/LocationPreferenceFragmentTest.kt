/*
 * Drives the account screen into the location preference screen. It checks that granting location
 * and pressing the preference's primary button turns location on and moves to the store locator.
 * Both fragments go into one plain activity and share the NavController from homeGraph. Navigation
 * therefore shows only as that controller's current destination and never swaps fragments, which
 * is why the test shows the preference fragment by hand after asserting the destination.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

import app.HomeScreenWalk.Companion.homeGraph
import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.profile.account.AccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store location preference, opened from the account screen of the app BrongaApp starts. */
@RunWith(RobolectricTestRunner::class)
class LocationPreferenceFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Starts at the account destination, so the tapped link navigates from where AccountFragment
     * sits in the graph.
     */
    private val nav = homeGraph(app).apply {
        navigate(R.id.accountFragment)
    }
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @After
    fun tearDown() = AppDependencies.clear()

    private fun show(fragment: Fragment): View {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // Set after the commit, so Navigation lookups from this view find nav, whose current
        // destination the test asserts.
        Navigation.setViewNavController(fragment.requireView(), nav)
        // Idling lets work posted to the main looper during creation run before the view is used.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun allowingTheLocationFromTheAccountScreenStoresItAndShowsTheNearbyStores() {
        val list = show(AccountFragment()).findViewById<RecyclerView>(R.id.accountDetailsFirstListRv)
        // The list is measured and laid out by hand so that its rows exist as children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
            .first { it.text == app.getString(R.string.account_link_store_preferences) }.performClick()
        assertEquals(R.id.location_preference_fragment, nav.currentDestination?.id)

        // Granted before the button is pressed, so the press runs with fine location already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        show(LocationPreferenceFragment()).findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.store_locator_fragment, nav.currentDestination?.id)
        // Checks the stored setting through the country use case, not only the navigation.
        assertTrue(HomeUseCaseProvider.getCountryUseCase.isLocationEnabled())
    }
}
