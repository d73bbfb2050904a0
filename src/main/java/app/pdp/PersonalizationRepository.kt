package app.pdp

import app.bopis.StoreAvailabilityRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import common.flow.j_2

/**
 * Both lookups move only the store repository flow onto dispatcher. The surrounding j_2.m call
 * runs in the collector's context.
 */
class PersonalizationRepository(private val repository: StoreAvailabilityRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    fun getStoreAvailabilityBySkus(skuIds: String, storeIds: String, brand: String): Flow<Result<StoreAvailability, ApiError>> =
        j_2.m(repository.getStoreAvailabilityBySkus(skuIds, storeIds, brand).flowOn(dispatcher))

    fun getStoreAvailabilityForProduct(productId: String, storeId: String): Flow<Result<StoreAvailability, ApiError>> =
        j_2.m(repository.getStoreAvailabilityForProduct(productId, storeId).flowOn(dispatcher))
}
