/*
 * Remote source for dynamic content: fetchDynamicContent builds the Retrofit call from
 * DynamicContentApi and hands it to the inherited makeCall, returning its Result unchanged.
 */
package dynamic.content

import app.dynamiccontent.DynamicContentSource
import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class DynamicContentRemoteDataSource(
    private val dynamicContentService: DynamicContentApi
) : RemoteDataSource(), DynamicContentSource {

    override fun fetchDynamicContent(): Result<DynamicContent, ApiError> {
        return makeCall(dynamicContentService.fetchDynamicContent())
    }
}
