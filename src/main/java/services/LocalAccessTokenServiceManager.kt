/*
 * Locates the LocalAccessTokenContract implementation with ServiceLoader and serves it from a
 * shared manager. Callers get the manager from getOrCreateInstance, then call
 * getLocalAccessTokenService. After clearInstance, the next call starts over with a new loader.
 */
package services

import contracts.LocalAccessTokenContract
import java.util.NoSuchElementException
import java.util.ServiceLoader

class LocalAccessTokenServiceManager {

    companion object {
        @Volatile
        private var instance: LocalAccessTokenServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<LocalAccessTokenContract> {
            return ServiceLoader.load(LocalAccessTokenContract::class.java)
        }

        fun getOrCreateInstance(): LocalAccessTokenServiceManager {
            // The companion object is the lock. The inner null check covers a thread that waited
            // here while another thread created the manager.
            return instance ?: synchronized(this) {
                instance ?: LocalAccessTokenServiceManager().also { instance = it }
            }
        }

        fun clearInstance() {
            instance = null
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<LocalAccessTokenContract>
        get() = serviceLoaderLazy.value

    fun getLocalAccessTokenService(): LocalAccessTokenContract {
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for LocalAccessTokenServiceManager")
    }
}
