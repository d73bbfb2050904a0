/*
 * Hosts ProductFitAndSizeTabFragment in a Robolectric AppCompatActivity, with a ProductDetailModel
 * in its arguments under PRODUCT_EXTRA. It then replaces the view's NavController with one that
 * records navigate calls instead of performing them. A click on the size guide link is judged by
 * what was recorded: either one direction carrying the chart id, or, for an empty chart id, no
 * direction and a dialog in the fragment's child manager.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SectionsModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.sizeguide.SizeGuideDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The fit & size tab of the product page: its text from the product's info tab, and the size guide
// link, which opens the product's size chart, or tells the shopper when the product has none.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductFitAndSizeTabFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only navigate(NavDirections) is overridden; each call is kept in directions and goes
     * nowhere, so the action id and arguments can be checked without a navigation graph.
     */
    private class RecordingNavController(context: android.content.Context) : NavController(context) {
        val directions = mutableListOf<NavDirections>()
        override fun navigate(directions: NavDirections) {
            this.directions += directions
        }
    }

    /**
     * Builds a product whose id and style are both 123, whose four prices are all 10.0 and which
     * has one info tab. The expected rendering is the tab title, the section text and each item
     * bulleted, and the section name Fit does not appear in it.
     */
    private fun product(sizeChartId: String?) = ProductDetailModel(
        "123", "Tee", 10.0, 10.0, 10.0, 10.0, null, null, null, null, null, null, null, null, null, null, "123",
        sizeChartId, listOf(InfoTabsModel("Fit & Sizing", listOf(SectionsModel("Fit", "Relaxed fit", listOf("Hits at hip")))))
    )

    private fun open(sizeChartId: String?): Pair<ProductFitAndSizeTabFragment, RecordingNavController> {
        // The theme is set before setup so that the layout's AppCompat and Material views can
        // inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = ProductFitAndSizeTabFragment().apply { arguments = bundleOf("PRODUCT_EXTRA" to product(sizeChartId)) }
        // commitNow attaches the fragment synchronously, so its view exists for the lines below.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val nav = RecordingNavController(activity)
        // Set on the fragment's root view, so Navigation lookups from the link inside it find the
        // recording controller; this needs the view that commitNow created.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment to nav
    }

    @Test
    fun showsTheFitTextAndOpensTheSizeChartOfTheProduct() {
        val (fragment, nav) = open("chart-7")
        val view = fragment.requireView()
        assertEquals("Fit & Sizing\nRelaxed fit\n\u2022 Hits at hip", view.findViewById<android.widget.TextView>(R.id.txtTabContent).text.toString())

        view.findViewById<android.view.View>(R.id.txtSizeGuide).performClick()
        // Runs anything the click posted to the main looper before the recorded directions are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, nav.directions.size)
        assertEquals(R.id.action_productDetail_dark_dest_to_sizeGuide_dest, nav.directions[0].actionId)
        assertEquals("chart-7", nav.directions[0].arguments.getString("sizeGuideId"))
    }

    @Test
    fun aProductWithoutASizeChartShowsTheSizeGuideDialog() {
        // Opens the tab for a product whose chart id is an empty string.
        val (fragment, nav) = open("")
        fragment.requireView().findViewById<android.view.View>(R.id.txtSizeGuide).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nav.directions.isEmpty())
        // The dialog is expected in the fragment's child fragment manager, not in the activity's.
        assertTrue(fragment.childFragmentManager.fragments.any { it is SizeGuideDialogFragment })
    }
}
