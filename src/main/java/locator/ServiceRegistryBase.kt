package locator

import network.NetworkClient

/**
 * A registry of the services of one endpoint. The services are made from the client handed to
 * [initialize]; asking for one before that throws IllegalStateException. A later initialize
 * replaces the client, and services made afterwards use the new one.
 */
abstract class ServiceRegistryBase {
    @Volatile
    private var networkClient: NetworkClient? = null

    fun initialize(networkClient: NetworkClient) {
        this.networkClient = networkClient
    }

    protected fun <T> create(service: Class<T>): T =
        checkNotNull(networkClient) { "${this::class.java.simpleName} used before initialize" }.create(service)
}
