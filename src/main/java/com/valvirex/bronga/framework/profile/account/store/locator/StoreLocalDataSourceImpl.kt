package com.valvirex.bronga.framework.profile.account.store.locator

import app.store.CachedStore
import app.store.StoreMapper
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.room.BrongaDatabase
import store.StoreLocalDataSource

/**
 * Keeps stores in BrongaDatabase. The selected store is one row per brand code; cached search
 * results are kept without brand and status, so those two are not read back from the cache.
 */
class StoreLocalDataSourceImpl(
    private val database: BrongaDatabase,
    private val mapper: StoreMapper
) : StoreLocalDataSource {

    override suspend fun saveSelectedStore(brandCode: String, store: Store) {
        database.storeDao().saveStore(mapper.toStoreEntity(brandCode, store))
    }

    override suspend fun getSelectedStoreByBrand(brandCode: String): Store? =
        mapper.toStore(database.storeDao().fetchStore(brandCode))

    override suspend fun cacheStores(stores: List<Store>) {
        database.cachedStoreDao().saveStores(stores.map { CachedStore.fromEntity(mapper.toStoreEntity("", it)) })
    }

    override suspend fun getCachedStores(ids: List<String>): List<Store> =
        database.cachedStoreDao().getStoresByIds(ids).mapNotNull { mapper.toStore(it.toEntity()) }
}
