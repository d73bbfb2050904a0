/*
 * Finds the NetworkInterceptorContract implementation by ServiceLoader lookup, behind a lazily
 * created volatile singleton that clearInstance can reset.
 */
package services

import contracts.NetworkInterceptorContract
import java.util.NoSuchElementException
import java.util.ServiceLoader

class NetworkInterceptorServiceManager {

    companion object {
        @Volatile
        private var instance: NetworkInterceptorServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<NetworkInterceptorContract> {
            return ServiceLoader.load(NetworkInterceptorContract::class.java)
        }

        fun getOrCreateInstance(): NetworkInterceptorServiceManager {
            return instance ?: synchronized(this) {
                instance ?: NetworkInterceptorServiceManager().also { instance = it }
            }
        }

        fun clearInstance() {
            instance = null
        }
    }

    /**
     * The loader is built on first use of serviceLoader, not at construction, so creating the
     * manager does not call ServiceLoader at all.
     */
    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<NetworkInterceptorContract>
        get() = serviceLoaderLazy.value

    fun getNetworkInterceptorService(): NetworkInterceptorContract {
        // When several providers are registered, only the first in the loader's iteration order is
        // used; none at all raises NoSuchElementException.
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation for NetworkInterceptorService")
    }
}
