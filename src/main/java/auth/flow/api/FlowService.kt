/*
 * Declares the Retrofit endpoints for the login flow. Both methods POST to the same flow URL,
 * differing in request body type and the action query parameter, and return an unexecuted Call.
 */
package auth.flow.api

import com.valvirex.wallet.authentication.domain.flow.model.FlowRequest
import com.valvirex.wallet.authentication.domain.flow.model.ProgressiveLoginFlowRequest
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FlowService {
    @POST("pf-ws/authn/flows/{flowId}")
    fun startFlow(
        @Path("flowId") flowId: String,
        @Body body: FlowRequest,
        @HeaderMap headers: Map<String, String>,
    ): Call<PingResultInfo>

    /**
     * Without an explicit action argument, Retrofit appends ?action=submitIdentifier, and the body
     * holds only the username.
     */
    @POST("pf-ws/authn/flows/{flowId}")
    fun startProgressiveLoginFlow(
        @Path("flowId") flowId: String,
        @Body body: ProgressiveLoginFlowRequest,
        @HeaderMap headers: Map<String, String>,
        @Query("action") action: String = "submitIdentifier",
    ): Call<PingResultInfo>
}
