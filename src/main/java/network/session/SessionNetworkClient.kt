/*
 * Creates four network clients that share one cookie manager, each with its own base URL and
 * interceptor chain, and hands each to the service registry. The constructor initializes the
 * cookie jar service with the application context, so both public methods can be called right
 * after construction. applyNetworkConfigs builds the base, sessions and unauthenticated-token
 * clients in one pass. revokeSessions builds the revoke client on its own from an interceptor the
 * caller supplies.
 */
package network.session

import akamai.AkamaiClient
import akamai.AkamaiHeadersInterceptor
import preview.PreviewHeaderSetter
import okhttp3.CookieJar
import android.content.Context
import com.valvirex.common.network.library.domain.NetworkConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import contracts.NetworkInterceptorContract
import contracts.ServiceRegistryContract
import okhttp3.Interceptor
import services.CookieJarServiceManager
import session2.SessionRevocationInterceptor
import network.client.NetworkClientFactory

/**
 * Builds the network clients for the authentication endpoints and registers them.
 */
class SessionNetworkClient(
    private val networkClientService: NetworkClientFactory,
    private val setNetworkClientService: ServiceRegistryContract,
    private val cookieJarProvider: CookieJarServiceManager,
    private val networkInterceptorService: NetworkInterceptorContract,
    private val environment: AuthenticationEnvironment,
    private val applicationContext: Context,
    akamaiHeadersInterceptor: AkamaiHeadersInterceptor,
    private val previewHeaderSetter: PreviewHeaderSetter

) {
    /**
     * One cookie store shared by every client built here. It is assigned in init, after the jar
     * service has been initialized.
     */
    private val httpClient: CookieJar
    /**
     * Lazy, so it is created on the first applyNetworkConfigs call and reused after that. Only the
     * sessions client gets it.
     */
    private val akamaiClient by lazy { AkamaiClient(previewHeaderSetter) }
    /**
     * The shared chain for the base and unauthenticated-token clients: the contract's network
     * interceptor, then the headers interceptor passed to the constructor.
     */
    private var interceptors: List<Interceptor> =
        listOf(
            networkInterceptorService.createInterceptor(NetworkInterceptorContract.InterceptorType.NetworkInterceptorType),
            akamaiHeadersInterceptor
        )

    init {
        val cookieJarService = cookieJarProvider.getCookieJarService()
        cookieJarService.initialize(applicationContext)

        httpClient = cookieJarService.getCookieManager()
    }

    /**
     * Uses only the given interceptor, none of the shared chain. Each call creates and registers a
     * new client.
     */
    fun revokeSessions(revokeSessionInterceptor: SessionRevocationInterceptor) {
        val networkConfig =
            NetworkConfig(
                baseUrl = environment.revokeSessionsBaseUrl,
                cookieManager = httpClient,
                interceptors = listOf(revokeSessionInterceptor)
            )
        val networkClient = networkClientService.createClient(networkConfig)
        setNetworkClientService.registerRevokeSessionsClient(networkClient)
    }

    fun applyNetworkConfigs() {
        val baseConfig =
            NetworkConfig(
                baseUrl = environment.baseUrl,
                cookieManager = httpClient,
                interceptors = interceptors
            )
        val baseNetworkClient = networkClientService.createClient(baseConfig)
        setNetworkClientService.registerBaseClient(baseNetworkClient)

        // toMutableList copies the shared list, so adding akamaiClient here leaves interceptors
        // unchanged for the token client below.
        val sessionsInterceptors = interceptors.toMutableList().apply { add(akamaiClient) }
        val sessionsConfig =
            NetworkConfig(
                baseUrl = environment.sessionsBaseUrl,
                cookieManager = httpClient,
                interceptors = sessionsInterceptors
            )

        val sessionsNetworkClient = networkClientService.createClient(sessionsConfig)
        setNetworkClientService.registerSessionsClient(sessionsNetworkClient)

        val unauthenticatedTokenConfig =
            NetworkConfig(
                baseUrl = environment.unauthenticatedTokenBaseUrl,
                cookieManager = httpClient,
                interceptors = interceptors
            )

        val unauthenticatedTokenNetworkClient =
            networkClientService.createClient(unauthenticatedTokenConfig)
        setNetworkClientService.registerUnauthenticatedTokenClient(
            unauthenticatedTokenNetworkClient
        )
    }
}
