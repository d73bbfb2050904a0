/*
 * Robolectric tests of the product detail page, run against a local AppStubServer. showProductPage
 * sets a viewModelFactory on ProductDetailFragment that builds ProductDetailViewModel by hand from
 * a chain of real parts. That chain runs from a ProductDetailService-backed repository through
 * ProductDetailUseCase and ProductDetailMapper, with fixed feature answers, favorites and
 * add-to-cart services from the same Retrofit, and an optional ReviewSnippetUseCase. The fragment
 * is added to a new themed FragmentActivity for each call. Loads finish asynchronously, so each
 * test uses awaitUntil before it reads the name, price, rating, swatches, pager tabs, reviews
 * sheet or error view. Tests that navigate set a homeGraph controller as the fragment's view
 * controller and then check its destination and arguments.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.pdp.ProductDetailUseCase
import app.pdp.ReviewSnippetUseCase
import app.product.remote.ReviewService
import brand2.Brand
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import product.data.ProductReviewsRepositoryImpl
import app.prefs.PreviewInventoryAwarePreferences
import app.product.remote.ProductDetailService
import app.productdetail.ProductDetailMapper
import app.productoptions.ProductOptionsAdapter2
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import app.recommendation.ProductDetailFeatureFlags
import cartapi.AddToCartApi
import com.valvirex.bronga.R
import environment.EnvironmentManager
import favorites.FavoritesService
import favorites.service.FavoritesDataSourceImpl
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.data.PixleeProductDetailRemoteSource
import product.data.ProductDetailRepositoryImpl

@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * This checks the condition before any waiting, so it returns at once if the condition already
     * holds.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        // The deadline is fixed when the call starts, so a call can wait about ten seconds at
        // most.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // check throws IllegalStateException with "timed out" once the deadline has passed,
            // which fails the calling test.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Each round runs the work posted to the main looper and then sleeps 10 ms, so results
            // coming back from network threads can be delivered.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Shows the product page for [productId] in an activity, its view model built as the page builds it. */
    private fun showProductPage(retrofit: retrofit2.Retrofit, productId: String, reviewSnippetUseCase: ReviewSnippetUseCase? = null): ProductDetailFragment {
        val fragment = ProductDetailFragment().apply {
            arguments = bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to productId)
            // The factory is set before the fragment is committed, so it is already there when the
            // fragment is created.
            viewModelFactory = viewModelFactory {
                // The initializer runs only when the view model is first requested, so the
                // services are created then and not at this point.
                initializer {
                    ProductDetailViewModel(
                        ProductDetailUseCase(ProductDetailRepositoryImpl(PixleeProductDetailRemoteSource(
                            retrofit.create(ProductDetailService::class.java), FeatureFlagHelper(FakeFeatureFlags()),
                            PreviewInventoryAwarePreferences(this@ProductDetailFragmentTest.context)))),
                        ProductDetailMapper(),
                        object : ProductDetailFeatureFlags {
                            // These fixed answers turn on the new page and sold-out handling and
                            // turn off dropship, with no shipping-and-returns text.
                            override fun getShippingAndReturns(isDropShip: Boolean): String? = null
                            override fun isDropshipEnabled() = false
                            override fun isNewPdpEnabled() = true
                            override fun isSoldOutEnabled() = true
                            override fun getBrandName(): String? = "GP"
                        },
                        FavoritesDataSourceImpl(retrofit.create(FavoritesService::class.java)),
                        retrofit.create(AddToCartApi::class.java),
                        "GP",
                        { "C-9" },
                        reviewSnippetUseCase = reviewSnippetUseCase
                    )
                }
            }
        }
        // Each call creates a new activity, and its theme is set before setup() so the fragment's
        // views inflate against AppTheme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment at once, so the caller can use requireView right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun `the product page opened with a product id shows its name and sale price from the stand-in`() {
        val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
        val fragment = showProductPage(retrofit, "1001")
        val root = fragment.requireView()

        // The name starts out empty and is filled when the product load finishes, so the test
        // waits for that first.
        awaitUntil { root.findViewById<TextView>(R.id.pdp_product_name).text.isNotEmpty() }
        assertEquals("Linen Button Shirt", root.findViewById<TextView>(R.id.pdp_product_name).text.toString())
        // The price line shows the current price followed by the earlier price in parentheses.
        assertEquals("$44.25 (was $59.00)", root.findViewById<TextView>(R.id.pdp_product_price).text.toString())

    }

    @Test
    fun `the product page shows the served rating and its reviews sheet lists the served reviews`() {
        // The same EnvironmentManager feeds AppRetrofits and the review data source, so both use
        // the test server's base URL.
        val environment = EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }
        val retrofits = AppRetrofits(environment)
        val retrofit = retrofits.retrofit()
        // The review service comes from reviewRetrofit(), a separate Retrofit from the one that
        // serves product details.
        val reviews = ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
            retrofits.reviewRetrofit().create(ReviewService::class.java), environment, Brand.GAP))
        // Only this test passes a ReviewSnippetUseCase, which is what feeds the rating text
        // checked below.
        val fragment = showProductPage(retrofit, "1001", ReviewSnippetUseCase(reviews))
        val root = fragment.requireView()

        awaitUntil { root.findViewById<TextView>(R.id.pdp_rating).text.isNotEmpty() }
        assertEquals("4.3 out of 5 (4 reviews)", root.findViewById<TextView>(R.id.pdp_rating).text.toString())

        // Tapping the reviews row adds a ProductReviewsBottomSheet to the page's child fragment
        // manager under REVIEWS_TAG, and idling the looper runs that transaction.
        root.findViewById<android.view.View>(R.id.pdp_reviews).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(ProductDetailFragment.REVIEWS_TAG) as ProductReviewsBottomSheet
        // single fails unless the sheet holds exactly one ProductReviewsFragment.
        val list = sheet.childFragmentManager.fragments.filterIsInstance<ProductReviewsFragment>().single()
        val reviewList = list.requireView().findViewById<RecyclerView>(R.id.review_list)
        awaitUntil { (reviewList.adapter?.itemCount ?: 0) > 0 }
        assertEquals(4, reviewList.adapter!!.itemCount)

        // The review with detail properties shows "See more"; tapping it opens the review's details.
        fun row(headline: String): com.valvirex.bronga.databinding.ItemProductReviewBinding {
            // The height is allowed up to 20000, so all four reviews are laid out together and no
            // row is recycled away.
            reviewList.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST))
            reviewList.layout(0, 0, 1080, reviewList.measuredHeight)
            shadowOf(Looper.getMainLooper()).idle()
            // Each laid-out child is bound as a review row, and single throws unless exactly one
            // row has the given headline.
            return (0 until reviewList.childCount).map { com.valvirex.bronga.databinding.ItemProductReviewBinding.bind(reviewList.getChildAt(it)) }
                .single { it.txtReviewTitle.text.toString() == headline }
        }
        val collapsed = row("Light and cool")
        assertEquals(android.view.View.VISIBLE, collapsed.txtVerifiedPurchaser.visibility)
        assertEquals(android.view.View.GONE, collapsed.rvReviewDetails.visibility)
        collapsed.txtSeeMore.performClick()
        // The row is looked up again after the click, because the list is laid out anew and the
        // earlier binding may no longer match what is shown.
        val expanded = row("Light and cool")
        assertEquals(android.view.View.VISIBLE, expanded.rvReviewDetails.visibility)
        assertEquals(1, expanded.rvReviewDetails.adapter!!.itemCount)
    }

    @Test
    fun `tapping a color swatch on the product page selects that color`() {
        val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
        val fragment = showProductPage(retrofit, "2001")
        val swatchList = fragment.requireView().findViewById<RecyclerView>(R.id.pdp_color_swatches)
        // measure(0, 0) passes UNSPECIFIED specs. The layout then gives the list a 1000 by 200
        // area, so the swatch views are created.
        swatchList.measure(0, 0); swatchList.layout(0, 0, 1000, 200)

        // The test waits for both the adapter's items and the laid-out children, because
        // findViewHolderForAdapterPosition below needs the children to exist.
        awaitUntil { (swatchList.adapter?.itemCount ?: 0) == 2 && swatchList.childCount == 2 }
        // The adapter is read as a ListAdapter so that currentList gives the option models
        // themselves.
        val swatches = swatchList.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        assertEquals(listOf("Blue", "White"), swatches.currentList.map { (it as ProductOptionsUIModel).label })
        // When the page opens, the first color is selected.
        assertEquals(ProductOptionsAdapter2.OptionState.SELECTED, (swatches.currentList[0] as ProductOptionsUIModel).state)

        swatchList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Selecting White sets Blue back to NORMAL, so only one color is selected at a time.
        awaitUntil { (swatches.currentList[1] as ProductOptionsUIModel).state == ProductOptionsAdapter2.OptionState.SELECTED }
        assertEquals(ProductOptionsAdapter2.OptionState.NORMAL, (swatches.currentList[0] as ProductOptionsUIModel).state)
    }

    @Test
    fun `colors of different prices are grouped under their prices and a color tapped there is selected`() {
        val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
        val fragment = showProductPage(retrofit, "2001")
        val byPrice = fragment.requireView().findViewById<RecyclerView>(R.id.pdp_color_by_price)
        fun layOut() {
            byPrice.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST))
            byPrice.layout(0, 0, 1080, byPrice.measuredHeight)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The price groups arrive asynchronously, so the test waits until all three items exist
        // before laying the list out.
        awaitUntil { (byPrice.adapter?.itemCount ?: 0) == 3 }
        layOut()
        assertEquals(android.view.View.VISIBLE, byPrice.visibility)
        // Blue's group, then the marker that starts White's price, then White's group.
        val white = com.valvirex.bronga.databinding.ViewholderProductColorByPriceBinding.bind(byPrice.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals("$59.50", white.textProductCurrentPrice.text.toString())
        // Tapping White inside its price group selects White, the item at index 1 of the main
        // swatch list, so both lists act on the same color selection.
        white.recyclerViewColors.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val swatches = fragment.requireView().findViewById<RecyclerView>(R.id.pdp_color_swatches).adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        awaitUntil { (swatches.currentList[1] as ProductOptionsUIModel).state == ProductOptionsAdapter2.OptionState.SELECTED }
    }

    @Test
    fun `the product page's fit and size tab opens the product's size guide`() {
        val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
        // The controller is moved to the product detail destination with the same product id, so
        // the size-guide action is resolved from that destination.
        val nav = homeGraph(context).apply {
            navigate(R.id.action_global_product_detail_dest, bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to "1001"))
        }
        val fragment = showProductPage(retrofit, "1001")
        Navigation.setViewNavController(fragment.requireView(), nav)
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.pdp_info_pager)
        // The pager is given a size so its pages can be created; the page checks below look for
        // the loaded tab fragments.
        pager.measure(0, 0); pager.layout(0, 0, 1000, 800)
        // The pager holds four pages, and the tests use index 1 for fit and sizing, 2 for fabric
        // and care, and 3 for reviews.
        awaitUntil { (pager.adapter?.itemCount ?: 0) == 4 }

        // Passing false switches pages without the smooth-scroll animation, so the page's fragment
        // is created on the next idle.
        pager.setCurrentItem(1, false)
        awaitUntil { fragment.childFragmentManager.fragments.any { it is ProductFitAndSizeTabFragment && it.view != null } }
        val tab = fragment.childFragmentManager.fragments.filterIsInstance<ProductFitAndSizeTabFragment>().single().requireView()
        // The tab shows its heading and its content joined by a newline.
        assertEquals("Fit & Sizing\nRelaxed fit; true to size.", tab.findViewById<TextView>(R.id.txtTabContent).text.toString())
        tab.findViewById<android.view.View>(R.id.txtSizeGuide).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.size_guide_fragment, nav.currentDestination?.id)
        // The size guide opens with the product's size-guide id, women-tops, as the sizeGuideId
        // argument.
        assertEquals("women-tops", nav.currentBackStackEntry?.arguments?.getString("sizeGuideId"))
    }

    @Test
    fun `the fabric and care tab shows the product's care and the reviews tab its reviews`() {
        val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
        val fragment = showProductPage(retrofit, "1001")
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.pdp_info_pager)
        pager.measure(0, 0); pager.layout(0, 0, 1000, 800)
        awaitUntil { (pager.adapter?.itemCount ?: 0) == 4 }

        pager.setCurrentItem(2, false)
        awaitUntil { fragment.childFragmentManager.fragments.any { it is ProductFabricAndCareTabFragment && it.view != null } }
        val care = fragment.childFragmentManager.fragments.filterIsInstance<ProductFabricAndCareTabFragment>().single().requireView()
        assertEquals("Fabric & Care\n100% linen. Machine wash cold, tumble dry low.", care.findViewById<TextView>(R.id.txtTabContent).text.toString())

        pager.setCurrentItem(3, false)
        // The reviews tab loads ProductReviewsFragment into its own child fragment manager, so
        // there are two separate waits: first for the tab, then for the list inside it.
        awaitUntil { fragment.childFragmentManager.fragments.any { it is ProductReviewsTabDarkFragment && it.view != null } }
        val tab = fragment.childFragmentManager.fragments.filterIsInstance<ProductReviewsTabDarkFragment>().single()
        awaitUntil { tab.childFragmentManager.fragments.any { it is ProductReviewsFragment && it.view != null } }
        val reviews = tab.childFragmentManager.fragments.filterIsInstance<ProductReviewsFragment>().single().requireView().findViewById<RecyclerView>(R.id.review_list)
        awaitUntil { (reviews.adapter?.itemCount ?: 0) > 0 }
        // The reviews tab shows the same four reviews as the reviews sheet.
        assertEquals(4, reviews.adapter!!.itemCount)
    }

    @Test
    fun `an add to bag the bag refuses shows its error on the page`() {
        val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
        // Built without the session's headers: the stand-in's bag answers 401.
        val fragment = showProductPage(retrofit, "1001")
        val sizes = fragment.requireView().findViewById<RecyclerView>(R.id.pdp_size_options)
        sizes.measure(0, 0); sizes.layout(0, 0, 1000, 200)
        // The test waits for both the four size options and their laid-out views, because the
        // click below needs the view holder at position 1.
        awaitUntil { (sizes.adapter?.itemCount ?: 0) == 4 && sizes.childCount == 4 }
        sizes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Choosing the size at position 1 updates the stock text to "In stock", and add to bag is
        // tapped only after that.
        awaitUntil { fragment.requireView().findViewById<TextView>(R.id.pdp_product_stock).text.toString() == "In stock" }

        fragment.requireView().findViewById<android.view.View>(R.id.pdp_add_to_bag).performClick()
        val error = fragment.requireView().findViewById<TextView>(R.id.pdp_error)
        awaitUntil { error.visibility == android.view.View.VISIBLE }
        // The page shows a non-blank message in its error view when the bag refuses the add.
        assertEquals(false, error.text.isNullOrBlank())
    }
}
