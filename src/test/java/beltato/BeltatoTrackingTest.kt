package beltato

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.HomeScreenWalk
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.SDK
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The manifest's application, BrongaApp, starts the app before each test: its start activates
// Beltato at the matching server the configuration's default address names, here the stand-in's
// (set before the start).
class BeltatoTrackingTest : HomeScreenWalk() {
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

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    private fun pageType() = beltato.shoppers().singleOrNull()?.page?.optString("page_type")

    @Test
    fun browsingAProductFavouritingItAndAddingItToTheBagReachesBeltato() {
        assertTrue(app is BrongaApp)
        launch("gp://products/1001")
        awaitUntil { screen()?.view?.findViewById<TextView>(R.id.pdp_product_name)?.text?.isNotEmpty() == true }
        awaitUntil { pageType() == "product" }

        // Size S: the product and its chosen sku.
        val page = screen()!!.requireView()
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
