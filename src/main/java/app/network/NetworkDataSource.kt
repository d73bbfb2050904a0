/*
 * Contract for obtaining a NetworkClient from a given NetworkConfig.
 */
package app.network

import com.valvirex.common.network.library.domain.NetworkConfig
import network.NetworkClient

interface NetworkDataSource {
    fun fetch(networkConfig: NetworkConfig): NetworkClient
}
