/*
 * Fetches a review snippet for a style from ProductReviewsRepository. The repository flow runs on
 * the dispatcher, and its results are conflated so only the most recent one waits for a slow
 * collector.
 */
package app.pdp

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

/**
 * dispatcher defaults to Dispatchers.IO when none is passed.
 */
class ReviewSnippetUseCase(private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /**
     * flowOn covers only the repository flow, so whatever conflate adds runs in the collector's
     * context.
     */
    fun getReviewSnippet(styleId: String): Flow<Result<ReviewSnippet, ApiError>> {
       return repository.getProductReviewSnippet(styleId).flowOn(dispatcher).conflate()
    }
}
