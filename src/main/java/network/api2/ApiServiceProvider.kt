/*
 * Builds Retrofit clients by passing each NetworkConfig to a single NetworkConfigProvider. That
 * provider, along with its repository and data source, is created lazily on the first createClient
 * call and reused after that.
 */
package network.api2

import app.network.NetworkRepositoryImpl
import com.valvirex.common.network.library.domain.NetworkConfig
import datasource.NetworkDataSourceImpl
import network.client.NetworkClientFactory
import network.config.NetworkConfigProvider
import retrofit2.Retrofit

class ApiServiceProvider : NetworkClientFactory {

    private val api: NetworkConfigProvider by lazy { createApi() }

    private fun createApi(): NetworkConfigProvider {
        val repository = NetworkRepositoryImpl(NetworkDataSourceImpl())
        return NetworkConfigProvider(repository)
    }

    override fun createClient(networkConfig: NetworkConfig): Retrofit {
        return api.fetchConfig(networkConfig)
    }
}
