/*
 * Exposes the SecureStringPreferencesContract implementation found by ServiceLoader through a
 * double-checked singleton. Its loader is built once per manager instance.
 */
package services

import contracts.SecureStringPreferencesContract
import java.util.NoSuchElementException
import java.util.ServiceLoader

class CookieJarServiceManager {

    companion object {
        @Volatile
        private var instance: CookieJarServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<SecureStringPreferencesContract> {
            return ServiceLoader.load(SecureStringPreferencesContract::class.java)
        }

        fun getOrCreateInstance(): CookieJarServiceManager {
            return instance ?: synchronized(this) {
                instance ?: CookieJarServiceManager().also { instance = it }
            }
        }

        fun clearInstance() {
            instance = null
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * ServiceLoader for this manager.
     */
    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<SecureStringPreferencesContract>
        get() = serviceLoaderLazy.value

    /**
     * Yields the loader's first provider; an empty loader ends in NoSuchElementException.
     */
    fun getCookieJarService(): SecureStringPreferencesContract =
        serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation for CookieJarService")
}
