/*
 * Resolves the AuthenticationServiceManager implementation through ServiceLoader, keeping one
 * shared SignInServiceManager whose loader is made on first use.
 */
package services

import authentication.AuthenticationServiceManager
import java.util.NoSuchElementException
import java.util.ServiceLoader

class SignInServiceManager {

    companion object {
        @Volatile
        private var instance: SignInServiceManager? = null

        private fun createServiceLoader(): ServiceLoader<AuthenticationServiceManager> {
            return ServiceLoader.load(AuthenticationServiceManager::class.java)
        }

        fun getOrCreateInstance(): SignInServiceManager {
            return instance ?: synchronized(this) {
                instance ?: SignInServiceManager().also { instance = it }
            }
        }

        /**
         * Resets for a fresh lookup: after this, getOrCreateInstance returns a different manager,
         * and getSignInService queries a new loader.
         */
        fun clearInstance() {
            instance = null
        }
    }

    private val serviceLoaderLazy = lazy { createServiceLoader() }

    private val serviceLoader: ServiceLoader<AuthenticationServiceManager>
        get() = serviceLoaderLazy.value

    fun getSignInService(): AuthenticationServiceManager {
        // Fails with NoSuchElementException when no provider is declared for
        // AuthenticationServiceManager.
        return serviceLoader.iterator().next()
            ?: throw NoSuchElementException("No implementation found for SignInService")
    }
}
