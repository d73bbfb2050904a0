package network.client

import com.valvirex.common.network.library.domain.NetworkConfig
import retrofit2.Retrofit

/**
 * Factory to create network clients.
 *
 */
interface NetworkClientFactory {

    /**
     * Creates a network client.
     *
     * @param networkConfig configuration of the client.
     * @return an instance of Retrofit.
     */
    fun createClient(networkConfig: NetworkConfig): Retrofit
}
