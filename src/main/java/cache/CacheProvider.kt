package cache

import storage.SecureStorage

/** Builds the client credentials value sent with authenticated token requests. */
class CacheProvider(private val encoder: SecureStorage) {
    fun basicAuthorization(clientId: String, clientSecret: String): String =
        "Basic " + encoder.encode("$clientId:$clientSecret".toByteArray())
}
