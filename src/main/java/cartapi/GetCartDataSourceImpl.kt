/*
 * Reads the bag through GetCartApi with the caller's headers and returns the answer as a Result,
 * using makeCall from RemoteDataSource.
 */
package cartapi

import cart.GetCartDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class GetCartDataSourceImpl(private val api: GetCartApi) : RemoteDataSource(), GetCartDataSource {
    override fun getCart(headers: Map<String, String>): Result<CheckoutResponse, ApiError> = api.getCart(headers).makeCall()
}
