/*
 * Store searches come back as Flows that run on a dispatcher and are conflated. Filtering, cache
 * lookups and selected-store calls are suspend calls passed on to the repository.
 * filterOpenPhysicalStores fills the cache that getCachedStoresById reads.
 */
package store.selection2

import com.valvirex.bronga.domain.home.shared.account.store.model.SiteType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.domain.home.shared.account.store.model.StoreStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import mapper.mapResult
import result.ApiError
import result.Result

class StoreSelectionService(
    private val repository: StoreRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Runs on the dispatcher, then goes through mapResult, then conflate keeps only the latest
     * Result for a slow collector.
     */
    fun fetchStoresByZipCode(
        brandCode: String,
        zipCode: String,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>> = (
        repository
            .getStoresByZipCode(
                brandCode = brandCode,
                zipCode = zipCode,
                queryParameters = queryParameters,
            ).flowOn(dispatcher).mapResult()
    ).conflate()

    fun fetchStoresByGeolocation(
        brandCode: String,
        latitude: Double,
        longitude: Double,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>> = (
        repository
            .getStoresByGeolocation(
                brandCode = brandCode,
                latitude = latitude,
                longitude = longitude,
                queryParameters = queryParameters,
            ).flowOn(dispatcher)
    ).conflate()

    /**
     * The open check compares the status code and the site check compares siteType, both ignoring
     * case. A null status fails the == true test and is dropped. Only the filtered stores are
     * cached and returned.
     */
    suspend fun filterOpenPhysicalStores(storeList: List<Store>): List<Store> {
        val openStores = storeList.filter { store -> store.status?.code.equals(StoreStatus.OPE.value, ignoreCase = true) == true }
        val physicalStores = openStores.filter { store -> store.siteType.equals(SiteType.PHYSICAL.value, ignoreCase = true) }
        repository.cacheStoreResults(physicalStores)
        return physicalStores
    }

    /**
     * Keys the returned stores by id.toString(). If two stores share an id, the last one wins, and
     * ids not among the returned stores get no entry.
     */
    suspend fun getCachedStoresById(ids: List<String>): Map<String, Store> {
        val stores = repository.getCachedStores(ids)
        return stores.associateBy { store -> store.id.toString() }
    }

    suspend fun getSelectedStore(brandCode: String): Store? {
        return repository.getSelectedStoreByBrand(brandCode)
    }

    suspend fun saveSelectedStore(
        brandCode: String,
        store: Store,
    ) {
        repository.saveSelectedStore(brandCode, store)
    }
}
