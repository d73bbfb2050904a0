package beltato

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.core.AppLocator
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.SDK
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import com.valvirex.bronga.presentation.home.HomeActivity
import environment.EnvironmentManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.AppContextHelper
import java.time.Duration

// The manifest's application, BrongaApp, starts the app before each test: its start activates
// Beltato at the matching server the configuration's default address names, here the stand-in's
// (set before the start).
@RunWith(RobolectricTestRunner::class)
class BeltatoTrackingTest {
    companion object {
        private lateinit var beltato: BeltatoServer

        @JvmStatic
        @BeforeClass
        fun startBeltatoStandIn() {
            beltato = BeltatoServer().start()
            BeltatoConfiguration.defaultMatchingServerAddress = beltato.baseUrl()
            Beltato.sdk = SDK()
        }

        @JvmStatic
        @AfterClass
        fun stopBeltatoStandIn() {
            BeltatoConfiguration.defaultMatchingServerAddress = null
            Beltato.sdk = SDK()
            beltato.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        server = AppStubServer().start()
        assertTrue(app is BrongaApp)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        WelcomePreferences(app, false).reset()
    }

    @After
    fun tearDown() {
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun screen(scenario: ActivityScenario<HomeActivity>): Fragment? {
        var screen: Fragment? = null
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
            screen = host.childFragmentManager.primaryNavigationFragment
        }
        return screen
    }

    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    private fun pageType() = beltato.shoppers().singleOrNull()?.page?.optString("page_type")

    @Test
    fun browsingAProductFavouritingItAndAddingItToTheBagReachesBeltato() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gp://products/1001")).setClass(app, HomeActivity::class.java)
        val scenario = ActivityScenario.launch<HomeActivity>(link)
        awaitUntil { screen(scenario)?.view?.findViewById<TextView>(R.id.pdp_product_name)?.text?.isNotEmpty() == true }
        awaitUntil { pageType() == "product" }

        // Size S: the product and its chosen sku.
        val page = screen(scenario)!!.requireView()
        val sizes = page.findViewById<RecyclerView>(R.id.pdp_size_options)
        sizes.scrollToPosition(1)
        awaitUntil {
            sizes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
            sizes.layout(0, 0, 1080, sizes.measuredHeight)
            sizes.layoutManager!!.findViewByPosition(1) != null
        }
        clickable(sizes.layoutManager!!.findViewByPosition(1)!!)!!.performClick()
        awaitUntil { beltato.shoppers().single().siteStateData?.optJSONObject("current_product")?.has("sku") == true }

        // The heart: the product goes on the favourite wishlist.
        page.findViewById<View>(R.id.pdp_favorite).performClick()
        awaitUntil { beltato.shoppers().single().wishList != null }
        assertEquals("Favourite", beltato.shoppers().single().wishList!!.getString("name"))

        // Into the bag with the page's add to bag.
        page.findViewById<View>(R.id.pdp_add_to_bag).performClick()
        awaitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.pdp_added_to_bag) }

        // The bag from the bottom navigation: its page view and its lines.
        scenario.onActivity { it.findViewById<View>(R.id.home_bottom_nav).findViewById<View>(R.id.myBagFragment).performClick() }
        awaitUntil { pageType() == "cart" && beltato.shoppers().single().cart != null }
        val items = beltato.shoppers().single().cart!!.getJSONArray("items")
        val lines = (0 until items.length()).map { items.getJSONObject(it) }
        // The bag's one line: the shirt in size S (the bag names its sku by product and size).
        assertEquals(listOf("1001-S"), lines.map { it.getString("sku") })
        assertEquals(1, lines.single().getInt("quantity"))
        scenario.close()
    }
}
