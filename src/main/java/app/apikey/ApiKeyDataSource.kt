/*
 * Declares three readable API keys and a suspending operation to save one.
 */
package app.apikey

interface ApiKeyDataSource {
    val primaryKey: String
    val secondaryKey: String
    val environmentKey: String

    suspend fun saveApiKey(apiKey: String)
}
