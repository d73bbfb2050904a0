package network.config

import network.NetworkClient
import com.valvirex.common.network.library.domain.NetworkConfig

/**
 * Supplies a [NetworkClient] for a given [NetworkConfig].
 */
interface NetworkConfigRepository {

    /**
     * Returns the [NetworkClient] for the provided [NetworkConfig].
     *
     * @param networkConfig The network configuration to use.
     * @return [NetworkClient] for the given configuration.
     */
    fun fetchConfig(networkConfig: NetworkConfig): NetworkClient
}
