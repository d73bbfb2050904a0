/*
 * Implements NetworkConfigRepository by passing each config straight to NetworkDataSource.fetch
 * and returning its NetworkClient unchanged.
 */
package app.network

import com.valvirex.common.network.library.domain.NetworkConfig
import network.config.NetworkConfigRepository

class NetworkRepositoryImpl(private val dataSource: NetworkDataSource) : NetworkConfigRepository {
    override fun fetchConfig(networkConfig: NetworkConfig) = dataSource.fetch(networkConfig)
}
