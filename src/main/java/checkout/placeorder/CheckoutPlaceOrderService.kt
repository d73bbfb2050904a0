/*
 * Retrofit endpoint that submits an order: submitOrder posts the body to ux/mobile/v2/orders and
 * adds every headers entry as a request header.
 */
package checkout.placeorder

import network.CacheControl

import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderBody
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CheckoutPlaceOrderService {
    @POST("ux/mobile/v2/orders")
    @CacheControl
    fun submitOrder(@Body body: CheckoutPlaceOrderBody, @HeaderMap headers : Map<String, String>): Call<CheckoutPlaceOrderResponse>
}
