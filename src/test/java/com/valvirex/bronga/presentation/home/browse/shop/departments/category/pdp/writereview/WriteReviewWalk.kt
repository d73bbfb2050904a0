package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import app.pdp.ProductReviewsUseCase
import app.product.remote.ReviewService
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailFragment
import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import com.valvirex.bronga.presentation.splash.SplashFragmentDirections
import environment.EnvironmentManager
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.data.ProductReviewsRepositoryImpl
import result.Success
import java.time.Duration

/**
 * The base of the write-a-review tests: product 1001's page beside the app's graph (on MainNavGraphTest's screen
 * navigator, entered at the page) against the stand-in; the sheet's star step, and the service's newest review.
 * The manifest's application, BrongaApp, starts the app; the sheet builds its services from it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class WriteReviewWalk {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = AppStubServer().start()
    private lateinit var environment: EnvironmentManager

    @After
    fun tearDown() {
        AppDependencies.clear()
        server.stop()
    }

    fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 6000)
    }

    /** Product 1001's page, once it shows its name, beside the nav host of the app's graph at the page: the host and the page. */
    fun openProductPage(): Pair<NavHostFragment, ProductDetailFragment> {
        environment = EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }
        AppLocator.setContextRef(app)
        AppDependencies.clear()
        // The locator keeps the app container (and its base URL) of an earlier test until it is cleared.
        object : AppLocator() {}.clear()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.apply {
            navigatorProvider.addNavigator(MainNavGraphTest.ScreenNavigator())
            graph = navInflater.inflate(R.xml.main_nav_graph)
            navigate(SplashFragmentDirections.actionToHome())
            navigate(R.id.action_global_product_detail_dest, bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to "1001"))
        }
        val page = ProductDetailFragment().apply { arguments = bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to "1001") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        until { page.requireView().findViewById<TextView>(R.id.pdp_product_name).text.isNotEmpty() }
        return host to page
    }

    /** The write-a-review sheet in [host], once its view is there. */
    fun sheet(host: NavHostFragment): WriteReviewBottomSheet {
        until { host.childFragmentManager.fragments.any { it is WriteReviewBottomSheet && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<WriteReviewBottomSheet>().single()
    }

    /** [stars] tapped on the sheet's star step; the form follows after the step's pause: its view, once it lists its four fields. */
    fun rate(sheet: WriteReviewBottomSheet, stars: Float): View {
        val bar = sheet.childFragmentManager.fragments.filterIsInstance<StarRatingFragment>().single().requireView().findViewById<RatingBar>(R.id.write_review_rating_bar)
        bar.rating = stars
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until { sheet.childFragmentManager.fragments.any { it is WriteReviewFormFragment && it.view != null } }
        val form = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewFormFragment>().single().requireView()
        until { form.findViewById<RecyclerView>(R.id.write_review_form_list).laidOut().childCount == 4 }
        return form
    }

    /** The newest review of product 1001 at the review service. */
    fun newestReview() = runBlocking {
        val reviews = ProductReviewsUseCase(ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
            AppRetrofits(environment).reviewRetrofit().create(ReviewService::class.java), environment, Brand.GAP)))
        (reviews.getReviews("1001", ReviewFilter.MOST_RECENT).single() as Success).value
    }.results!!.first().reviews!!.first()
}
