/*
 * SignInManager obtains unauthenticated access tokens, each paired with an optional IdToken, for
 * anonymous, recognized and guest users, and passes post-login bags to registered observers.
 * initialize builds every collaborator and must run before any fetch or exchange call. The
 * anonymous and recognized paths first request an authorization code tied to the unknown shopper
 * id, then exchange it through fetchAccessTokenFromCode. The guest path logs in with a code and
 * verifier supplied by the caller, then runs post-login and hands a successful bag to the
 * observers. The observer registry and the lazily resolved service registries are shared by all of
 * these paths.
 */
package app.authentication

import android.content.Context
import app.apikey.ApiKeyRepositoryImpl
import app.auth.session.UnauthSessionManager
import app.session.SessionStore
import auth.ApiKeyProvider
import auth.session.TokenStore
import auth.token2.TrackedAccessTokenPreference
import auth.unauthtoken.UnauthTokenInformationMapper
import auth.unauthtoken.UnauthTokenRepositoryImpl
import auth2.AuthenticationState
import authcode.AuthorizationCodeParser
import authcode.repository.AuthorizationCodeRepositoryImpl
import authcode.service.AuthorizationCodeServiceAdapter
import authcode.usecase.AuthorizationCodeUseCase
import authcode.usecase.EncoderHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCode
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCodeRequiredData
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import environment.ContextConfigSource
import environment.EnvironmentConfigRepository
import platform.AppContextHelper
import device.AppInfoProvider
import platform.ContextProvider
import platform.DeviceInfoProvider
import locator.ApiServiceRegistry
import locator.InterceptorRegistry
import locator.GetServiceLocatorService
import observation.ObserverRegistry
import observation.PostLoginObserver
import observation.PostLoginSubject
import postlogin.PostLoginMergeBagHelper
import postlogin.PostLoginUseCase
import postlogin.data.PostLoginRepositoryImpl
import services.SetNetworkClientServiceManager
import session.UnauthenticatedTokenServiceManager
import session.SessionCoordinator
import session.data.SessionRepository

/**
 * Acts both as the token service and as the post-login subject; observers registered here receive
 * bags produced by exchangeGuestCode.
 */
