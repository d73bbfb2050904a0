/*
 * Seeds an authenticated account and hosts SecurityDevicesFragment in a plain AppCompatActivity.
 * It waits for the device list to fill from the local server and checks the two device labels.
 * Then it taps sign-out-all, waits for the list to empty and checks the signed-out message.
 * Waiting uses settle, which idles the main looper and lays out the root by hand on each pass. The
 * RecyclerView creates child rows only during layout, so without that childCount stays at zero.
 * tearDownLocatorChain undoes the setup and stops the server.
 */
package app.security.devices

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The account's security screen lists the devices signed in to the customer's account (served by
// the stand-in's sessions) and signs them all out.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityDevicesFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        setUpLocatorChain(app, server)
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Walks the whole view tree depth-first, including the root, so texts() sees every TextView on
     * screen.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    /**
     * Makes up to 300 passes of idling, measuring and laying out, then checking the condition,
     * with about 6 seconds of sleeps at most. It returns quietly if the condition never holds, so
     * the assertions that follow report the failure.
     */
    private fun settle(root: View, until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The width is fixed at 1080 and the height may grow to at most 4000, enough room for
            // rows to be created.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, 4000)
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theScreenListsTheSignedInDevicesAndSignsThemOut() {
        // The account is saved before the fragment exists, so it is in place when the fragment
        // starts loading.
        runBlocking {
            HomeUseCaseProvider.accountUseCase.saveAccount(
                Account(userEmail = "shopper@example.com", externalCustomerId = "C-1", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            )
        }
        // The theme is set before setup, so the fragment's views inflate with the app's theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = SecurityDevicesFragment()
        // commitNow attaches the fragment at once, so requireView() has a view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recyclerDevices)
        settle(root) { list.childCount > 0 }
        // The seeded web session of a Mac.
        val texts = root.texts()
        // The view model's error is read only to include it in the failure message.
        val error = ViewModelProvider(fragment, SecurityDevicesFragment.factory())[SecurityDevicesViewModel::class.java].error.value
        // Both labels must appear among the texts for the one device served by the server.
        assertTrue("$texts $error", app.getString(R.string.mac_device) in texts && app.getString(R.string.web_device) in texts)

        // The sign-out is followed by waiting for the list to empty, since the request completes
        // asynchronously.
        root.findViewById<View>(R.id.buttonSignOutAllDevices).performClick()
        settle(root) { list.childCount == 0 }
        assertEquals(0, list.childCount)
        // The signed-out message is formatted with a count of 1, matching the single device that
        // was listed.
        assertTrue(root.texts().toString(), app.getString(R.string.security_devices_signed_out, 1) in root.texts())
    }
}
