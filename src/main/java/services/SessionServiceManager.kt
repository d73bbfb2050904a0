/*
 * Despite sharing a simple name with contracts.SessionServiceManager, this class is the locator
 * for that contract. It loads implementations via ServiceLoader and hands out the first one from a
 * shared instance.
 */
package services

import java.util.NoSuchElementException
import java.util.ServiceLoader

class SessionServiceManager {

    companion object {
        @Volatile
        private var instance: SessionServiceManager? = null

        /**
         * The fully qualified name is needed because the simple name SessionServiceManager here
         * refers to this class itself.
         */
        private fun createServiceLoader(): ServiceLoader<contracts.SessionServiceManager> {
            return ServiceLoader.load(contracts.SessionServiceManager::class.java)
        }

        fun getOrCreateInstance(): SessionServiceManager {
            return instance ?: synchronized(this) {
                instance ?: SessionServiceManager().also { instance = it }
            }
        }

        fun clearInstance() {
            instance = null
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<contracts.SessionServiceManager>
        get() = serviceLoaderLazy.value

    fun getSessionService(): contracts.SessionServiceManager {
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for SessionServiceManager")
    }
}
