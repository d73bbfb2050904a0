/*
 * Retrofit declarations of the issuer's eligibility check and provisioning post; each returns a
 * Call that the caller must execute.
 */
package card.details.gateway

import com.valvirex.wallet.barclays.data.card.provisioning.model.CardEligibilityResponse
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The card issuer's paths for adding a card to the device wallet. */
interface CardDetailsApi {
    /**
     * The account id fills the path, while the provision type, wallet provider and OS version go
     * as query parameters.
     */
    @GET("v1/barclays/accounts/{accountId}/provisioning/eligibility")
    fun getEligibility(
        @Path("accountId") accountId: String,
        @Query("provisionType") provisionType: String,
        @Query("walletProviderId") walletProviderId: String,
        @Query("osVersion") osVersion: String,
    ): Call<CardEligibilityResponse>

    /**
     * The same account id goes in the path, and the whole request travels as the body.
     */
    @POST("v1/barclays/accounts/{accountId}/provisioning")
    fun postProvisioning(@Path("accountId") accountId: String, @Body request: CardProvisioningRequest): Call<CardProvisioningResponse>
}
