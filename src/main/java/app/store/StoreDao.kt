package app.store

interface StoreDao {
    suspend fun saveStores(store: List<app.store.CachedStore>)

    /**
     * Ids are Strings here, while CachedStore.id is an Int.
     */
    suspend fun getStoresByIds(ids: List<String>): List<app.store.CachedStore>
}
