/*
 * Exposes dynamic content as a flow of results typed by content and API error.
 */
package dynamiccontent

import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface DynamicContentRepository {
    fun getDynamicContent(): Flow<Result<DynamicContent, ApiError>>
}
