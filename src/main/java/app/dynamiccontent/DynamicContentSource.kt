/*
 * Synchronous provider of dynamic content, returning either the content or an ApiError.
 */
package app.dynamiccontent

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent

interface DynamicContentSource {

    fun fetchDynamicContent(): Result<DynamicContent, ApiError>

}
