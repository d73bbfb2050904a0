/*
 * Declares a setup call that takes a network client, a context and a cache expiration time, which
 * defaults to 300000.
 */
package personalization.repository

import android.content.Context
import network.NetworkClient

interface CacheInitializer {
    fun init(
        networkClient: NetworkClient,
        cacheExpirationTime: Long = 300000L,
        context: Context
    )
}
