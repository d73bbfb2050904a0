package store.selection2

import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/**
 * Store searches return Flows of Result, while cache and selection operations are suspend calls
 * returning plain values.
 */
interface StoreRepository {
    fun getStoresByZipCode(
        brandCode: String,
        zipCode: String,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>>

    fun getStoresByGeolocation(
        brandCode: String,
        latitude: Double,
        longitude: Double,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>>

    suspend fun cacheStoreResults(storeList: List<Store>)

    suspend fun getCachedStores(ids: List<String>): List<Store>

    /** The store chosen for the brand, null when none is chosen. */
    suspend fun getSelectedStoreByBrand(brandCode: String): Store?

    suspend fun saveSelectedStore(
        brandCode: String,
        store: Store,
    )

    suspend fun cacheSimpleStoreInfo(simpleStoreInfo: PickupType.SimpleStoreInfo)

    fun getStoreById(storeId: String): Flow<Result<PickupType.SimpleStoreInfo, ApiError>>
}
