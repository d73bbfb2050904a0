package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import com.valvirex.bronga.presentation.splash.MainNavGraphTest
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
import com.valvirex.bronga.presentation.splash.SplashFragmentDirections
import com.valvirex.common.ui.view.CustomSimpleFormView
import environment.EnvironmentManager
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.data.ProductReviewsRepositoryImpl
import result.Success
import java.time.Duration

// The manifest's application, BrongaApp, starts the app; the sheet builds its services from it.
@RunWith(RobolectricTestRunner::class)
class WriteReviewBottomSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() {
        AppDependencies.clear()
        server.stop()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 6000)
    }

    @Test
    fun aReviewWrittenFromTheProductPageReachesTheServiceAndTheSuccessStepShowsIt() {
        val environment = EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }
        AppLocator.setContextRef(app)
        AppDependencies.clear()
        // The locator keeps the app container (and its base URL) of an earlier test until it is cleared.
        object : AppLocator() {}.clear()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController.apply {
            navigatorProvider.addNavigator(MainNavGraphTest.ScreenNavigator())
            graph = navInflater.inflate(R.xml.main_nav_graph)
            navigate(SplashFragmentDirections.actionToHome())
            navigate(R.id.action_global_product_detail_dest, bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to "1001"))
        }
        val page = ProductDetailFragment().apply { arguments = bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to "1001") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        awaitUntil { page.requireView().findViewById<TextView>(R.id.pdp_product_name).text.isNotEmpty() }

        page.requireView().findViewById<View>(R.id.pdp_write_review).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.updatedWriteReviewBottomSheetFragment, nav.currentDestination?.id)
        awaitUntil { host.childFragmentManager.fragments.any { it is WriteReviewBottomSheet && it.view != null } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<WriteReviewBottomSheet>().single()

        // Four stars tapped; the form follows after the star step's pause.
        val stars = sheet.childFragmentManager.fragments.filterIsInstance<StarRatingFragment>().single()
        val bar = stars.requireView().findViewById<RatingBar>(R.id.write_review_rating_bar)
        bar.rating = 4f
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        awaitUntil { sheet.childFragmentManager.fragments.any { it is WriteReviewFormFragment && it.view != null } }
        val form = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewFormFragment>().single().requireView()
        val fields = form.findViewById<RecyclerView>(R.id.write_review_form_list)
        awaitUntil { fields.laidOut().childCount == 4 }

        val answers = mapOf("headline" to "Soft and light", "comments" to "Wore it all summer.", "nickname" to "Robin")
        fields.allViews().filterIsInstance<CustomSimpleFormView>().forEach { field ->
            answers[field.editText.tag]?.let { field.editText.setText(it) }
        }
        form.findViewById<View>(R.id.write_review_submit).performClick()

        awaitUntil { sheet.childFragmentManager.fragments.any { it is WriteReviewSuccessFragment && it.view != null } }
        val success = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewSuccessFragment>().single().requireView()
        val sent = success.findViewById<RecyclerView>(R.id.write_review_success_list)
        awaitUntil { sent.laidOut().childCount == 5 }
        assertEquals(4f, sent.allViews().filterIsInstance<RatingBar>().single().rating)

        val retrofits = AppRetrofits(environment)
        val reviews = ProductReviewsUseCase(ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
            retrofits.reviewRetrofit().create(ReviewService::class.java), environment, Brand.GAP)))
        val newest = runBlocking { (reviews.getReviews("1001", ReviewFilter.MOST_RECENT).single() as Success).value }
            .results!!.first().reviews!!.first()
        assertEquals("Soft and light", newest.details?.headline)
        assertEquals(4, newest.metrics?.rating)
    }
}
