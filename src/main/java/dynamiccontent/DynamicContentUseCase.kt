/*
 * Wraps the repository's dynamic content flow so upstream errors become a failed result, upstream
 * work runs on the given dispatcher, IO by default, and consecutive equal results are dropped.
 */
package dynamiccontent

import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DynamicContentUseCase(
    private val repository: DynamicContentRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * catch only sees errors thrown above it, so an upstream failure emits one failed result and
     * then ends the flow.
     */
    fun getDynamicContent(): Flow<Result<DynamicContent, ApiError>> = repository
        .getDynamicContent()
        // Any upstream error is reported as a failed result with a default HTTP error
        .catch { emit(Failure(ApiError.HttpError())) }
        .flowOn(dispatcher)
        .distinctUntilChanged()
}
