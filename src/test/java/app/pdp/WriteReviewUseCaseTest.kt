/*
 * Posts a review form through the review use cases against AppStubServer and reads it back. One
 * ProductReviewsRepositoryImpl backs all three use cases, and its data source uses two Retrofit
 * instances from AppRetrofits, one for writing and one for reading. Each test fetches the write
 * template for product 1001, fills it with filled and submits it. The reviews are then read most
 * recent first to see whether the post was stored; product 1001 starts with four reviews, as the
 * refused-form test shows.
 */
package app.pdp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.product.remote.ReviewService
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewValue
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import environment.EnvironmentManager
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.data.ProductReviewsRepositoryImpl
import product.data.ReviewWriteApi
import result.Failure
import result.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WriteReviewUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private val environment = EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }
    private val retrofits = AppRetrofits(environment)
    private val repository = ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
        retrofits.reviewWriteRetrofit().create(ReviewWriteApi::class.java),
        retrofits.reviewRetrofit().create(ReviewService::class.java), environment, Brand.GAP))

    @After
    fun tearDown() = server.stop()

    /**
     * Fills a template by field key. Fields with choices get the answer as a single
     * WriteReviewValue built from it twice, other fields get it as value, and fields without an
     * answer are returned unchanged.
     */
    private fun filled(template: WriteReviewTemplate, answers: Map<String, String>) = template.copy(fields = template.fields.map { f ->
        val answer = answers[f.key] ?: return@map f
        if (f.choices != null) f.copy(values = listOf(WriteReviewValue(answer, answer))) else f.copy(value = answer)
    })

    @Test
    fun aFilledReviewFormPostedToTheServiceIsListedFirstAmongTheProductsReviews() = runBlocking {
        val template = (WriteReviewTemplateUseCase(repository).getWriteReviewTemplate("1001").single() as Success).value
        // The template's field order is fixed here, though filled matches fields only by key.
        assertEquals(listOf("rating", "headline", "comments", "nickname", "location"), template.fields.map { it.key })

        // location is left unanswered, so the post can succeed only if that field is optional.
        val form = filled(template, mapOf("rating" to "2", "headline" to "Shrank in the wash", "comments" to "Lost a size.", "nickname" to "Kim"))
        val posted = WriteReviewUseCase(repository).submitReview("1001", form).single()
        assertTrue(posted is Success)

        // MOST_RECENT puts the new review first, and the rollup count rises from 4 to 5.
        val reviews = (ProductReviewsUseCase(repository).getReviews("1001", ReviewFilter.MOST_RECENT).single() as Success).value.results!!.first()
        assertEquals("Shrank in the wash", reviews.reviews!!.first().details?.headline)
        // The rating, entered as the string "2", comes back as the number 2.
        assertEquals(2, reviews.reviews!!.first().metrics?.rating)
        assertEquals(5, reviews.rollup?.reviewCount)
    }

    @Test
    fun aFormWithoutItsRequiredHeadlineIsRefusedAndNotListed() = runBlocking {
        val template = (WriteReviewTemplateUseCase(repository).getWriteReviewTemplate("1001").single() as Success).value
        // headline is missing from the answers, so it stays unfilled in the form.
        val form = filled(template, mapOf("rating" to "4", "comments" to "Fine.", "nickname" to "Kim"))

        val posted = WriteReviewUseCase(repository).submitReview("1001", form).single()

        // The server refuses the post with 400, and the count stays at 4, so a refused post is not
        // stored.
        assertEquals(400, (posted as Failure).error.code)
        val reviews = (ProductReviewsUseCase(repository).getReviews("1001", ReviewFilter.MOST_RECENT).single() as Success).value.results!!.first()
        assertEquals(4, reviews.rollup?.reviewCount)
    }
}
