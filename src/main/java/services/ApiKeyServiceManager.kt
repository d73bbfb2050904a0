/*
 * Keeps one shared manager that locates the AuthApiKeyProviderContract implementation via
 * ServiceLoader, creating the loader only when getApiKeyService is first called.
 */
package services

import contracts.AuthApiKeyProviderContract
import java.util.NoSuchElementException
import java.util.ServiceLoader

class ApiKeyServiceManager {
    companion object {
        @Volatile
        private var instance: ApiKeyServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<AuthApiKeyProviderContract> {
            return ServiceLoader.load(AuthApiKeyProviderContract::class.java)
        }

        fun getOrCreateInstance(): ApiKeyServiceManager {
            return instance ?: synchronized(this) {
                instance ?: ApiKeyServiceManager().also { instance = it }
            }
        }

        /**
         * Drops the shared manager without locking. The next getOrCreateInstance builds a new one
         * with a fresh loader, while code still holding the old manager keeps using it.
         */
        fun clearInstance() {
            instance = null
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<AuthApiKeyProviderContract>
        get() = serviceLoaderLazy.value

    fun getApiKeyService(): AuthApiKeyProviderContract {
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for ApiKeyServiceManager")
    }
}
