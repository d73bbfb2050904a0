package contracts

import network.NetworkClient

/**
 * Receives the network clients built for the authentication endpoints and hands each one to the
 * registry that makes the services of its endpoint; loaded through ServiceLoader.
 */
interface ServiceRegistryContract {
    fun initApiRegistry(networkClient: NetworkClient)

    fun initCacheRegistry(networkClient: NetworkClient)

    fun initTokenRegistry(networkClient: NetworkClient)

    fun initInterceptorRegistry(networkClient: NetworkClient)

    /** The base client serves the authenticated token, flow and revoke-token endpoints. */
    fun registerBaseClient(networkClient: NetworkClient) = initCacheRegistry(networkClient)

    /** The sessions client serves the sessions and logout endpoints. */
    fun registerSessionsClient(networkClient: NetworkClient) = initApiRegistry(networkClient)

    /** The unauthenticated token client serves the anonymous and guest token endpoint. */
    fun registerUnauthenticatedTokenClient(networkClient: NetworkClient) = initInterceptorRegistry(networkClient)

    /** The revoke-sessions client serves only the revoke-sessions endpoint. */
    fun registerRevokeSessionsClient(networkClient: NetworkClient) = initTokenRegistry(networkClient)
}
