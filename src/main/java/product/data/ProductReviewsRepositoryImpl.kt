/*
 * Adapts the reviews data source to ProductReviewsRepository by wrapping each synchronous call in
 * a cold flow that emits a single value. Nothing is fetched until a flow is collected, and each
 * collection repeats the request. No dispatcher is set, so the call runs in the collector's
 * context.
 */
package product.data

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result
import reviews.PowerReviewDataSource

/** Each call asks the reviews data source once and emits its answer. */
class ProductReviewsRepositoryImpl(private val dataSource: PowerReviewDataSource) : ProductReviewsRepository {

    /**
     * sort is passed to the data source unchanged.
     */
    override fun getProductReviews(styleId: String, sort: ReviewFilter): Flow<Result<ReviewRating, ApiError>> =
        flow { emit(dataSource.getProductReviews(styleId, sort)) }

    /**
     * Fetches more reviews from a paging URL rather than from a style id.
     */
    override fun getNextProductReviews(nextFetchUrl: String): Flow<Result<ReviewRating, ApiError>> =
        flow { emit(dataSource.getNextProductReviews(nextFetchUrl)) }

    override fun getProductReviewSnippet(styleId: String): Flow<Result<ReviewSnippet, ApiError>> =
        flow { emit(dataSource.getProductReviewSnippet(styleId)) }

    override fun getWriteReviewTemplate(styleId: String): Flow<Result<WriteReviewTemplate, ApiError>> =
        flow { emit(dataSource.getWriteReviewTemplate(styleId)) }

    /**
     * Posts the filled-in template for the style; on success the Result carries Unit.
     */
    override fun postWriteReviewForm(styleId: String, writeReviewTemplate: WriteReviewTemplate): Flow<Result<Unit, ApiError>> =
        flow { emit(dataSource.postWriteReviewForm(styleId, writeReviewTemplate)) }
}
