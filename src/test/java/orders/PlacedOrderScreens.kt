/*
 * Holds shared state for order screen tests, built in field order: a started AppStubServer, then a
 * token, client and Retrofit that all read from it. Tests post data with post and host a fragment
 * with show, then call until, which runs main-looper work until their condition holds. details
 * chains these steps: it navigates so the graph fills the back stack entry's arguments, hands
 * those arguments to a new fragment, and waits for the rows to render.
 */
package orders

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.bearerClient
import app.bearerRetrofit
import app.clientToken
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The base of the tests that open a placed order's screens by themselves against the stand-in: its calls as the
 * shopper, the app's graph on stand-in navigators, a screen shown in an activity, and the order's details.
 */
abstract class PlacedOrderScreens {
    val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Must stay ahead of token, client and retrofit, because each of them reads from this running
     * server.
     */
    val server = AppStubServer().start()
    val token: String = server.clientToken()
    val client = bearerClient(token)
    val retrofit = server.bearerRetrofit(token)
    /**
     * The graph is inflated only after both navigators are added, because inflation needs a
     * navigator for every destination type the graph uses.
     */
    val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(MainNavGraphTest.ScreenNavigator())
        navigatorProvider.addNavigator(MainNavGraphTest.SheetNavigator())
        graph = navInflater.inflate(R.xml.main_nav_graph)
    }
    /**
     * The theme is set on the built activity before setup, so views inflated by shown fragments
     * resolve the app theme's attributes.
     */
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Sends JSON as the shopper and returns the reply text. use closes the response, and a missing
     * body throws on !!.
     */
    fun post(path: String, json: String) = client.newCall(Request.Builder().url(server.baseUrl() + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    fun show(fragment: Fragment): View {
        // commitNow returns only after the fragment's view exists, which requireView and
        // setViewNavController need.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // With nav attached to the root, navigation from inside the fragment's views moves nav's
        // back stack, which the tests then inspect.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment.requireView()
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 seconds. Each pass runs posted main-thread
     * work and lays the view out at 1080 pixels wide, so that lists build their rows. On timeout
     * it returns without error, and the caller's assertion reports the failure.
     */
    fun until(view: View, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 1080, 4000)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the view and all of its descendants depth-first, with each parent before its
     * children.
     */
    fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The details of [orderNumber], entered through the graph and shown once they list their rows. */
    fun details(orderNumber: String): View {
        // Navigating first makes the graph build the entry's arguments, so the fragment below gets
        // exactly what the app would pass.
        nav.navigate(R.id.order_details_dest, bundleOf("orderId" to orderNumber, "orderPurchaseType" to "ONLINE"))
        val fragment = OrderDetailsFragment(OrderDetailsFragment.factory(retrofit))
        fragment.arguments = nav.currentBackStackEntry!!.arguments
        // More than three text views is the signal that the details have rendered their rows.
        return show(fragment).also { root -> until(root) { root.all().filterIsInstance<TextView>().size > 3 } }
    }
}
