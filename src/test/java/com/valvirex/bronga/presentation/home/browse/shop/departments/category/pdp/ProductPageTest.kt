/*
 * Walks the real product page with the helpers of HomeScreenWalk, such as launch, until,
 * destination, root, texts and all. Each test opens a product by its link, waits until the page
 * shows the product's name, then taps gallery rows, tabs, recommendations or the write-review
 * button. It then waits for the texts, views, started activities or destinations that should
 * follow. Tests share the database and the global AppDependencies.featureFlags, so the database is
 * cleared before and after each test and tearDown puts back the flags. The qualifier lays the page
 * out on a screen 360dp wide and 4000dp tall.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.HomeScreenWalk
import app.core.AppDependencies
import brand2.FeatureFlags
import featureflags.FakeFeatureFlags
import app.profile.viewmodels.FavoritesViewModelHolder
import com.google.android.material.tabs.TabLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview.StarRatingFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview.WriteReviewBottomSheet
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview.WriteReviewFormFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview.WriteReviewSuccessFragment
import com.valvirex.common.ui.view.CustomSimpleFormView
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The product page opened by its app link in HomeActivity: gallery, info tabs, recommendations, write a review. */
@Config(qualifiers = "w360dp-h4000dp")
class ProductPageTest : HomeScreenWalk() {
    @Before
    fun setUp() = clearDatabase()

    /**
     * Read when the test instance is built, before any test swaps the flags, so that tearDown can
     * restore them.
     */
    private val startedFlags = AppDependencies.featureFlags

    @After
    fun tearDown() {
        // Puts back the global flags that the shipping and returns test replaces, so each test
        // starts with the same flags.
        AppDependencies.featureFlags = startedFlags
        closeHome()
        clearDatabase()
        // Clears what FavoritesViewModelHolder holds, so no favourite state is carried into the
        // next test.
        FavoritesViewModelHolder().clear()
    }

    /**
     * Matches a whole text exactly; a text that only contains the wanted one does not count, which
     * is why the shipping test trims before comparing.
     */
    private fun shown(text: String) = texts().any { it == text }

    private fun open(productId: String) {
        launch("gp://products/$productId")
        // Waits for the product destination and for a name view with text, so the product data has
        // arrived and not only the navigation.
        until { destination() == R.id.product_fragment && root().findViewById<TextView>(R.id.pdp_product_name)?.text?.isNotEmpty() == true }
    }

