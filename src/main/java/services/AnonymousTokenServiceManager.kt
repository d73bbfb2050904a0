/*
 * Finds the registered UnauthenticatedTokenServiceManager implementation through Java's
 * ServiceLoader and hands it out from one shared manager. Callers go through getOrCreateInstance,
 * then getAnonymousTokenService.
 */
package services

import session.UnauthenticatedTokenServiceManager
import java.util.NoSuchElementException
import java.util.ServiceLoader

class AnonymousTokenServiceManager {

    companion object {
        @Volatile
        private var instance: AnonymousTokenServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<UnauthenticatedTokenServiceManager> {
            return ServiceLoader.load(UnauthenticatedTokenServiceManager::class.java)
        }

        fun getOrCreateInstance(): AnonymousTokenServiceManager {
            // This is double-checked locking. The volatile read skips the lock once the instance
            // is set, and the second check inside synchronized keeps two threads from both
            // creating a manager.
            return instance ?: synchronized(this) {
                instance ?: AnonymousTokenServiceManager().also { instance = it }
            }
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<UnauthenticatedTokenServiceManager>
        get() = serviceLoaderLazy.value

    fun getAnonymousTokenService(): UnauthenticatedTokenServiceManager {
        // Returns the first provider found. If none is registered, this fails with
        // NoSuchElementException.
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for AnonymousTokenServiceManager")
    }
}
