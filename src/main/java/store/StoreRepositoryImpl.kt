/*
 * Serves store lookups: each search calls the remote source when its flow is collected and maps
 * every response to Store, while caching and selection go straight to the local source. A separate
 * in-memory map holds lightweight store infos so getStoreById can answer without a search; it
 * lasts only as long as this repository instance.
 */
package store

import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Failure
import result.Result
import result.Success
import result.map
import store.selection2.StoreRepository

/**
 * Store searches go to the store search service (by point, or by zip code or city), results and the
 * selected store per brand are kept in the local store tables.
 */
class StoreRepositoryImpl(
    private val remoteDataSource: StoreRemoteDataSource,
    private val localDataSource: StoreLocalDataSource,
    private val mapper: StoreDTOMapper,
) : StoreRepository {
    /**
     * Keyed by storeId; a later cacheSimpleStoreInfo for the same id replaces the earlier entry.
     */
    private val simpleStoreInfos = mutableMapOf<String, PickupType.SimpleStoreInfo>()

    override fun getStoresByZipCode(
        brandCode: String,
        zipCode: String,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>> = flow {
        // A "radius" parameter of "10" gives 10 miles; a missing or non-numeric value such as
        // "ten" gives the 25-mile default.
        val radius = queryParameters[RADIUS]?.toIntOrNull() ?: DEFAULT_RADIUS_MILES
        // The request runs anew on each collection of the flow, which emits one Result and then
        // completes.
        emit(remoteDataSource.getStoresByZipCode(zipCode, radius).map { stores -> stores.map(mapper::map) })
    }

    override fun getStoresByGeolocation(
        brandCode: String,
        latitude: Double,
        longitude: Double,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>> = flow {
        // Same radius rule as the zip code search.
        val radius = queryParameters[RADIUS]?.toIntOrNull() ?: DEFAULT_RADIUS_MILES
        emit(remoteDataSource.getStoresNear(latitude, longitude, radius).map { stores -> stores.map(mapper::map) })
    }

    override suspend fun cacheStoreResults(storeList: List<Store>) = localDataSource.cacheStores(storeList)

    override suspend fun getCachedStores(ids: List<String>): List<Store> = localDataSource.getCachedStores(ids)

    override suspend fun getSelectedStoreByBrand(brandCode: String): Store? = localDataSource.getSelectedStoreByBrand(brandCode)

    override suspend fun saveSelectedStore(brandCode: String, store: Store) = localDataSource.saveSelectedStore(brandCode, store)

    override suspend fun cacheSimpleStoreInfo(simpleStoreInfo: PickupType.SimpleStoreInfo) {
        simpleStoreInfos[simpleStoreInfo.storeId] = simpleStoreInfo
    }

    /** A store cached by [cacheSimpleStoreInfo] first, else one of the cached search results. */
    override fun getStoreById(storeId: String): Flow<Result<PickupType.SimpleStoreInfo, ApiError>> = flow {
        // In-memory entries are checked first; a cached Store is reduced to its id as a string,
        // its name and its address.
        val info = simpleStoreInfos[storeId]
            ?: localDataSource.getCachedStores(listOf(storeId)).firstOrNull()
                ?.let { PickupType.SimpleStoreInfo(it.id.toString(), it.storeName, it.address) }
        // An id found in neither place yields an HttpError with code 404, though no request was
        // made.
        emit(if (info != null) Success(info) else Failure(ApiError.HttpError("Unknown store $storeId", 404)))
    }

    private companion object {
        const val RADIUS = "radius"
        /**
         * In miles, used whenever the caller gives no usable radius.
         */
        const val DEFAULT_RADIUS_MILES = 25
    }
}
