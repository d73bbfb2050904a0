/*
 * Holds a ProductReviewsRepository and a dispatcher that defaults to Dispatchers.IO, and declares
 * no methods that use them.
 */
package app.pdp

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReviewsPagingUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

}
