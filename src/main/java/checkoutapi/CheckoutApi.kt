/*
 * Declares the Retrofit routes of the checkout. Promotions and gift cards are added and removed, a
 * shipping method is chosen, the checkout is read and the order is placed. Every route but
 * placeOrder answers with the whole CheckoutResponse. The nested data classes are the bodies of
 * the shipping-method, promotion and gift-card calls.
 */
package checkoutapi

import androidx.annotation.Keep
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderBody
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Checkout of the session's bag: promo codes and gift cards change the totals (each call answers
 * them), and the order is placed from the bag.
 */
@JvmSuppressWildcards
interface CheckoutApi {
    @POST("ux/mobile/v1/checkout/promotions")
    fun addPromotion(@Body body: PromotionBody): Call<CheckoutResponse>

    @DELETE("ux/mobile/v1/checkout/promotions/{code}")
    fun removePromotion(@Path("code") code: String): Call<CheckoutResponse>

    @POST("ux/mobile/v1/checkout/gift-card")
    fun addGiftCard(@Body body: GiftCardBody): Call<CheckoutResponse>

    @DELETE("ux/mobile/v1/checkout/gift-card/{id}")
    fun removeGiftCard(@Path("id") id: String): Call<CheckoutResponse>

    /**
     * Only placeOrder, selectShippingMethod and getCheckout take a header map; the promotion and
     * gift-card routes add no headers of their own.
     */
    @POST("ux/mobile/v2/orders")
    fun placeOrder(@Body body: CheckoutPlaceOrderBody, @HeaderMap headers: Map<String, String>): Call<CheckoutPlaceOrderResponse>

    @PUT("ux/mobile/v1/checkout/shipping-method")
    fun selectShippingMethod(@Body body: ShippingMethodBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    @Keep
    data class ShippingMethodBody(val id: String)

    @Keep
    data class PromotionBody(val code: String)

    @Keep
    data class GiftCardBody(val cardToken: String, val pinToken: String, val lastFourDigits: String)

    @GET("ux/mobile/v1/checkout")
    fun getCheckout(@HeaderMap headers: Map<String, String>): Call<CheckoutResponse>
}
