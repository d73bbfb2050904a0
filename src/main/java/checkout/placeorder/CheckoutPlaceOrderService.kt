package checkout.placeorder

import network.CacheControl

import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderBody
import com.valvirex.bronga.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse

import ft.d_2

import lt.a_2
import lt.j_2
import lt.o_2

/**
 * Only the CVV and device id go in the body; mode and synthetic flags travel as headers.
 */
interface CheckoutPlaceOrderService {
    @o_2("ux/mobile/v2/orders")
    @CacheControl
    fun submitOrder(@a_2 body: CheckoutPlaceOrderBody, @j_2 headers : Map<String, String>): d_2<CheckoutPlaceOrderResponse>
}
