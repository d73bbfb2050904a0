/*
 * Contract for checking store availability, either for one product at one store or for SKUs across
 * stores for a brand.
 */
package store.availability

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability

interface StoreAvailabilityService {
    fun fetchProductAvailability(productId:String, storeId:String): Result<StoreAvailability, ApiError>
    fun fetchSkuAvailabilityByBrand(skuIds:String, storeIds:String, brand:String): Result<StoreAvailability, ApiError>
}
