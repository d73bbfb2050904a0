/*
 * Declares the Retrofit endpoints for listing, reading, re-addressing and cancelling a shopper's
 * orders. Each method returns an unexecuted Call, and none adds headers of its own, so every
 * request carries only the map the caller passes in.
 */
package myorders.data

import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.bronga.data.home.profile.account.myorders.model.PurchaseHistoryResponse
import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The signed-in shopper's orders. */
interface MyOrdersApi {
    /**
     * Retrofit leaves out a query parameter whose value is null. The date range therefore narrows
     * the list only when fromDate or toDate is given, while page, limit and both include flags are
     * always sent.
     */
    @GET("ux/mobile/v2/orders")
    fun getPurchaseHistory(
        @Query("includeFactoryOrders") includeFactoryOrders: Boolean,
        @Query("includeStoreOrders") includeStoreOrders: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<PurchaseHistoryResponse>

    /**
     * orderId is substituted into the path. A null orderPurchaseType drops that query parameter
     * from the request.
     */
    @GET("ux/mobile/v2/orders/{orderId}")
    fun getOrderDetails(
        @Path("orderId") orderId: String,
        @Query("orderPurchaseType") orderPurchaseType: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<MyOrderDetailsResponse>

    /**
     * The new address travels as the request body, and the answer is the whole order's details
     * rather than just the address.
     */
    @PUT("ux/mobile/v2/orders/{orderId}/shipping-address")
    fun changeAddress(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: AddressChangeBody,
    ): Call<MyOrderDetailsResponse>

    /**
     * The items to cancel are posted as the body. The answer has its own cancellation type, not
     * the order details.
     */
    @POST("ux/mobile/v2/orders/{orderId}/cancellations")
    fun cancelItems(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ItemCancelBody,
    ): Call<MyOrderCancelResponse>
}
