package app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.AppDependencies
import app.core.AppLocator
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import com.valvirex.bronga.presentation.splash.SplashFragmentDirections
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import places.PlacesStubServer
import platform.AppContextHelper
import java.time.Duration

/**
 * The base of the tests that walk HomeActivity's screens against the app's stand-in server (README "Build and test").
 * Before each test (before the class's own @Before): the locator chain cleared (it keeps data sources, with the base URL,
 * of an earlier class), the stand-in started and the environment pointed at it (and the Places stand-in, by its setting), a returning shopper (a stored token,
 * onboarding done). After each test (after the class's own @After): the app's dependencies and the locator cleared and
 * the stand-ins stopped. The shopper's steps: run the main looper, wait for a condition, read the texts shown (and home's list).
 * Its companion serves the tests that show a screen (or a view model) by itself: the locator chain's set-up and clean-up, a
 * session with a bag, the app's graph, a Compose screen's texts, waiting for a condition and a product list's tiles.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HomeScreenWalk {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var server: AppStubServer
    private lateinit var places: PlacesStubServer
    lateinit var scenario: ActivityScenario<HomeActivity>

    /** Whether the test has opened HomeActivity. */
    val launched: Boolean get() = ::scenario.isInitialized

    @Before
    fun startStandIn() {
        CheckoutReviewViewModelFactory().clear()
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        places = PlacesStubServer().start()
        System.setProperty(EnvironmentManager.PLACES_URL_PROPERTY, places.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        WelcomePreferences(app, false).reset()
    }

    @After
    fun stopStandIn() {
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
        System.clearProperty(EnvironmentManager.PLACES_URL_PROPERTY)
        places.stop()
    }

    /** Empties the app's database (one instance per JVM, it outlives a test) off the main thread. */
    fun clearDatabase() {
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    /** Empties the app's database and the checkout review's holder (the repositories it keeps name an earlier test's stopped stand-in). */
    fun clearStores() {
        CheckoutReviewViewModelFactory().clear()
        clearDatabase()
    }

    /** Closes HomeActivity (it hosts Compose) and runs the main looper over what its closing queued (README "Build and test"). */
    fun closeHome() {
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the app [link] (an ACTION_VIEW intent) in HomeActivity. */
    fun launch(link: String): ActivityScenario<HomeActivity> =
        ActivityScenario.launch<HomeActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, HomeActivity::class.java))
            .also { scenario = it }

    /** Runs the main looper [times] times for 100 ms, each followed by [sleepMillis] of real time (the calls answer on other threads). */
    fun idle(times: Int = 5, sleepMillis: Long = 30) =
        repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(sleepMillis) }

    /** Runs the main looper until [done] holds, for 15 seconds at the most. */
    open fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; screen shows ${texts()}" }
            idle()
        }
    }

    fun root(): View {
        lateinit var view: View
        scenario.onActivity { view = it.window.decorView }
        return view
    }

    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The texts of the shown TextViews. */
    fun texts(): List<String> = root().all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun destination(): Int {
        var id = 0
        scenario.onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    /** The views of the home list once its texts include all of [texts] (80 runs of [idle] at the most). */
    fun homeShowing(vararg texts: String): List<View> {
        var views = emptyList<View>()
        repeat(80) {
            scenario.onActivity { views = it.findViewById<RecyclerView>(R.id.featured_recycler_view)?.all().orEmpty() }
            if (texts.all { t -> views.any { it is TextView && it.isShown && it.text.toString() == t } }) return views
            idle()
        }
        throw AssertionError("home did not show ${texts.toList()} on ${destination()}: " + texts())
    }

    /** The screen shown in home's nav host. */
    fun screen(): Fragment? {
        var screen: Fragment? = null
        scenario.onActivity {
            screen = (it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        }
        return screen
    }

    companion object {
        /**
         * The app's graph on MainNavGraphTest's stand-ins for the fragment and dialog navigators (destinations are entered
         * without creating fragments or dialogs), started and taken home as the splash screen does.
         */
        fun homeGraph(context: Context): NavHostController = NavHostController(context).apply {
            navigatorProvider.addNavigator(MainNavGraphTest.ScreenNavigator())
            navigatorProvider.addNavigator(MainNavGraphTest.SheetNavigator())
            graph = navInflater.inflate(R.xml.main_nav_graph)
            navigate(SplashFragmentDirections.actionToHome())
        }

        /**
         * For a screen or view model that reaches [server] through the locator chain (no BrongaApp start): what an earlier
         * test's chain built is cleared, and the chain's context, event tracker and environment are set up as the start does.
         */
        fun setUpLocatorChain(app: Application, server: AppStubServer) {
            CheckoutReviewViewModelFactory().clear()
            AppLocator.setContextRef(app)
            TrackerRegistry.setEventTracker(EventTracker(app))
            EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        }

        /** Clears what the locator chain built and stops [server]. */
        fun tearDownLocatorChain(server: AppStubServer) {
            CheckoutReviewViewModelFactory().clear()
            AppDependencies.clear()
            server.stop()
        }

        /** Starts the app's session on [server] and puts two of the one-size product 3001 in its bag. */
        fun startSessionWithBag(server: AppStubServer) {
            runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
            OkHttpClient().newCall(
                Request.Builder().url(server.baseUrl() + "ux/mobile/v1/bag/items")
                    .header("X-Session-Id", AppDependencies.provideSessionServiceManager().sessionId!!)
                    .post("""{"productId":"3001","size":"ONE SIZE","quantity":2}""".toRequestBody()).build()
            ).execute().close()
        }

        /** The texts of the Compose views under [root] (their semantics' texts). */
        fun composeTexts(root: View): List<String> {
            val texts = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach(::walk)
            }
            fun find(v: View) {
                if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(root)
            return texts
        }

        /** Runs the main looper until [done] holds, 300 times at the most, 20 ms apart: for a screen shown by itself. */
        fun settle(done: () -> Boolean) {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
        }

        /** The names on a product list's tiles once the list has settled on [expected] tiles (or after 200 tries). */
        fun tiles(binding: FragmentProductListBinding, expected: Int): List<String> {
            val list = binding.productRecycler
            var names = emptyList<String>()
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, 4000)
                names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view_product_name).text.toString() }
                if (names.size == expected && binding.loader.root.visibility == View.GONE) return names
                Thread.sleep(20)
            }
            return names
        }
    }
}
