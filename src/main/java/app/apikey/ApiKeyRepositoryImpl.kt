/*
 * Adapts ApiKeyDataSource to ApiKeysRepository by pure delegation: storing calls saveApiKey, and
 * the authenticated, guest and default getters read primaryKey, secondaryKey and environmentKey
 * respectively.
 */
package app.apikey

import auth.ApiKeysRepository

class ApiKeyRepositoryImpl(private val apiKeysDataSource: ApiKeyDataSource) :
    ApiKeysRepository {

    override suspend fun storeApiKey(key: String) {
        apiKeysDataSource.saveApiKey(key)
    }

    override fun getAuthenticatedKey(): String {
        return apiKeysDataSource.primaryKey
    }

    override fun getGuestKey(): String {
        return apiKeysDataSource.secondaryKey
    }

    override fun getDefaultKey(): String {
        return apiKeysDataSource.environmentKey
    }
}