    /**
     * Reified so that filterIsInstance can test T at run time. Finds the write-review bottom sheet
     * among the nav host's fragments, then the sheet's first child of type T that has a view.
     * Returns null while either of them is missing. The lookup runs inside onActivity, on the
     * activity's thread.
     */
    private inline fun <reified T : Fragment> dialogChild(): T? {
        var found: T? = null
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
            found = host.childFragmentManager.fragments.filterIsInstance<WriteReviewBottomSheet>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull { f -> f.view != null }
        }
        return found
    }

    /** The texts of the reviews sheet (a dialog window of its own) that the product page opened. */
    private fun reviewsSheetTexts(): List<String> {
        // The sheet is looked up by tag in the current screen's child fragment manager; when the
        // sheet or its view is absent, the list is empty.
        val sheet = screen()?.childFragmentManager?.findFragmentByTag(ProductDetailFragment.REVIEWS_TAG)?.view
        return sheet?.all().orEmpty().filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun theGalleryShowsTheProductsImagesAndATapShowsThemFullScreen() {
        open("1001")
        val gallery = root().findViewById<RecyclerView>(R.id.pdp_images)
        // Two colours of two images each.
        until { (gallery.adapter?.itemCount ?: 0) == 4 && gallery.childCount > 0 }
        // Each picture opens full screen at its own page.
        for (position in 0..1) {
            gallery.scrollToPosition(position)
            // Scrolling does not lay the row out at once, so its holder is awaited before the tap.
            until { gallery.findViewHolderForAdapterPosition(position) != null }
            gallery.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

            // nextStartedActivity also takes the intent off the shadow's queue, so the next pass
            // reads the intent its own tap started.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(CarouselImageActivity::class.java.name, started.component?.className)
            val urls = started.getStringArrayListExtra(CarouselImageActivity.EXTRA_URLS)!!
            assertEquals(4, urls.size)
            // Each tap passes all four URLs, with the 1001 front picture among them twice; the URL
            // list is the failure message.
            assertEquals(urls.toString(), 2, urls.count { it.endsWith("/images/1001-front.jpg") })
            // The full-screen activity is built from the very intent the tap started, so it is
            // checked on the extras the gallery sent: four pages, opened at the tapped position.
            val fullScreen = Robolectric.buildActivity(CarouselImageActivity::class.java, started).setup().get()
            assertEquals(4, fullScreen.viewPager.adapter!!.count)
            assertEquals(position, fullScreen.viewPager.currentItem)
        }
    }

    @Test
    fun aProductVideoPlaysInTheGalleryOnThePlayer() {
        open("1002")
        val gallery = root().findViewById<RecyclerView>(R.id.pdp_images)
        until { gallery.all().any { it is VideoPlayerView } }
        val player = gallery.all().filterIsInstance<VideoPlayerView>().first()
        // shadowOf on the player gives a video view shadow, so VideoPlayerView is a VideoView. Its
        // URI must end with the product's video path, and the player is still preparing.
        assertTrue(shadowOf(player).videoURIString, shadowOf(player).videoURIString.endsWith("/videos/1002-tank.mp4"))
        assertEquals(VideoPlayerView.State.PREPARING, player.state)
        // A tap on the video row shows the zoom images full screen too.
        (player.parent as View).let { row -> generateSequence(row) { it.parent as? View }.first { it.parent === gallery } }.performClick()
        assertEquals(CarouselImageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theFabricAndCareAndReviewsTabsShowTheirContentAndThePageComesBackFromTheSizeChart() {
        open("1001")
        val tabs = root().findViewById<TabLayout>(R.id.pdp_info_tabs)
        until { tabs.tabCount == 4 }
        // With the starting flags, the shipping tab is not among the four tabs.
        assertFalse(shown("Shipping & Returns"))
        // Index 2 shows the fabric and care copy, 3 the reviews and 1 the size guide link, as the
        // texts awaited after each select show.
        tabs.getTabAt(2)!!.select()
        until { shown("Fabric & Care\n100% linen. Machine wash cold, tumble dry low.") }
        tabs.getTabAt(3)!!.select()
        until { shown("Light and cool") }
        // Chosen again after another tab, the pager restores the reviews tab from its saved state: the list shows again.
        tabs.getTabAt(0)!!.select()
        until { !shown("Light and cool") }
        tabs.getTabAt(3)!!.select()
        until { shown("Light and cool") }
        tabs.getTabAt(1)!!.select()
        // The link is matched by id and by isShown, since more than one tab view may hold a
        // txtSizeGuide.
        until { root().all().any { it.id == R.id.txtSizeGuide && it.isShown } }
        root().all().first { it.id == R.id.txtSizeGuide && it.isShown }.performClick()
        until { destination() == R.id.size_guide_fragment }
        // Back goes through the activity's OnBackPressedDispatcher, the same path the system Back
        // key takes.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The name text is checked too, so the page has loaded again and has not only returned to
        // its destination.
        until { destination() == R.id.product_fragment && root().findViewById<TextView>(R.id.pdp_product_name)?.text == "Linen Button Shirt" }
        // The page's view is a new one, after its reviews tab was shown; that tab shows the list again.
        root().findViewById<TabLayout>(R.id.pdp_info_tabs).getTabAt(3)!!.select()
        until { shown("Light and cool") }
    }

    @Test
    fun theDescriptionTabShowsItsCopyFormatted() {
        // The stand-in's copy of 1003 is "<b>Leather</b> penny loafer.<br>Cushioned insole.".
        open("1003")
        val copy = "Overview\nLeather penny loafer.\nCushioned insole."
        until { shown(copy) }
        // The shown text must be a Spanned for the check below, which wants a bold span starting
        // where Leather starts.
        val text = root().all().filterIsInstance<TextView>().first { it.text.toString() == copy }.text as Spanned
        assertTrue(text.getSpans(0, text.length, StyleSpan::class.java).any { it.style == Typeface.BOLD && text.getSpanStart(it) == copy.indexOf("Leather") })
    }

    @Test
    fun thePdpShippingReturnsFlagWithItsHeaderBringsTheShippingAndReturnsTab() {
        // Replaces the global flags for this test only. Every other member is delegated to a
        // FakeFeatureFlags on which only pdp_shipping_returns is enabled.
        AppDependencies.featureFlags = object : FeatureFlags by FakeFeatureFlags(enabled = setOf("pdp_shipping_returns")) {
            // Returns the tab JSON only for the variable key header; takeIf yields null for any
            // other key.
            override fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?) =
                """{"title":"Shipping & Returns","sections":[{"description":"Free returns within 30 days."}]}""".takeIf { variableKey == "header" }
        }
        open("4102")
        // The copy is compared trimmed, since the view's text may carry surrounding whitespace.
        until { shown("Shipping & Returns") && texts().any { it.trim() == "Free returns within 30 days." } }
        // The copy is listed under the tabs only: FIT & SIZING of a product whose answer has no such section shows none.
        root().findViewById<TabLayout>(R.id.pdp_info_tabs).getTabAt(1)!!.select()
        until { root().all().any { it.id == R.id.txtSizeGuide && it.isShown } }
        // The content view is looked up under the link's parent, so the fit tab's own text is read
        // and not another tab's view with the same id.
        val fit = root().all().first { it.id == R.id.txtSizeGuide && it.isShown }.parent as View
        assertEquals("", fit.findViewById<TextView>(R.id.txtTabContent).text.toString())
    }

    @Test
    fun recommendationsShowUnderTheProductAndOpenTheirPages() {
        open("1001")
        // Both carousel titles are awaited before the first row is read.
        until { shown("You may also like") && shown("Complete the look") }
        val rows = root().findViewById<RecyclerView>(R.id.pdp_recommendations)
        // The first row of the recommendations list holds its own list of product cards.
        val first = rows.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_carousel_products)
        until { first.childCount > 0 }
        val name = first.getChildAt(0).findViewById<TextView>(R.id.txt_product_recommendation).text.toString()
        // A recommendation is expected to be a different product; its name is the failure message.
        assertTrue(name, name != "Linen Button Shirt")
        first.getChildAt(0).performClick()
        // Tapping the card opens that product's page, which shows when the name view takes the
        // card's name.
        until { root().findViewById<TextView>(R.id.pdp_product_name)?.text?.toString() == name }
    }

    @Test
    fun aRefusedReviewCorrectedAndSubmittedAgainIsSent() {
        open("1001")
        root().findViewById<View>(R.id.pdp_write_review).performClick()
        until { dialogChild<StarRatingFragment>() != null }
        val bar = dialogChild<StarRatingFragment>()!!.requireView().findViewById<RatingBar>(R.id.write_review_rating_bar)
        bar.rating = 5f
        // The code does not rely on setting rating alone: the change listener is called directly
        // with fromUser true, as a touch on the bar would report.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        // Advances the paused main looper by one second, so work the rating posted with a delay
        // runs. It then waits for the form to show at least four rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until { dialogChild<WriteReviewFormFragment>()?.requireView()?.findViewById<RecyclerView>(R.id.write_review_form_list)?.let { it.childCount >= 4 } == true }
        val form = dialogChild<WriteReviewFormFragment>()!!.requireView()
        // Finds the one form view whose edit text is tagged with the key; single throws if none or
        // several match.
        fun field(key: String) = form.all().filterIsInstance<CustomSimpleFormView>().single { it.editText.tag == key }.editText

        // The comments are left out: the form refuses the submit.
        field("headline").setText("Breathes well")
        field("nickname").setText("Sam")
        form.findViewById<View>(R.id.write_review_submit).performClick()
        // Runs pending work, so that a success screen would already be present for the check below
        // if the submit had gone through.
        idle()
        assertTrue(dialogChild<WriteReviewSuccessFragment>() == null)

        field("comments").setText("Cool on hot days.")
        form.findViewById<View>(R.id.write_review_submit).performClick()
        until { dialogChild<WriteReviewSuccessFragment>() != null }
        // The review reaches the service: the reviews list shows it first.
        // Back goes to the sheet's window in front, as a device's Back key does.
        (dialogChild<WriteReviewSuccessFragment>()!!.requireParentFragment() as WriteReviewBottomSheet).requireDialog().onBackPressed()
        until { destination() == R.id.product_fragment }
        root().findViewById<View>(R.id.pdp_reviews).performClick()
        // The reviews sheet is opened from the page and must list both the new headline and the
        // new comment.
        until { reviewsSheetTexts().containsAll(listOf("Breathes well", "Cool on hot days.")) }
    }
}
