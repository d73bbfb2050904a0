package personalization.locator

import personalization.cache2.PersonalizationApiProvider
import personalization.cache2.PersonalizationCache

/**
 * The personalization library's process-wide settings: the cache (database, expiry, preferences)
 * and the network client. PersonalizationInitializer fills them; createRepository reads them.
 */
class PersonalizationServiceLocator private constructor() {
    private val cache = PersonalizationCache()
    private val network = PersonalizationApiProvider()

    fun getCache(): PersonalizationCache = cache

    fun getNetwork(): PersonalizationApiProvider = network

    companion object {
        @Volatile
        private var instance: PersonalizationServiceLocator? = null

        fun getInstance(): PersonalizationServiceLocator =
            instance ?: synchronized(this) {
                instance ?: PersonalizationServiceLocator().also { instance = it }
            }
    }
}
