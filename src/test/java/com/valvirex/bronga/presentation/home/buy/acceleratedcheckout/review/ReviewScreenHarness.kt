/*
 * Builds the environment for each checkout review test: a fresh AppStubServer, an OkHttp client
 * that stamps each request with the session id, and reset process-wide app state. @Before clears
 * cached holders, locators and the Room tables. It then points the environment at the server and
 * starts a session, whose id the client sends from then on. Tests seed the server with post, open
 * the review bare or inside the app's navigation graph, and drive it with view-tree helpers.
 * settle is the one waiting primitive: it idles the main looper until a condition holds. @After
 * clears the same state and stops the server.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.AppDependencies
import app.core.AppLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import environment.EnvironmentManager
import viewmodels.SharedComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// The base of the tests of the checkout review and what it opens: a stand-in backend and a session the
// app's session manager started there, after clearing the process-wide state (README "Build and test");
// the review's view model comes from its holder (CheckoutReviewViewModelFactory) over the locator chain.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ReviewScreenHarness {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = AppStubServer().start()
    /**
     * Set only in startSession; a post made before it would throw when the interceptor reads it.
     */
    lateinit var sessionId: String
    /**
     * The interceptor reads sessionId at call time, so every post joins the session that the app's
     * manager started.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Session-Id", sessionId).build()) }.build()
    lateinit var controller: ActivityController<AppCompatActivity>
    /**
     * Valid only after startActivity has built the controller.
     */
    val activity: AppCompatActivity get() = controller.get()
    lateinit var host: NavHostFragment

    @Before
    fun startSession() {
        // The clears run first, so nothing cached from an earlier test survives into the new
        // session.
        CheckoutReviewViewModelFactory().clear()
        object : AppLocator() {}.clear()
        // Room refuses clearAllTables on the main thread, where Robolectric tests run, so a worker
        // thread does it and join waits for it to finish.
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        // The environment must point at this test's server before the session starts, so that the
        // session request goes there.
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        SharedComponent().getPersonalizationProvider() // as the app's start sets up the personalization cache
        // first() suspends until the session flow emits once, and runBlocking holds the test until
        // then.
        runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
        // The !! fails setup if the manager holds no id after the session start.
        sessionId = AppDependencies.provideSessionServiceManager().sessionId!!
    }

    @After
    fun stopServer() {
        CheckoutReviewViewModelFactory().clear()
        // AppDependencies is cleared only here, after each test, so the next setup builds its
        // dependencies afresh.
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    /**
     * Runs synchronously, so the server holds the seeded state before any screen opens; the
     * response is closed unread.
     */
    fun post(path: String, json: String) =
        client.newCall(Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody()).build()).execute().close()

    fun startActivity(): AppCompatActivity {
        // The theme is set before setup, which creates and resumes the activity, so views inflate
        // with AppTheme.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        return activity
    }

    // The app's graph in a nav host, entered at the review (as the bag's Checkout opens it).
    fun openReview(): CheckoutReviewFragment {
        host = NavHostFragment()
        startActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The nested home graph is made to start at the review and the root graph to start at
        // home. Setting the graph therefore lands on the review directly, as a bag's Checkout
        // would.
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph).apply {
            (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
            setStartDestination(R.id.home_dest)
        }
        // The safe cast keeps polling while the host's primary fragment is not yet the review or
        // has no view.
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { text(it, "total").isNotEmpty() } == true }
        return host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment
    }

    fun settle(done: () -> Boolean) {
        // Up to 500 polls, each idling the main looper, checking the condition, then sleeping 20
        // milliseconds, give background work about ten seconds before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // Reached only when no poll saw the condition hold.
        error("the screen did not settle")
    }

    // Pays with a card typed into the review's card form (the form tokenizes it and bills the checkout).
    fun payWithCard(root: View, number: String, expiry: String) {
        // The security code is always typed as 123, and only the number and expiry vary between
        // tests.
        val inputs = root.all().filterIsInstance<android.widget.EditText>()
        inputs.first { it.contentDescription == "card number" }.setText(number)
        inputs.first { it.contentDescription == "card expiry" }.setText(expiry)
        inputs.first { it.contentDescription == "security code" }.setText("123")
        root.all().filterIsInstance<android.widget.Button>().first { it.contentDescription == "use card" }.performClick()
    }

    /**
     * Pre-order and depth-first: the view comes first, then each child's subtree in child order.
     */
    fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Button extends TextView, so buttons match too; first() throws if no view has the
     * description.
     */
    fun text(root: View, description: String): String =
        root.all().filterIsInstance<TextView>().first { it.contentDescription == description }.text.toString()

    // A sheet's lists, measured and laid out as on a phone screen, so that their rows exist.
    fun View.laidOutLists(): List<RecyclerView> = all().filterIsInstance<RecyclerView>().onEach { list ->
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }

    /**
     * Inline with a reified type, so the checks can name T. It waits until a child fragment of
     * that type has a view, then returns the first such fragment.
     */
    inline fun <reified T : Fragment> CheckoutReviewFragment.sheet(): T {
        settle { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.first { it is T } as T
    }
}
