/*
 * Fetches reviews for a style, sorted by the given ReviewFilter, from ProductReviewsRepository.
 * The fetch runs on the dispatcher, and its results are conflated so a slow collector sees only
 * the latest one.
 */
package app.pdp

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

/**
 * Passing a different dispatcher changes where the repository flow runs.
 */
class ProductReviewsUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
){
    /**
     * Only the repository call moves to dispatcher. conflate is applied downstream, in the
     * collector's context.
     */
    fun getReviews(styleId: String, sort: ReviewFilter): Flow<Result<ReviewRating, ApiError>> {
        return repository.getProductReviews(styleId, sort).flowOn(dispatcher).conflate()
    }
}
