/*
 * Declares Retrofit endpoints that list, add and delete stored credit cards under
 * credit_cards/v1/. Each endpoint takes an external customer id as a query parameter and sends an
 * X-App-Name header that defaults to MOBILE_APP_ANDROID. Every method returns an unexecuted
 * Retrofit Call, so nothing goes over the network until a caller runs it.
 */
package app.paymentmethods

import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentCardRequestBody
import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentMethodResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.DELETE
import retrofit2.http.Header
import kotlin.Unit

interface PaymentMethodsHeadlessService {

    /**
     * Only the list endpoint sends country_code, and it defaults to US, so callers that pass just
     * the customer id query the US.
     */
    @GET("credit_cards/v1/")
    @network.CacheControl
    fun getPaymentMethods(@Query("external_customer_id") externalCustomerId: String,
                          @Query("country_code") countryCode: String = "US",
                          @Header(value = "X-App-Name") appName: String = "MOBILE_APP_ANDROID"
    ): Call<List<PaymentMethodResponse>>

    @POST("credit_cards/v1/")
    @network.CacheControl
    fun addPaymentMethod(@Query("external_customer_id") externalCustomerId: String,
                          @Header(value = "X-App-Name") appName: String = "MOBILE_APP_ANDROID",
                          @Body body: PaymentCardRequestBody
    ): Call<Unit>

    /**
     * The card's vault id is filled into the URL path, while the customer id stays a query
     * parameter.
     */
    @DELETE("credit_cards/v1/{vault_id}")
    @network.CacheControl
    fun deletePaymentMethod(@Path("vault_id") vaultId: String,
                          @Query("external_customer_id") externalCustomerId: String,
                          @Header(value = "X-App-Name") appName: String = "MOBILE_APP_ANDROID"
    ): Call<Unit>
}
