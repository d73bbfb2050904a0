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
import com.valvirex.common.ui.view.CustomSimpleFormView
import environment.EnvironmentManager
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.data.ProductReviewsRepositoryImpl
import result.Success
import java.time.Duration

/** Write a review from the product page: a submit refused for a missing answer, then the form corrected and sent. */
@RunWith(RobolectricTestRunner::class)
class WriteReviewResubmitTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() {
        AppDependencies.clear()
        server.stop()
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 6000)
    }

    private fun RecyclerView.field(key: String) = laidOut().all().filterIsInstance<CustomSimpleFormView>().single { it.editText.tag == key }

    @Test
    fun aRefusedReviewCorrectedInTheFormIsSentOnTheNextSubmit() {
        val environment = EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }
        AppLocator.setContextRef(app)
        AppDependencies.clear()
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
        page.requireView().findViewById<View>(R.id.pdp_write_review).performClick()
        until { host.childFragmentManager.fragments.any { it is WriteReviewBottomSheet && it.view != null } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<WriteReviewBottomSheet>().single()
        val bar = sheet.childFragmentManager.fragments.filterIsInstance<StarRatingFragment>().single().requireView().findViewById<RatingBar>(R.id.write_review_rating_bar)
        bar.rating = 5f
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until { sheet.childFragmentManager.fragments.any { it is WriteReviewFormFragment && it.view != null } }
        val form = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewFormFragment>().single().requireView()
        val fields = form.findViewById<RecyclerView>(R.id.write_review_form_list)
        until { fields.laidOut().childCount == 4 }

        // The nickname left out: the submit is refused and the field says so; nothing reaches the service.
        fields.field("headline").editText.setText("Holds its shape")
        fields.field("comments").editText.setText("Washed ten times, still crisp.")
        form.findViewById<View>(R.id.write_review_submit).performClick()
        until { fields.field("nickname").let { f -> f.getChildAt(f.childCount - 1).visibility == View.VISIBLE } }
        assertTrue(sheet.childFragmentManager.fragments.none { it is WriteReviewSuccessFragment })

        // Corrected: the next submit sends every answer under its own field.
        fields.field("nickname").editText.setText("Sam")
        form.findViewById<View>(R.id.write_review_submit).performClick()
        until { sheet.childFragmentManager.fragments.any { it is WriteReviewSuccessFragment && it.view != null } }
        val reviews = ProductReviewsUseCase(ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
            AppRetrofits(environment).reviewRetrofit().create(ReviewService::class.java), environment, Brand.GAP)))
        val newest = runBlocking { (reviews.getReviews("1001", ReviewFilter.MOST_RECENT).single() as Success).value }.results!!.first().reviews!!.first()
        assertEquals(listOf("Holds its shape", "Washed ten times, still crisp.", "Sam"), listOf(newest.details?.headline, newest.details?.comments, newest.details?.nickname))
        assertEquals(5, newest.metrics?.rating)
    }
}
