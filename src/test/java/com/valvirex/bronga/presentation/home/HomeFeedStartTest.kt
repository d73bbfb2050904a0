package com.valvirex.bronga.presentation.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.valvirex.bronga.R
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
import org.robolectric.annotation.Config

// Under the manifest's BrongaApp, the start leads to the home tab, whose list shows the feed the stand-in serves.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class HomeFeedStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
    }

    @After
    fun tearDown() {
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theHomeTabListsTheServedTileCarouselAndBanner() {
        WelcomePreferences(app, false).reset()
        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        var rows = 0
        var views = emptyList<View>()
        repeat(20) {
            if (rows < 8) idle()
            scenario.onActivity {
                val list = it.findViewById<RecyclerView>(R.id.featured_recycler_view)
                rows = list?.adapter?.itemCount ?: 0
                views = list?.all().orEmpty()
            }
        }
        // The home page's hero, promo and products, tile, product carousel, full-width banner, the served recommendations, browse by department.
        assertEquals(8, rows)
        assertTrue(views.any { it.contentDescription == "New arrivals" })
        val texts = views.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.contains("Tops we love"))
        val tops = server.catalog["products"].asJsonArray.map { it.asJsonObject }
            .filter { it["department"].asString == "women-tops" }.map { it["name"].asString }
        assertTrue(tops.isNotEmpty() && texts.containsAll(tops))
        assertTrue(texts.contains("Weekend sale"))
        assertTrue(texts.contains("Recommended For You"))

        // The tile's link (an area over the whole tile) opens the category its web path names.
        views.first { it.contentDescription == "New arrivals" && it.hasOnClickListeners() }.performClick()
        idle()
        scenario.onActivity {
            assertEquals(R.id.product_list_dest, it.navController.currentDestination!!.id)
            assertEquals("women", it.navController.currentBackStackEntry!!.arguments!!.getString("categoryId"))
        }
    }
}
