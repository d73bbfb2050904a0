/*
 * Supplies the AuthSessionContract implementation discovered through ServiceLoader. It uses one
 * shared manager, created on demand with double-checked locking and reset by clearInstance.
 */
package services

import contracts.AuthSessionContract
import java.util.NoSuchElementException
import java.util.ServiceLoader

class RefreshTokenServiceManager {

    companion object {
        @Volatile
        private var instance: RefreshTokenServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<AuthSessionContract> {
            return ServiceLoader.load(AuthSessionContract::class.java)
        }

        fun getOrCreateInstance(): RefreshTokenServiceManager {
            return instance ?: synchronized(this) {
                instance ?: RefreshTokenServiceManager().also { instance = it }
            }
        }

        /**
         * The write is volatile, so other threads see null at once, and the next
         * getOrCreateInstance makes a new manager with its own loader.
         */
        fun clearInstance() {
            instance = null
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<AuthSessionContract>
        get() = serviceLoaderLazy.value

    fun getRefreshTokenService(): AuthSessionContract {
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for Refresh Token Service")
    }
}
