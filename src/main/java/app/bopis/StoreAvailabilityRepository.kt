/*
 * Declares two lookups of item availability at stores, one by sku and store lists and one by a
 * product and a store, each giving either the availability or an ApiError.
 */
package app.bopis

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import result.ApiError
import result.Result
import kotlinx.coroutines.flow.Flow

/** Item availability at stores, as flows of results. */
interface StoreAvailabilityRepository {
    fun getStoreAvailabilityBySkus(skuIds: String, storeIds: String, brand: String): Flow<Result<StoreAvailability, ApiError>>
    fun getStoreAvailabilityForProduct(productId: String, storeId: String): Flow<Result<StoreAvailability, ApiError>>
}
