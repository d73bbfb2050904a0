/*
 * Checks ProductReviewsViewModel's published states against reviews served by a stub server. The
 * requests go through the real reviews use cases, repository and data source, built on the review
 * Retrofit client. fetchReviews publishes the reviews and a roll-up of ratings, and loadNextPage
 * adds the following page. The second test checks that the published list keeps the page before
 * it. Each test starts its own server and stops it in tearDown, and await polls the main looper
 * until the wanted state appears.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.pdp.NextReviewsUseCase
import app.pdp.ProductReviewsUseCase
import app.product.remote.ReviewService
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductReviewsViewModel.ReviewsState
import environment.EnvironmentManager
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.data.ProductReviewsRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductReviewsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * Set to the server's base URL before the review client is built from it and before the data
     * source receives it.
     */
    private val environment = EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }
    private val repository = ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
        AppRetrofits(environment).reviewRetrofit().create(ReviewService::class.java), environment, Brand.GAP))
    private val viewModel = ProductReviewsViewModel(ProductReviewsUseCase(repository), NextReviewsUseCase(repository))

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the first non-null value that pick yields. Each empty pass runs the main looper,
     * where the states are posted, then sleeps 10 ms. After 30 seconds, check throws
     * IllegalStateException with the message timed out.
     */
    private fun <T> await(pick: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            pick()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theReviewsListShowsTheServedReviewsNewestFirstWithTheirRollUp() {
        val states = mutableListOf<ReviewsState>()
        // LiveData keeps only its latest value, so every state is recorded here. The reviews and
        // the roll-up arrive as separate states, and both are read from this list.
        viewModel.reviewsState.observeForever { states += it }

        viewModel.fetchReviews("1001", ReviewFilter.MOST_RECENT)

        val fetched = await { states.filterIsInstance<ReviewsState.OnReviewsFetched>().firstOrNull() }
        assertEquals(listOf("My summer go-to", "Nice shirt", "Light and cool", "Wrinkles easily"),
            fetched.reviews.map { it.details?.headline })
        // single requires exactly one roll-up state for the fetch.
        val rollUp = states.filterIsInstance<ReviewsState.OnRollUpInfo>().single().info!!
        assertEquals(4, rollUp.ratingCount)
        assertEquals(4.3, rollUp.averageRating!!, 0.001)
        // The five buckets add up to the rating count: 2 + 1 + 1 + 0 + 0 = 4.
        assertEquals(listOf(2, 1, 1, 0, 0), rollUp.ratingHistogram)
    }

    @Test
    fun aNextPageIsKeptWithTheReviewsBeforeIt() {
        // The first fetch asks for pages of two, so the served four reviews come in two pages.
        val paged = ProductReviewsViewModel(ProductReviewsUseCase(object : ProductReviewsRepository by repository {
            override fun getProductReviews(styleId: String, sort: ReviewFilter) =
                repository.getNextProductReviews("/m/GP/l/en_US/product/$styleId/reviews?sort=${sort.value}&paging.from=0&paging.size=2")
        }), NextReviewsUseCase(repository))
        paged.fetchReviews("1001", ReviewFilter.MOST_RECENT)
        // Waits for a first page of exactly two reviews.
        await { (paged.reviewsState.value as? ReviewsState.OnReviewsFetched)?.takeIf { it.reviews.size == 2 } }

        paged.loadNextPage()

        // The state a rebuilt view reads holds both pages.
        val all = await { (paged.reviewsState.value as? ReviewsState.OnReviewsFetched)?.takeIf { !paged.loadingMore } }
        // The result holds 2 + 2 = 4 headlines, with the first page's order kept ahead of the next
        // page.
        assertEquals(listOf("My summer go-to", "Nice shirt", "Light and cool", "Wrinkles easily"), all.reviews.map { it.details?.headline })
    }
}
