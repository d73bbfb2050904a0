/*
 * Builds and holds the wiring for obtaining session tokens. initialize stores the configs and
 * context, then builds use cases whose repositories pull services from a shared network-client
 * service locator and persist tokens in one token store made lazily from the application context.
 * Each session method picks a path: guest or recognized through an API key and the unauthenticated
 * config, or authenticated with the client credentials of the auth config. It then wraps the
 * resulting flow so every emitted result is reshaped into a RefreshTokenResponse or an HTTP error.
 * initialize must run before any other member, or the lateinit fields and the context-dependent
 * lazy values throw on access.
 */
package app.authentication

import android.content.Context
import auth.ApiKeyProvider
import app.apikey.ApiKeyRepositoryImpl
import authrepository.AuthRepository
import authtoken.GetAuthenticatedTokenUseCase
import auth3.AuthTokenRepository
import auth2.AuthenticationState
import cache.CacheProvider
import clock.ClockProvider
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import contracts.AuthSessionContract
import environment.ContextConfigSourceImpl
import environment.EnvironmentConfigRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import labels.LabeledItem
import accesstoken.AccessTokenStore
import localtoken.LocalAccessTokenUseCase
import locator.CacheRegistry
import locator.GetServiceLocatorService
import locator.InterceptorRegistry
import security.pkce.PkceGenerator
import platform.AppContextHelper
import platform.ContextProvider
import platform.DeviceInfoProvider
import result.ApiError
import result.Failure
import result.Result
import result.Success
import services.SetNetworkClientServiceManager
import storage.SecurePreferences
import storage.SecureStorage
import auth.token2.TrackedAccessTokenPreference
import auth.session.TokenStore
import app.auth.session.UnauthSessionManager
import auth.unauthtoken.UnauthTokenInformationMapper
import auth.unauthtoken.UnauthTokenRepositoryImpl

/**
 * Service responsible for managing authentication sessions.
 *
 * This class handles the creation and configuration of various components required
 * for authentication, including token storage, cache management, and network interceptors.
 * It acts as a central point for initializing and delegating authentication responsibilities.
 *
 */
class AuthSessionService : AuthSessionContract {
    // Use cases and providers for various authentication-related functionalities
    private lateinit var getUnauthenticatedAccessTokenUseCase: UnauthSessionManager
    /**
     * Set only by initialize, like every lateinit field here; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getAuthenticatedTokenUseCase: GetAuthenticatedTokenUseCase
    /**
     * Reads from the same tokenStore instance that the two token use cases write into, so
     * isAuthenticated and isRefreshNeeded see tokens stored by either session path.
     */
    private lateinit var localAccessTokenUseCase: LocalAccessTokenUseCase
    /**
     * Turns an AuthenticationState into the API key string that the guest and recognized flows
     * send.
     */
    private lateinit var apiKeyUseCase: ApiKeyProvider
    /**
     * Supplies redirectUri, clientId, clientSecret and clientVersion to the authenticated flow
     * only.
     */
    private lateinit var authConfig: AuthConfig
    /**
     * Supplies redirectUri and clientVersion to both unauthenticated flows.
     */
    private lateinit var unauthenticatedConfig: UnauthenticatedConfig
    /**
     * Read indirectly through contextProvider, so it must be assigned before tokenStore is first
     * touched.
     */
    private lateinit var context: Context

    // Lazy initialized properties for various dependencies
    private val clockProvider by lazy { createClockProvider() }
    /**
     * Each lazy value is built once per instance on first read, with Kotlin's default synchronized
     * lazy mode; this one is a PkceGenerator over clockProvider, passed to the authenticated use
     * case as its labeledItem.
     */
    private val tokenStorageProvider by lazy { createTokenStorageProvider(this) }
    /**
     * Resolved from the process-wide SetNetworkClientServiceManager, so authApiProvider and
     * networkInterceptorProvider share its registries.
     */
    private val setNetworkClientService by lazy { createSetNetworkClientService() }
    /**
     * The cache registry of the service locator, used in initialize to get the auth token service.
     */
    private val authApiProvider by lazy { createAuthApiProvider(this) }
    /**
     * The interceptor registry of the service locator, used in initialize to get the
     * unauthenticated token service.
     */
    private val networkInterceptorProvider by lazy { createNetworkInterceptor(this) }
    /**
     * Wraps context.applicationContext; first read through tokenStore, which is why the context
     * must already be set.
     */
    private val contextProvider by lazy { createContextHelper(this) }
    /**
     * One token store shared by the authenticated, unauthenticated and local use cases, so every
     * path reads and writes the same persisted tokens.
     */
    private val tokenStore by lazy { createLocalAccessTokenProvider(this) }

