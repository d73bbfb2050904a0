package app.authentication

import contracts.ServiceRegistryContract
import locator.ApiServiceRegistry
import locator.AuthTokenServiceRegistry
import locator.CacheRegistry
import locator.GetServiceLocatorService
import locator.InterceptorRegistry
import network.NetworkClient

/**
 * Registry class for managing core services used across the authentication process.
 *
 * It centralizes access to dependencies like networking, caching, and token handling.
 */
class ServiceRegistry : ServiceRegistryContract, GetServiceLocatorService {
    // Registries that are handed the network client on initialization.
    private val apiRegistry = ApiServiceRegistry()
    /**
     * All four registries are created with this object and live as long as it does.
     */
    private val cacheRegistry = CacheRegistry()
    private val interceptorRegistry = InterceptorRegistry()
    private val tokenRegistry = AuthTokenServiceRegistry()

    /**
     * The getters return the same instances even before the matching init call has run.
     */
    override fun getApiRegistry(): ApiServiceRegistry = apiRegistry

    /**
     * Each init method hands the client to one registry only. Nothing here enforces the order of
     * the init calls or blocks repeats, so repeated calls behave as the registry defines.
     */
    override fun initCacheRegistry(networkClient: NetworkClient) {
        cacheRegistry.initialize(networkClient)
    }

    override fun initTokenRegistry(networkClient: NetworkClient) {
        tokenRegistry.initialize(networkClient)
    }

    override fun initInterceptorRegistry(networkClient: NetworkClient) {
        interceptorRegistry.initialize(networkClient)
    }

    override fun initApiRegistry(networkClient: NetworkClient) {
        apiRegistry.initialize(networkClient)
    }

    override fun getTokenRegistry(): AuthTokenServiceRegistry = tokenRegistry

    override fun getInterceptorRegistry(): InterceptorRegistry = interceptorRegistry

    override fun getCacheRegistry(): CacheRegistry = cacheRegistry
}
