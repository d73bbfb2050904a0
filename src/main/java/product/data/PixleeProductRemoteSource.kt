/*
 * Fetches Pixlee product data by passing caller-built query parameters to getProductFromSku and
 * wrapping the call with makeCall, which yields the model or an ApiError.
 */
package product.data

import app.product.remote.PixleeService
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class PixleeProductRemoteSource(private val pixleeProductService: PixleeService) : RemoteDataSource() {
    fun fetchPixleeProducts(params: Map<String, String>): Result<PixleeProductModel, ApiError> =
        makeCall(pixleeProductService.getProductFromSku(params))
}
