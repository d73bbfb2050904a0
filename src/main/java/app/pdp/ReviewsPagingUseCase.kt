package app.pdp

import app.repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher defaults to IO, like the other review use cases.
 */
class ReviewsPagingUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

}
