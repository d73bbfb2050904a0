/*
 * Retrofit endpoint that issues a GET for the dynamic content status and returns an unexecuted
 * Call.
 */
package dynamic.content

import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent
import retrofit2.Call
import retrofit2.http.GET

interface DynamicContentApi {
    @GET("ux/mobile/v1/status/dynamic-content")
    fun fetchDynamicContent(): Call<DynamicContent>
}
