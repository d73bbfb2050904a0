/*
 * Fetches the next page of product reviews from a URL. The repository flow runs on the dispatcher,
 * and its results are conflated for the collector.
 */
package app.pdp

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

class NextReviewsUseCase(private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    fun getNextReviews(nextFetchUrl: String): Flow<Result<ReviewRating, ApiError>> {
        // flowOn covers only the repository flow. conflate then keeps just the latest Result when
        // the collector falls behind and drops the older ones.
        return repository.getNextProductReviews(nextFetchUrl).flowOn(dispatcher).conflate()
    }
}
