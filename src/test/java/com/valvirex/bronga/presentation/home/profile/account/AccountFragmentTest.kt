/*
 * Opens AccountFragment in a bare themed activity over a nav controller built from the app's home
 * graph. It checks that the order history row navigates to the purchase history screen. The
 * fragment is committed synchronously and then given the controller through setViewNavController,
 * so its clicks move the test's controller. The list is measured and laid out by hand so that rows
 * exist to click.
 */
package com.valvirex.bronga.presentation.home.profile.account

import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The app's graph, taken home as the splash screen does, then to the account screen. */
    private val nav = homeGraph(app).apply {
        // The row's navigation is resolved from the current destination, so the controller must
        // stand on the account screen first.
        navigate(R.id.accountFragment)
    }

    @Test
    fun theOrderHistoryLinkOpensTheOrderHistory() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = AccountFragment()
        // commitNow creates the view at once, so requireView works on the following lines.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.accountDetailsFirstListRv)
        shadowOf(Looper.getMainLooper()).idle()
        // The list is exactly 1080 wide and up to 4000 tall. Without this layout pass the
        // RecyclerView would have no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Every row is cast to TextView, so the cast fails if the list holds any other kind of
        // view.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        rows.first { it.text == app.getString(R.string.account_link_order_history) }.performClick()
        assertEquals(R.id.purchase_history_dest, nav.currentDestination?.id)
    }
}
