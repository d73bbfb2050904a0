/*
 * Declares key lookups by kind; only storing a key suspends.
 */
package auth

interface ApiKeysRepository {
    suspend fun storeApiKey(key: String)
    fun getAuthenticatedKey(): String
    fun getGuestKey(): String
    fun getDefaultKey(): String
}
