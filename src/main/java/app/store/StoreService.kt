/*
 * Suspending read of one StoreEntity by brand code, which may yield null, plus a save.
 */
package app.store

interface StoreService {
    suspend fun fetchStore(brandCode: String): StoreEntity?
    suspend fun saveStore(store: StoreEntity)
}
