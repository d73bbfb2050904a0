package com.valvirex.bronga.presentation.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.HomeScreenWalk
import com.valvirex.bronga.R
import crash.CrashReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

// Under the manifest's BrongaApp, the start leads to the home tab, whose list shows the feed the stand-in serves (no store chosen: no crash report).
@Config(qualifiers = "w411dp-h4000dp")
class HomeFeedStartTest : HomeScreenWalk() {
    @Test
    fun theHomeTabListsTheServedTileCarouselAndBanner() {
        clearDatabase()
        val reports = CrashReporter.reports()
        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        var rows = 0
        var views = emptyList<View>()
        repeat(20) {
            if (rows < 8) idle(10, 50)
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
        assertTrue(texts.contains("Browse by department"))
        assertEquals(emptyList<String>(), (CrashReporter.reports() - reports.toSet()).map { it.readText() })

        // The tile's link (an area over the whole tile; the hero's, of the same name, comes first) opens the category its web path names.
        views.last { it.contentDescription == "New arrivals" && it.hasOnClickListeners() }.performClick()
        idle(10, 50)
        scenario.onActivity {
            assertEquals(R.id.product_list_dest, it.navController.currentDestination!!.id)
            assertEquals("women", it.navController.currentBackStackEntry!!.arguments!!.getString("categoryId"))
        }
    }

    @Test
    fun anEntryOfAnotherKindLeavesTheServedOnesListed() {
        clearDatabase()
        // The feed names an entry of a kind the home list does not show, between the tile and the carousel.
        val served = server.catalog["homeDiscover"].asJsonArray.toList()
        server.catalog.add("homeDiscover", JsonArray().apply {
            add(served.first())
            add(JsonObject().apply { addProperty("name", "Stories"); addProperty("type", "video_tile") })
            served.drop(1).forEach(::add)
        })
        val reports = CrashReporter.reports()
        scenario = ActivityScenario.launch(HomeActivity::class.java)
        until { texts().containsAll(listOf("Tops we love", "Weekend sale")) }
        assertEquals(emptyList<String>(), (CrashReporter.reports() - reports.toSet()).map { it.readText() })
        closeHome()
    }
}
