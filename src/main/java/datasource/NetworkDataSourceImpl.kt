package datasource

import app.network.NetworkDataSource
import com.valvirex.common.network.library.domain.NetworkConfig
import network.NetworkClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one OkHttp client and Retrofit instance per [NetworkConfig]: its timeouts, redirect
 * setting, interceptors in the given order and cookie manager, with Gson bodies.
 */
class NetworkDataSourceImpl : NetworkDataSource {
    override fun fetch(networkConfig: NetworkConfig): NetworkClient {
        val builder = OkHttpClient.Builder()
            .callTimeout(networkConfig.callTimeOut, networkConfig.timeOutTimeUnit)
            .readTimeout(networkConfig.readTimeOut, networkConfig.timeOutTimeUnit)
            .followRedirects(networkConfig.followRedirects)
            .followSslRedirects(networkConfig.followRedirects)
        networkConfig.interceptors.forEach { builder.addInterceptor(it) }
        networkConfig.cookieManager?.let { builder.cookieJar(it) }
        return Retrofit.Builder()
            .baseUrl(networkConfig.baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
