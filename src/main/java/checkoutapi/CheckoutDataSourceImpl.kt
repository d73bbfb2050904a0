/*
 * Reads the checkout and selects a shipping method over CheckoutApi, turning each Call into a
 * Result with makeCall; the caller passes the headers in.
 */
package checkoutapi

import com.valvirex.bronga.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class CheckoutDataSourceImpl(private val api: CheckoutApi) : RemoteDataSource(), CheckoutDataSource {
    override fun getCheckout(headers: Map<String, String>): Result<CheckoutResponse, ApiError> = api.getCheckout(headers).makeCall()

    /**
     * The id goes out wrapped in ShippingMethodBody.
     */
    override fun selectShippingMethod(id: String, headers: Map<String, String>): Result<CheckoutResponse, ApiError> =
        api.selectShippingMethod(CheckoutApi.ShippingMethodBody(id), headers).makeCall()
}
