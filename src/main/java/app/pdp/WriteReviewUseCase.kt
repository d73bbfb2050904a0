/*
 * Submits a filled-in WriteReviewTemplate for a style through ProductReviewsRepository. It reports
 * the outcome as Result<Unit, ApiError>, and the post runs on the dispatcher.
 */
package app.pdp

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

/**
 * dispatcher defaults to Dispatchers.IO. Because of conflate, a collector that lags sees only the
 * latest Result rather than each one.
 */
class WriteReviewUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Only the post moves to dispatcher. The Unit result is wrapped by conflate downstream.
     */
    fun submitReview(styleId: String, writeReviewTemplate: WriteReviewTemplate): Flow<Result<Unit, ApiError>> =
        (repository.postWriteReviewForm(styleId, writeReviewTemplate)
            .flowOn(dispatcher)).conflate()
}
