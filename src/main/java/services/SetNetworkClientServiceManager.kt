/*
 * Gives out the ServiceRegistryContract implementation registered for ServiceLoader, through a
 * singleton manager that is created on first request and can be discarded with clearInstance.
 */
package services

import contracts.ServiceRegistryContract
import java.util.NoSuchElementException
import java.util.ServiceLoader

class SetNetworkClientServiceManager {

    companion object {
        @Volatile
        private var instance: SetNetworkClientServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<ServiceRegistryContract> {
            return ServiceLoader.load(ServiceRegistryContract::class.java)
        }

        fun getOrCreateInstance(): SetNetworkClientServiceManager {
            return instance ?: synchronized(this) {
                // Two racing threads can both see null outside the lock, but only the first to
                // enter synchronized creates the manager; the second finds it already set.
                instance ?: SetNetworkClientServiceManager().also { instance = it }
            }
        }

        fun clearInstance() {
            instance = null
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<ServiceRegistryContract>
        get() = serviceLoaderLazy.value

    fun getSetNetworkClientService(): ServiceRegistryContract {
        // Each call starts a new iterator, over the same lazily created loader.
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for SetNetworkClientService")
    }
}
