package app.store

interface StoreDao {
    suspend fun saveStores(store: List<app.store.Store2>)

    /**
     * Ids are Strings here, while Store2.id is an Int.
     */
    suspend fun getStoresByIds(ids: List<String>): List<app.store.Store2>
}