class SignInManager(
) : UnauthenticatedTokenServiceManager, PostLoginSubject {

    /**
     * These lateinit fields are assigned only in initialize; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authorizationCodeUseCase: AuthorizationCodeUseCase
    private lateinit var unauthenticatedAccessTokenUseCase: UnauthSessionManager
    private lateinit var sessionUseCase: SessionCoordinator
    private lateinit var redirectUri: String
    private lateinit var clientVersion: String
    private lateinit var encoderHelper: EncoderHelper
    private lateinit var anonymousApiKey: String
    private lateinit var apiKeyUseCase: ApiKeyProvider
    private lateinit var postLoginUseCase: PostLoginUseCase
    private lateinit var postLoginMergeBagHelper: PostLoginMergeBagHelper
    private lateinit var context: Context

    private val observerHub = ObserverRegistry()
    /**
     * Resolved on first access to apiServiceRegistry or interceptorRegistry, which happens inside
     * initialize; the cast throws ClassCastException if the returned service is not a
     * GetServiceLocatorService.
     */
    private val serviceLocator: GetServiceLocatorService by lazy {
        SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService() as GetServiceLocatorService
    }
    private val apiServiceRegistry: ApiServiceRegistry by lazy {
        serviceLocator.getApiRegistry()
    }
    private val interceptorRegistry: InterceptorRegistry by lazy {
        serviceLocator.getInterceptorRegistry()
    }

    override fun addObserver(observer: PostLoginObserver) {
        observerHub.add(observer)
    }

    override suspend fun fetchRecognizedToken(externalCustomerId: String): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> {
        // Without an unknown shopper id, no code request is made; the caller receives a flow that
        // emits a single failure carrying this message.
        val sessionId = sessionUseCase.getUnknownShopperId2() ?: return flow {
            emit(Failure(ApiError.HttpError("Failed to retrieve Recognized Token: Unknown shopper ID is missing")))
        }
        // flatMapConcat turns each code result, in order, into a token-exchange flow; the verifier
        // is read from the same encoderHelper that AuthorizationCodeUseCase was built with.
        return authorizationCodeUseCase.fetchAuthorizationCode(
            externalCustomerId,
            sessionId,
            AuthenticationState.RECOGNIZED
        ).flatMapConcat { result ->
            fetchAccessTokenFromCode(result, encoderHelper.codeVerifier, anonymousApiKey)
        }
    }

    override fun removeObserver(observer: PostLoginObserver) {
        observerHub.remove(observer)
    }

    override suspend fun exchangeGuestCode(
        code: String,
        codeVerifier: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> {
        val authState = AuthenticationState.GUEST
        // The guest key is read before login; after a successful login it is refreshed for the
        // same GUEST state.
        val apiKey = apiKeyUseCase.getApiKey(authState)
        return unauthenticatedAccessTokenUseCase.login(
            code,
            codeVerifier,
            redirectUri,
            apiKey,
            clientVersion
        ).flatMapConcat { result ->
            when (result) {
                is Success -> {
                    apiKeyUseCase.refreshApiKey(authState)
                    val accessToken = result.value.first
                    val gamificationSessionId = sessionUseCase.getSessionId().toString()
                    // The merge decision comes from the helper supplied to initialize and is made
                    // for the GUEST state.
                    val isMergeRequired = postLoginMergeBagHelper.shouldMergeBag(authState)
                    // A successful bag is sent to the observers and post-login failures are
                    // ignored. Each post-login emission is mapped back to the original login
                    // result, so a post-login failure still yields the successful token result,
                    // and a post-login flow that emits nothing yields no token result.
                    postLoginUseCase.execute(
                        accessToken.accessToken,
                        accessToken.tokenType,
                        gamificationSessionId,
                        isMergeRequired
                    ).onEach { postLoginResult ->
                        when (postLoginResult) {
                            is Success -> storePostLoginBag(postLoginResult.value)
                            else -> { }
                        }
                    }.map { result } // the token result is emitted once post-login completes
                }

                else -> flowOf(result)
            }
        }
    }

    /**
     * Works like fetchRecognizedToken but sends no external customer id and uses the ANONYMOUS
     * state; a missing shopper id produces a default HttpError.
     */
    override suspend fun fetchAnonymousToken(): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> {
        val sessionId = sessionUseCase.getUnknownShopperId2() ?: return flow {
            emit(Failure(ApiError.HttpError()))
        }
        return authorizationCodeUseCase.fetchAuthorizationCode(
            sessionId = sessionId,
            authState = AuthenticationState.ANONYMOUS
        ).flatMapConcat { result ->
            fetchAccessTokenFromCode(result, encoderHelper.codeVerifier, anonymousApiKey)
        }
    }

    /**
     * Order matters here: apiKeyUseCase must exist before anonymousApiKey is read, and that key is
     * needed to build the authorization-code request data. Calling this again rebuilds every
     * collaborator, but observerHub is kept, so registered observers remain.
     */
    override fun initialize(
        context: Context,
        config: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        postLoginMergeBagHelper: PostLoginMergeBagHelper
    ) {
        redirectUri = config.redirectUri
        this.context = context
        clientVersion = config.clientVersion
        this.postLoginMergeBagHelper = postLoginMergeBagHelper

        val deviceInfoProvider = DeviceInfoProvider()
        // AppInfoProvider and TokenStore receive the application context, while SessionStore and
        // ContextConfigSource receive the context exactly as it was passed in.
        val appInfoProvider = AppInfoProvider(context.applicationContext)

        encoderHelper = EncoderHelper(
            deviceInfoProvider,
            appInfoProvider
        )

        // The first use of apiServiceRegistry here triggers the lazy service locator lookup.
        val sessionRepository = SessionRepository(
            apiServiceRegistry.sessionService,
            SessionStore(context)
        )
        sessionUseCase = SessionCoordinator(sessionRepository)

        val environmentConfigProvider = ContextConfigSource(AppContextHelper(context))
        val environmentConfig = EnvironmentConfigRepository(
            authenticationEnvironment,
            environmentConfigProvider
        )
        val apiKeyProvider = ApiKeyRepositoryImpl(environmentConfig)
        apiKeyUseCase = ApiKeyProvider(apiKeyProvider)

        // Read once and cached. The later refreshApiKey calls never reassign this field, so both
        // fetch paths and the code request keep using this value.
        anonymousApiKey = apiKeyUseCase.getApiKey(AuthenticationState.ANONYMOUS)
        val brandMarketInfo = config.brandMarket
        val authorizationCodeRequiredData =
            AuthorizationCodeRequiredData(
                anonymousApiKey,
                redirectUri,
                brandMarketInfo
            )

        // The code service comes from the interceptor registry, while the session and post-login
        // services come from the API registry.
        val authorizationCodeServiceAdapter =
            AuthorizationCodeServiceAdapter(
                interceptorRegistry.authorizationCodeService
            )

        val authRepository = AuthorizationCodeRepositoryImpl(
            authorizationCodeServiceAdapter
        )

        authorizationCodeUseCase =
            AuthorizationCodeUseCase(
                authorizationCodeRequiredData = authorizationCodeRequiredData,
                authorizationCodeRepository = authRepository,
                scope = config.scope,
                encoderHelper = encoderHelper,
                authorizationCodeParser = AuthorizationCodeParser()
            )

        val tokenRepository = UnauthTokenRepositoryImpl(
            ContextProvider(),
            interceptorRegistry.unauthTokenService,
            UnauthTokenInformationMapper()
        )
        val trackedAccessTokenPreference = TrackedAccessTokenPreference(
            TokenStore(
                AppContextHelper(context.applicationContext)
            )
        )

        unauthenticatedAccessTokenUseCase = UnauthSessionManager(
            tokenRepository,
            trackedAccessTokenPreference
        )

        postLoginUseCase = PostLoginUseCase(
            PostLoginRepositoryImpl(
                apiServiceRegistry.postLoginService,
                config.brandMarket
            )
        )
    }

    /**
     * This method has three outcomes. A Failure is forwarded with its own error. A Success with a
     * non-null value is exchanged for a token. Anything else, for example a Success whose value is
     * null, becomes a generic HttpError.
     */
    private suspend fun fetchAccessTokenFromCode(
        result: Result<AuthorizationCode, ApiError>,
        codeVerifier: String,
        apiKey: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> {
        return when {
            result is Failure -> flowOf(Failure(result.error))

            result is Success && result.value != null -> {
                val authorizationCode = result.value.authorizationCode
                unauthenticatedAccessTokenUseCase.exchangeToken(
                    authorizationCode,
                    codeVerifier,
                    redirectUri,
                    apiKey,
                    clientVersion
                ).transform { tokenResult ->
                    if (tokenResult is Success) {
                        // The key is refreshed on every successful token result, before that
                        // result is emitted, so a collector sees it only after the refresh.
                        // Failures pass through unchanged.
                        apiKeyUseCase.refreshApiKey(
                            AuthenticationState.ANONYMOUS
                        )
                    }
                    emit(tokenResult)
                }
            }

            else -> flowOf(Failure(ApiError.HttpError()))
        }
    }

    /**
     * Forwards the bag to every observer currently in the registry; exchangeGuestCode calls it for
     * each successful post-login result.
     */
    fun storePostLoginBag(postLoginBag: PostLoginBag) {
        observerHub.notifyObservers(postLoginBag)
    }
}