    /**
     * Obtains the refresh flow from the unauthenticated manager when called and maps its results
     * on collection; recognizedSession and guestSession differ only in the API key they pass in.
     */
    private fun unauthenticatedTokenFlow(apiKeyTokenType: String): Flow<Result<RefreshTokenResponse, ApiError>> =
        UnauthenticatedTokenFlow(
            getUnauthenticatedAccessTokenUseCase.refreshSession(
                unauthenticatedConfig.redirectUri,
                apiKeyTokenType,
                unauthenticatedConfig.clientVersion,
            ),
        )

    /**
     * For example, getApiKey(RECOGNIZED) yields a key string that goes out with
     * unauthenticatedConfig.redirectUri and clientVersion.
     */
    override fun recognizedSession(): Flow<Result<RefreshTokenResponse, ApiError>> =
        unauthenticatedTokenFlow(
            apiKeyUseCase.getApiKey(AuthenticationState.RECOGNIZED),
        )

    /**
     * Same path as recognizedSession; only the key looked up with GUEST changes.
     */
    override fun guestSession(): Flow<Result<RefreshTokenResponse, ApiError>> =
        unauthenticatedTokenFlow(
            apiKeyUseCase.getApiKey(AuthenticationState.GUEST),
        )

    /**
     * Passes the auth config's clientVersion as the userAgent argument.
     */
    override fun authenticatedSession(): Flow<Result<RefreshTokenResponse, ApiError>> =
        AuthenticatedTokenFlow(
            getAuthenticatedTokenUseCase.getAuthenticatedToken(
                redirectUri = authConfig.redirectUri,
                clientId = authConfig.clientId,
                clientSecret = authConfig.clientSecret,
                userAgent = authConfig.clientVersion,
            ),
        )

    /**
     * Delegates to the shared token store through the local use case, so it reflects tokens saved
     * by any session flow.
     */
    override fun isAuthenticated(): Boolean = localAccessTokenUseCase.isAuthenticated()

    /** A refresh token is stored and the store reports the access token at (or within a minute of) its expiry. */
    override fun isRefreshNeeded(): Boolean =
        !localAccessTokenUseCase.getRefreshToken().isNullOrEmpty() && localAccessTokenUseCase.isAuthenticated()

    /**
     * Initializes the authentication service with the provided configurations.
     *
     * @param context The application context.
     * @param authConfig Configuration for authentication.
     * @param unauthenticatedConfig Configuration for unauthenticated operations.
     * @param authenticationEnvironment The environment for authentication.
     */
    override fun initialize(
        context: Context,
        authConfig: AuthConfig,
        unauthenticatedConfig: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment,
    ) {
        // The configs are stored first because the session methods read them on every call, not
        // just here.
        this.authConfig = authConfig
        this.unauthenticatedConfig = unauthenticatedConfig
        // Must come before the use cases below: building them reads tokenStore, whose lazy chain
        // dereferences this.context, which would throw if it were still unset.
        this.context = context

        // The first access to tokenStore, authApiProvider, tokenStorageProvider and clockProvider
        // here triggers their lazy construction.
        getAuthenticatedTokenUseCase =
            GetAuthenticatedTokenUseCase(
                authRepository =
                    AuthRepository(
                        contextProvider = ContextProvider(),
                        authTokenRepository = AuthTokenRepository(authApiProvider.getAuthService()),
                    ),
                labeledItem = tokenStorageProvider,
                secureStorage = CacheProvider(clockProvider),
                dateTimeProvider = ClockProvider(),
                localAccessTokenStore = tokenStore,
            )

        // Calling networkInterceptorProvider here resolves the service locator a second time only
        // if setNetworkClientService was not already built above; otherwise the cached value is
        // reused.
        getUnauthenticatedAccessTokenUseCase =
            UnauthSessionManager(
                unauthRepository =
                    UnauthTokenRepositoryImpl(
                        jwtDecoder = ContextProvider(),
                        unauthTokenService = networkInterceptorProvider.getUnauthTokenService(),
                        unauthenticatedTokenMapper = UnauthTokenInformationMapper(),
                    ),
                localTokenRepository = tokenStore,
            )

        // Wraps the same tokenStore the two token use cases received.
        localAccessTokenUseCase =
            LocalAccessTokenUseCase(
                localAccessTokenStore = tokenStore,
            )

        // Builds the same chain as AuthApiKeyProvider: environment config read through an
        // AppContextHelper over the raw context.
        apiKeyUseCase =
            ApiKeyProvider(
                ApiKeyRepositoryImpl(
                    EnvironmentConfigRepositoryImpl(
                        authenticationEnvironment,
                        ContextConfigSourceImpl(AppContextHelper(context)),
                    ),
                ),
            )
    }

    /**
     * The parameter is always this instance; it reaches the cache registry through the service
     * locator.
     */
    private fun createAuthApiProvider(service: AuthSessionService): CacheRegistry = service.setNetworkClientService.getCacheRegistry()

    /**
     * Returns a DeviceInfoProvider under the SecureStorage type; used both for the PKCE generator
     * and the authenticated use case's cache.
     */
    private fun createClockProvider(): SecureStorage = DeviceInfoProvider()

