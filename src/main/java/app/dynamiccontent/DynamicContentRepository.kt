/*
 * Exposes DynamicContentSource as a cold Flow.
 */
package app.dynamiccontent

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DynamicContentRepository(val service: DynamicContentSource) :
    dynamiccontent.DynamicContentRepository {

    /**
     * The fetch runs again on every collection, in the collector's context, and emits exactly one
     * Result.
     */
    override fun getDynamicContent(): Flow<Result<DynamicContent, ApiError>> =
        flow { emit(service.fetchDynamicContent()) }
}
