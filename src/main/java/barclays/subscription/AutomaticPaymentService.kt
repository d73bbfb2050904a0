/*
 * Declares the Retrofit endpoints for an account's payment subscriptions: a GET to list them, a
 * POST to create one and a PATCH to change one. Each method returns an unexecuted Call, so no
 * request goes out until the caller runs it. The request object is sent as the HTTP body by the
 * converter the Retrofit instance was built with.
 */
package barclays.subscription

import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each @Path name repeats a placeholder in its path string, so renaming either side alone breaks the
 * match. PaymentSubscriptionRepository calls execute() on each returned Call.
 */
interface AutomaticPaymentService {

    /**
     * Lists every subscription of one account, so only the account id is in the path.
     */
    @GET("v1/barclays/accounts/{accountId}/payments/subscriptions")
    fun getPaymentSubscriptions(
        @Path("accountId") accountId: String
    ): Call<PaymentSubscriptionResponse>

    /**
     * Targets a single subscription by both ids and carries the change in the request body.
     */
    @PATCH("v1/barclays/accounts/{accountId}/payments/subscriptions/{subscriptionId}")
    fun modifySubscription(
        @Path("accountId") accountId: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body modifySubscriptionRequest: ModifySubscriptionRequest
    ): Call<ModifySubscriptionResponse>

    /**
     * Uses the same path as the list call, so only the HTTP method tells creating apart from
     * listing.
     */
    @POST("v1/barclays/accounts/{accountId}/payments/subscriptions")
    fun createSubscription(
        @Path("accountId") accountId: String,
        @Body createSubscriptionRequest: CreateSubscriptionRequest
    ): Call<CreateSubscriptionResponse>

}