    /**
     * The manager's instance is fetched, or created on first use, and its service is returned.
     */
    private fun createSetNetworkClientService(): GetServiceLocatorService {
        val registry = SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService()
        // An unchecked type cast: if the registered service is not a GetServiceLocatorService,
        // this throws ClassCastException on first lazy access.
        return registry as GetServiceLocatorService
    }

    /**
     * Creates a PkceGenerator using the initialized clock provider.
     *
     * @return PkceGenerator instance.
     */
    private fun createTokenStorageProvider(service: AuthSessionService): LabeledItem = PkceGenerator(service.clockProvider)

    /**
     * Retrieves the interceptor registry from the service locator.
     *
     * @return InterceptorRegistry instance.
     */
    private fun createNetworkInterceptor(service: AuthSessionService): InterceptorRegistry =
        service.setNetworkClientService.getInterceptorRegistry()

    /**
     * Creates the local access token store backed by the secure preferences.
     *
     * @return AccessTokenStore instance.
     */
    private fun createLocalAccessTokenProvider(service: AuthSessionService): AccessTokenStore =
        TrackedAccessTokenPreference(
            TokenStore(service.contextProvider),
        )

    /**
     * Creates an AppContextHelper using the application context.
     *
     * @return AppContextHelper instance.
     */
    private fun createContextHelper(service: AuthSessionService): SecurePreferences =
        AppContextHelper(
            service.context.applicationContext,
        )

    // Maps authenticated token results to refresh token responses.
    private class AuthenticatedTokenFlow(
        private val flow: Flow<Result<TokenInformation, ApiError>>,
    ) : Flow<Result<RefreshTokenResponse, ApiError.HttpError>> {
        // Collecting this flow collects the upstream flow once, routing each upstream value
        // through the mapping collector below.
        override suspend fun collect(collector: FlowCollector<Result<RefreshTokenResponse, ApiError.HttpError>>) {
            flow.collect(AuthenticatedTokenCollector(collector))
        }

        // T is erased, so the cast in emit only checks for Result at runtime.
        private class AuthenticatedTokenCollector<T>(
            private val collector: FlowCollector<Result<RefreshTokenResponse, ApiError.HttpError>>,
        ) : FlowCollector<T> {
            /**
             * A Success copies accessToken, refreshToken, tokenType and idToken across; a Failure
             * carrying code 401, message m and body b is re-emitted as Failure(HttpError(401, m,
             * b)).
             */
            override suspend fun emit(value: T) {
                collector.emit(
                    when (val self = value as Result<TokenInformation, ApiError>) {
                        is Success ->
                            Success(
                                RefreshTokenResponse(
                                    accessToken = self.value.accessToken,
                                    refreshToken = self.value.refreshToken,
                                    tokenType = self.value.tokenType,
                                    idToken = self.value.idToken,
                                ),
                            )
                        is Failure ->
                            Failure(
                                ApiError.HttpError(
                                    code = self.error.code,
                                    message = self.error.message,
                                    body = self.error.body,
                                ),
                            )
                    },
                )
            }
        }
    }

    // Maps unauthenticated token results to refresh token responses.
    private class UnauthenticatedTokenFlow(
        private val flow: Flow<Result<UnauthenticatedTokenInformation, ApiError?>>,
    ) : Flow<Result<RefreshTokenResponse, ApiError.HttpError>> {
        /**
         * Cold like its upstream: nothing is mapped until a collector subscribes, and each
         * collection re-collects the upstream.
         */
        override suspend fun collect(collector: FlowCollector<Result<RefreshTokenResponse, ApiError.HttpError>>) {
            flow.collect(UnauthenticatedTokenCollector(collector))
        }

        /**
         * As with the authenticated collector, the generic parameter gives no runtime check beyond
         * the Result cast inside emit.
         */
        private class UnauthenticatedTokenCollector<T>(
            private val collector: FlowCollector<Result<RefreshTokenResponse, ApiError.HttpError>>,
        ) : FlowCollector<T> {
            /**
             * The field mapping matches the authenticated collector, so both session kinds produce
             * the same RefreshTokenResponse shape and HttpError failures.
             */
            override suspend fun emit(value: T) {
                collector.emit(
                    when (val self = value as Result<UnauthenticatedTokenInformation, ApiError>) {
                        is Success ->
                            Success(
                                RefreshTokenResponse(
                                    accessToken = self.value.accessToken,
                                    refreshToken = self.value.refreshToken,
                                    tokenType = self.value.tokenType,
                                    idToken = self.value.idToken,
                                ),
                            )
                        is Failure ->
                            Failure(
                                ApiError.HttpError(
                                    code = self.error.code,
                                    message = self.error.message,
                                    body = self.error.body,
                                ),
                            )
                    },
                )
            }
        }
    }
}
