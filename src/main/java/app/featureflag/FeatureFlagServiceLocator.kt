package app.featureflag

import featureflags.FeatureFlagService
import java.util.NoSuchElementException
import java.util.ServiceLoader

/**
 * Singleton Service Locator for managing [FeatureFlagService] implementations.
 *
 * Uses Java's ServiceLoader to find the registered FeatureFlagService.
 *
 */
class FeatureFlagServiceLocator private constructor() {
    /**
     * Lazy ServiceLoader for finding service implementations.
     */
    private val serviceLoader: ServiceLoader<FeatureFlagService> by lazy {
        // The loader is built on the first getService call, not when the locator is constructed.
        loadServiceLoader()
    }

    /**
     * Retrieves the first available service.
     */
    fun getService(): FeatureFlagService =
        serviceLoader?.iterator()?.next()
            ?: throw NoSuchElementException("No implementation found for FeatureFlagService")

    companion object {
        // Volatile makes the write in getInstance visible to threads that read instance outside
        // the lock.
        @Volatile
        private var instance: FeatureFlagServiceLocator? = null

        /**
         * Retrieves the singleton instance of the Service Locator.
         * Thread-safe using double-checked locking.
         *
         * @return The singleton instance of FeatureFlagServiceLocator.
         */
        fun getInstance(): FeatureFlagServiceLocator =
            instance ?: synchronized(this) {
                // The second check inside the lock makes a thread that waited return the instance
                // the previous thread stored, instead of building another one.
                instance ?: FeatureFlagServiceLocator().also {
                    instance = it
                }
            }

        /**
         * Resets the singleton instance of the Service Locator.
         */
        fun reset() {
            // Callers that already hold the old locator keep it. The next getInstance builds a new
            // locator with its own ServiceLoader.
            instance = null
        }

        /**
         * Loads the ServiceLoader for FeatureFlagService.
         *
         * @return The ServiceLoader instance for FeatureFlagService.
         */
        private fun loadServiceLoader(): ServiceLoader<FeatureFlagService> = ServiceLoader.load(FeatureFlagService::class.java)
    }
}
