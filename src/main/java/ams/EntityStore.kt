/*
 * Contract for suspending save, query-by-string and clear operations on key/value entities.
 */
package ams

interface EntityStore {
    suspend fun saveEntities(entities: List<AmsKeyValueEntity>)
    suspend fun findEntities(query: String): List<AmsKeyValueEntity>
    suspend fun clearEntities()
}
