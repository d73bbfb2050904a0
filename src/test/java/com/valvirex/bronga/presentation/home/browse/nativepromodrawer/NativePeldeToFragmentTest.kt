/*
 * Opens the promo drawer from home's toolbar and checks its rows against the server's promoDrawer
 * and promos catalog entries, its close button, a row's image proportions and link, and the
 * rebinding of one row holder. openDrawer polls until the current screen's toolbar offers the
 * drawer item, taps it, and returns the single drawer fragment found in the nav host. Views are
 * measured and laid out by hand at a fixed width so that sizes and touch points can be read. The
 * last test builds a PeldeToItemViewHolder directly and needs no activity.
 */
package com.valvirex.bronga.presentation.home.browse.nativepromodrawer

import org.junit.Assert.assertTrue
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.TextView
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DimensionParcelable
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.HotspotParcelable
import com.valvirex.common.ui.databinding.ItemPeldeToBinding
import peldeto.PeldeToItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// Home's "Offers" entry opens the promo drawer with the feed's promotions; its close button leads back home.
class NativePeldeToFragmentTest : HomeScreenWalk() {
    /**
     * The NavHostFragment holding home's graph. Its child fragment manager holds the screen
     * currently shown.
     */
    private fun host(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment

    /** Home's "Offers" entry tapped once it shows: the drawer opened. */
    private fun openDrawer(scenario: ActivityScenario<HomeActivity>): NativePeldeToFragment {
        // Polls for up to 40 rounds, because the toolbar and its menu item exist only once the
        // current screen has inflated.
        var opened = false
        repeat(40) {
            // return@repeat skips only the rest of this round, so once the drawer is open the
            // remaining rounds do nothing.
            if (opened) return@repeat
            idle(10, 50)
            scenario.onActivity {
                val toolbar = host(it).childFragmentManager.primaryNavigationFragment?.view?.findViewById<Toolbar>(R.id.toolbar)
                if (!opened && toolbar?.menu?.findItem(R.id.peldeto_fragment) != null) {
                    // performIdentifierAction returns whether the item was handled. Once it is
                    // true, no later round taps the item again.
                    opened = toolbar.menu.performIdentifierAction(R.id.peldeto_fragment, 0)
                }
            }
        }
        idle(10, 50)
        lateinit var drawer: NativePeldeToFragment
        scenario.onActivity {
            assertEquals(R.id.peldeto_fragment, it.navController.currentDestination!!.id)
            // single() fails when the drawer fragment is absent or present more than once.
            drawer = host(it).childFragmentManager.fragments.filterIsInstance<NativePeldeToFragment>().single()
        }
        return drawer
    }

    @Test
    fun theOffersEntryOpensTheDrawerWithTheServedPromotions() {
        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        val drawer = openDrawer(scenario)
        val rows = drawer.requireView().findViewById<RecyclerView>(R.id.recyclerView_4)
        // Each row names its promotion's title; a row without a promotion (a spacer) names none.
        val items = server.catalog["promoDrawer"].asJsonArray.map { it.asJsonObject }
        // Drawer items without a promoId are dropped here. first() throws if a promoId has no
        // matching entry in promos.
        val titles = items.mapNotNull { d -> d["promoId"]?.asString }.map { id ->
            server.catalog["promos"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == id }["title"].asString
        }
        // The adapter has one row per drawer item, spacers included, while titles only covers
        // items that carry a promotion.
        assertEquals(items.size, rows.adapter!!.itemCount)
        val adapter = rows.adapter!!
        // Each position is bound into a fresh holder, so rows outside the laid-out area are
        // counted too. A null content description is dropped, which removes spacer rows and lines
        // the result up with titles.
        val described = (0 until adapter.itemCount).mapNotNull { i ->
            adapter.createViewHolder(rows, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.contentDescription?.toString()
        }
        assertEquals(titles, described)
        assertEquals("Offers", drawer.requireView().findViewById<TextView>(R.id.titleText_4).text.toString())

        // The close button shows (a size, its word) above the rows, and a tap where it shows closes the drawer.
        val root = drawer.requireView().apply { measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST)) }
        // Layout after measure gives the close button a real size and position.
        root.layout(0, 0, 1000, root.measuredHeight)
        val close = root.findViewById<android.view.View>(R.id.imageOne)
        assertTrue(close.width > 0 && close.height > 0 && close.contentDescription == "Close")
        // getDrawingRect gives the button's rectangle in its own coordinates, and the offset call
        // maps it into the root's coordinates, where the touch events below are delivered.
        val at = android.graphics.Rect().also { close.getDrawingRect(it); (root as android.view.ViewGroup).offsetDescendantRectToMyCoords(close, it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A DOWN then an UP at the same point in the root goes through normal touch dispatch,
            // so whatever view lies at that point receives the tap.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        idle(10, 50)
        scenario.onActivity { assertEquals(R.id.gap_main_fragment, it.navController.currentDestination!!.id) }
        // Closing the scenario and then draining the main looper runs the teardown work the close
        // queued before the test ends.
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDrawerRowShowsAtItsImagesProportionsAndATapOpensItsLink() {
        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        val rows = openDrawer(scenario).requireView().findViewById<RecyclerView>(R.id.recyclerView_4)
        rows.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST))
        // A width of 1000 fixes the row's width, so the image height the test expects can be
        // derived from it.
        rows.layout(0, 0, 1000, 4000)
        // The first row (1000 x 500 served) is half as high as it is wide, before its image arrives.
        val first = rows.getChildAt(0)
        val image = first.findViewById<android.view.View>(R.id.promoImage)
        assertTrue(image.height > 0)
        // Allows 2 px of rounding. For example, a width of 1000 gives an expected height of 500.
        assertEquals(image.width / 2.0, image.height.toDouble(), 2.0)
        first.performClick()
        idle(10, 50)
        scenario.onActivity {
            assertEquals(R.id.category_fragment, it.navController.currentDestination!!.id)
            assertEquals("women", it.navController.currentBackStackEntry!!.arguments!!.getString("departmentId"))
        }
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRowBoundAgainForAnotherItemKeepsOnlyThatItemsHotspots() {
        val tapped = mutableListOf<String?>()
        // The click callback records each tapped hotspot's url, so the test can tell which
        // binding's hotspot reacted.
        val holder = PeldeToItemViewHolder(ItemPeldeToBinding.inflate(android.view.LayoutInflater.from(app)), { tapped += it.url })
        // Builds items that differ only in the link of their one hotspot, with the same image and
        // dimensions.
        fun item(link: String) = DiscoverParcelable("Sale", "/images/drawer-save10.png", null, listOf(DimensionParcelable(1000, 500)), null,
            listOf(HotspotParcelable(0.0, 0.0, 50.0, 100.0, "url", "Shop", null, link, false, null, null, null, null, null)))
        holder.bind(item("gp://departments/women"))
        // Binding the same holder a second time checks that the first item's hotspot views do not
        // stay in the container.
        holder.bind(item("gp://departments/men"))
        val container = holder.itemView.findViewById<android.view.ViewGroup>(R.id.promoImageContainer)
        // Every child of the container other than the image itself counts as a hotspot view.
        val hotspots = (0 until container.childCount).map { container.getChildAt(it) }.filter { it.id != R.id.promoImage }
        assertEquals(1, hotspots.size)
        hotspots.single().performClick()
        // Only the second binding's link may be reported.
        assertEquals(listOf("gp://departments/men"), tapped)
    }
}
