package network.config

import network.NetworkClient
import com.valvirex.common.network.library.domain.NetworkConfig

/**
 * Provides a [NetworkClient] by delegating to a [NetworkConfigRepository].
 */
class NetworkConfigProvider(
    private val repository: NetworkConfigRepository
) {

    /**
     * Returns the [NetworkClient] for the provided [NetworkConfig].
     *
     * @param networkConfig The network configuration to use.
     * @return [NetworkClient] for the given configuration.
     */
    fun fetchConfig(networkConfig: NetworkConfig): NetworkClient {
        // No caching or checks happen here: every call returns whatever the repository gives back.
        return repository.fetchConfig(networkConfig)
    }
}
