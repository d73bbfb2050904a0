/*
 * Wraps the repository's two store availability lookups so their work runs on an injectable
 * dispatcher, IO unless another is given, and a slow collector sees only the latest result.
 */
package app.pdp

import app.bopis.StoreAvailabilityRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

/**
 * Both lookups move only the store repository flow onto dispatcher. The trailing conflate call
 * runs in the collector's context.
 */
class StoreAvailabilityUseCase(private val repository: StoreAvailabilityRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /**
     * Lookup for several SKUs across stores of one brand; both id lists are passed on as single
     * strings, unparsed here.
     */
    fun getStoreAvailabilityBySkus(skuIds: String, storeIds: String, brand: String): Flow<Result<StoreAvailability, ApiError>> =
        repository.getStoreAvailabilityBySkus(skuIds, storeIds, brand).flowOn(dispatcher).conflate()

    /**
     * Lookup for one product at one store.
     */
    fun getStoreAvailabilityForProduct(productId: String, storeId: String): Flow<Result<StoreAvailability, ApiError>> =
        repository.getStoreAvailabilityForProduct(productId, storeId).flowOn(dispatcher).conflate()
}
