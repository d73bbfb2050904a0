package store

import com.valvirex.bronga.domain.home.shared.account.store.model.Store

/**
 * The device's copy of stores: the store selected for each brand, and the stores of the last
 * searches so they can be shown again by id.
 */
interface StoreLocalDataSource {
    suspend fun saveSelectedStore(brandCode: String, store: Store)

    suspend fun getSelectedStoreByBrand(brandCode: String): Store?

    suspend fun cacheStores(stores: List<Store>)

    suspend fun getCachedStores(ids: List<String>): List<Store>
}
