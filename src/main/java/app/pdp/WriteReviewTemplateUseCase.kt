/*
 * Loads the write-review template for a style from ProductReviewsRepository. The repository flow
 * runs on the dispatcher, and conflation comes afterwards, so a slow collector receives only the
 * newest Result.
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
 * The dispatcher parameter defaults to Dispatchers.IO, so callers may leave it out.
 */
class WriteReviewTemplateUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * flowOn sits inside conflate, so only the repository flow runs on dispatcher.
     */
    fun getWriteReviewTemplate(styleId: String): Flow<Result<WriteReviewTemplate, ApiError>> {
        return repository.getWriteReviewTemplate(styleId).flowOn(dispatcher).conflate()
    }
}
