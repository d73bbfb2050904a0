/*
 * Runs the sign-in, returning-customer, login and logout sequences of an authentication service,
 * and passes post-login results on to registered observers. `initialize` must run first: it stores
 * the configuration and context and builds every use case from lazily created registries and
 * stores, and the other methods read those fields. A readiness check first runs a ThreatMetrix
 * profile, whose session id is kept in `tmxSessionId`. An authorize call then gives a flow id,
 * kept in `flowId`, which `login` reuses to submit credentials. A completed flow leads to a token
 * fetch, an API key refresh and, for a fresh login, a post-login call whose results reach the
 * observers.
 */
package app.authentication

import accesstoken.AccessTokenStore
import android.content.Context
import auth.ApiKeyProvider
import app.apikey.ApiKeyRepositoryImpl
import app.session.SessionStore
import app.tmx.TmxProfiler
import auth.flow.api.PingFlowRepository
import auth.logout.LogoutRemoteRepository
import auth.token2.TrackedAccessTokenPreference
import auth.session.TokenStore
import auth3.AuthTokenRepository
import authcache.AuthCacheWrapper
import authorization.GetAuthorizeInfoUseCase
import authrepository.AuthRepository
import auth2.AuthenticationState
import authtoken.GetAuthenticatedTokenUseCase
import clock.ClockProvider
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import locator.ApiServiceRegistry
import locator.AuthTokenServiceRegistry
import locator.CacheRegistry
import locator.GetServiceLocatorService
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import environment.ContextConfigSource
import environment.EnvironmentConfigRepository
import flowinfo.GetFlowInfoUseCase
import flowrepository.FlowRepositoryAdapter
import kotlinx.coroutines.flow.*
import logout.LogoutUseCase
import authentication.AuthenticationServiceManager
import app.monitoring.NewRelicReporter
import observation.ObserverRegistry
import observation.PostLoginObserver
import observation.PostLoginSubject
import labels.LabeledItem
import postlogin.PostLoginMergeBagHelper
import postlogin.PostLoginUseCase
import postlogin.data.PostLoginRepositoryImpl
import platform.AppContextHelper
import platform.ContextProvider
import platform.DeviceInfoProvider
import repository.AuthorizeInfoRepository
import cache.CacheProvider
import result.ApiError
import result.Failure
import result.Result
import result.Success
import security.pkce.PkceGenerator
import services.SetNetworkClientServiceManager
import session.data.SessionRepository
import session.SessionCoordinator
import storage.SecurePreferences
import storage.SecureStorage
import tmx.ThreatMetrixProfiler

/**
 * Implements both the authentication service contract and the post-login subject, so one object
 * drives the flows and also announces their post-login outcome.
 */
class SignInManager2 : AuthenticationServiceManager, PostLoginSubject {
    /**
     * Holds the observers that `handlePostLogin` notifies. It is filled only through `addObserver`
     * and emptied through `removeObserver`.
     */
    private val observers = ObserverRegistry()
    private lateinit var authConfig: AuthConfig
    /**
     * These lazy values build on each other: the token, session and cache registries all come from
     * `serviceLocatorUseCases`, and `sessionStore` needs `contextHelper`, which reads
     * `appContext`. Touching `contextHelper` or `sessionStore` before `initialize` sets
     * `appContext` therefore throws on the uninitialized lateinit.
     */
    private val dependencyProvider by lazy { createDependencyProvider() }
    private val tmxSdkClient by lazy { createTmxClient(this) }
    private val serviceLocatorUseCases by lazy { createServiceLocatorUseCases() }
    private val sessionServices by lazy { createSessionServices(this) }
    private val tokenStoreProvider by lazy { provideTokenStore(this) }
    private val tokenServices by lazy { createTokenServices(this) }
    private val contextHelper by lazy { createContextHelper(this) }
    private val sessionStore by lazy { createSessionStore(this) }

    /**
     * Every lateinit use case is assigned only in `initialize`. Any flow method called before it
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var tmxUseCase: TmxProfiler
    private lateinit var authorizeInfoUseCase: GetAuthorizeInfoUseCase
    private lateinit var flowInfoUseCase: GetFlowInfoUseCase
    private lateinit var authenticatedTokenUseCase: GetAuthenticatedTokenUseCase
    private lateinit var apiKeyUseCase: ApiKeyProvider
    private lateinit var postLoginUseCase: PostLoginUseCase
    private lateinit var postLoginMergeBagHelper: PostLoginMergeBagHelper
    private lateinit var sessionUseCase: SessionCoordinator
    private lateinit var logoutUseCase: LogoutUseCase
    private lateinit var appContext: Context
    /**
     * An empty or blank value means no authorize flow is active. `checkReadyToSignIn` then starts
     * one, and `clearSession` resets the value to empty.
     */
    private var flowId: String = ""
    /**
     * Overwritten by each readiness profile. `login` and `fetchFlowInfo` send whatever value was
     * stored last.
     */
    private var tmxSessionId: String = "Tmx session id is empty"

    /**
     * Factories for the lazy fields. The ones that take the manager read its other lazy fields, so
     * the build order is settled on first access rather than by declaration order.
     */
    companion object {
        private fun createDependencyProvider(): SecureStorage = DeviceInfoProvider()

        private fun createTmxClient(signInManager: SignInManager2): LabeledItem =
            PkceGenerator(
                signInManager.dependencyProvider
            )

        private fun provideTokenStore(signInManager: SignInManager2): CacheRegistry =
            signInManager.serviceLocatorUseCases.getCacheRegistry()

        private fun createTokenServices(signInManager: SignInManager2): AuthTokenServiceRegistry =
            signInManager.serviceLocatorUseCases.getTokenRegistry()

        private fun createContextHelper(signInManager: SignInManager2): SecurePreferences =
            AppContextHelper(
                signInManager.appContext.applicationContext
            )

        private fun createSessionStore(signInManager: SignInManager2): AccessTokenStore =
            TrackedAccessTokenPreference(
                TokenStore(signInManager.contextHelper)
            )

        /**
         * The cast throws `ClassCastException` if the shared network client service is not a
         * `GetServiceLocatorService`. Every registry used below depends on this call.
         */
        private fun createServiceLocatorUseCases(): GetServiceLocatorService =
            SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService() as GetServiceLocatorService

        private fun createSessionServices(signInManager: SignInManager2): ApiServiceRegistry =
            signInManager.serviceLocatorUseCases.getApiRegistry()
    }

    /**
     * Builds the whole object graph in one pass. It also starts New Relic and the ThreatMetrix
     * SDK, so calling it again starts them again and replaces every use case.
     */
    override fun initialize(
        context: Context,
        authConfig: AuthConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        newRelicKey: String,
        postLoginMergeBagHelper: PostLoginMergeBagHelper,
    ) {
        this.authConfig = authConfig
        // `appContext` must be set before the lazy `sessionStore` is first read at the token use
        // case below, because `sessionStore` builds `contextHelper` from `appContext`.
        this.appContext = context
        this.postLoginMergeBagHelper = postLoginMergeBagHelper

        val newRelic = NewRelicReporter.getInstance()
        newRelic.start(newRelicKey, context)
        val tmxProfiler = ThreatMetrixProfiler()
        // The organisation id depends only on whether the environment is `Production`.
        tmxProfiler.initialize(context.applicationContext, getTmxOrgId(authenticationEnvironment))
        this.tmxUseCase = TmxProfiler(tmxManager = tmxProfiler, newRelic = newRelic)
        val authorizeInfoRepository = AuthorizeInfoRepository(
            cacheProvider = AuthCacheWrapper(tokenStoreProvider.getAuthCache()),
            contextHelper = AppContextHelper(context.applicationContext)
        )

        // The same `PkceGenerator` instance (`tmxSdkClient`) goes to both the authorize use case
        // and the token use case. Both therefore work with one generator built over
        // `dependencyProvider`.
        this.authorizeInfoUseCase = GetAuthorizeInfoUseCase(
            authorizeInfoRepository = authorizeInfoRepository,
            pkceGenerator = tmxSdkClient
        )

        val flowInfoRepository = FlowRepositoryAdapter(
            PingFlowRepository(
                tokenStoreProvider.getFlowService()
            )
        )

        this.flowInfoUseCase = GetFlowInfoUseCase(flowInfoRepository)

        // The API registry's post-login service backs `PostLoginRepositoryImpl`, and its session
        // service backs both session repositories below.
        val authRepository = sessionServices.postLoginService
        val sessionService = sessionServices.sessionService

        val authenticatedTokenRepository = AuthRepository(
            contextProvider = ContextProvider(),
            authTokenRepository = AuthTokenRepository(tokenStoreProvider.getAuthTokenService())
        )

        this.authenticatedTokenUseCase = GetAuthenticatedTokenUseCase(
            authRepository = authenticatedTokenRepository,
            labeledItem = tmxSdkClient,
            secureStorage = CacheProvider(dependencyProvider),
            dateTimeProvider = ClockProvider(),
            localAccessTokenStore = sessionStore
        )

        val apiKeyRepository = ApiKeyRepositoryImpl(
            apiKeysDataSource = EnvironmentConfigRepository(
                authenticationEnvironment = authenticationEnvironment,
                contextConfigSource = ContextConfigSource(contextHelper = AppContextHelper(context))
            )
        )
        this.apiKeyUseCase = ApiKeyProvider(apiKeysRepository = apiKeyRepository)

        val postLoginRepository = PostLoginRepositoryImpl(
            postLoginService = authRepository,
            brandMarket = authConfig.brandMarket
        )
        this.postLoginUseCase = PostLoginUseCase(
            postLoginRepository = postLoginRepository
        )

        val sessionRepository = SessionRepository(
            sessionService = sessionService,
            sessionPreference = SessionStore(context)
        )
        this.sessionUseCase = SessionCoordinator(
            sessionRepository = sessionRepository
        )

        val logoutRemoteRepository = LogoutRemoteRepository(
            logoutService = sessionServices.getLogoutService(),
            revokeTokenService = tokenStoreProvider.getRevokeTokenService(),
            revokeSessionsService = tokenServices.getRevokeSessionsService()
        )
        // Logout gets its own `SessionRepository` over a new `SessionStore` and the same session
        // service. It does not share an instance with `sessionUseCase`.
        this.logoutUseCase = LogoutUseCase(
            logoutRemoteRepository = logoutRemoteRepository,
            deleteSessionRepository = sessionStore,
            marketId = authConfig.brandMarket,
            sessionRepository = SessionRepository(
                sessionPreference = SessionStore(context),
                sessionService = sessionService,
            )
        )
    }

    // ThreatMetrix organisation id for the given environment
    private fun getTmxOrgId(authenticationEnvironment: AuthenticationEnvironment): String =
        if (authenticationEnvironment is AuthenticationEnvironment.Production) "<tmx-org-id-1>" else "<tmx-org-id-2>"

    /**
     * Adds an observer for later post-login bags. Duplicate handling is up to `ObserverRegistry`.
     */
    override fun addObserver(observer: PostLoginObserver) {
        observers.add(observer)
    }

    /**
     * Called from `exchangeToken` once for each successful post-login emission. Each call forwards
     * the bag to every currently registered observer.
     */
    fun handlePostLogin(postLoginBag: PostLoginBag) {
        observers.notifyObservers(postLoginBag)
    }

    override fun removeObserver(observer: PostLoginObserver) {
        observers.remove(observer)
    }

    /**
     * Profiles the device, then starts an authorize flow only if none is active. A failed profile
     * does not stop the sequence: the error message is stored as the session id instead. A null
     * message is stored as the text "null".
     */
    override fun checkReadyToSignIn(
        additionalHeaders: Map<String, String>,
        progressiveLoginEmail: String?,
    ): Flow<Result<Unit, ApiError>> = tmxUseCase.profile(from = "isReadyToSignIn")
        .flatMapLatest { result ->
            tmxSessionId = when (result) {
                is Success -> result.value
                is Failure -> result.error.message.toString()
            }
            // If a flow id already exists, for example after a previous readiness check, the
            // result is `Success(Unit)` with no network call. `clearSession` is what forces a new
            // authorize call.
            if (flowId.isBlank()) {
                startProgressiveLogin(tmxSessionId, additionalHeaders, progressiveLoginEmail)
            } else {
                flowOf(Success(Unit))
            }
        }

    /**
     * Calls authorize and, when an email is given, fetches flow info for the new authorize id. It
     * then turns the final status into a ready-or-failed result. `loginAfterTmxSession` calls it
     * without an email, so only the authorize step runs.
     */
    private fun startProgressiveLogin(
        tmxSessionId: String,
        additionalHeaders: Map<String, String>,
        progressiveLoginEmail: String? = null,
    ): Flow<Result<Unit, ApiError>> = flow {
        // The progressive flag needs a non-blank email, but the branch below checks only for
        // non-null. An empty email therefore sends `progressiveLogin = false` and still fetches
        // flow info.
        val isProgressiveLogin = !progressiveLoginEmail.isNullOrBlank()
        authorizeInfoUseCase.getAuthorizeInfo(
            clientId = authConfig.clientId,
            scope = authConfig.scope,
            state = authConfig.state,
            redirectUri = authConfig.redirectUri,
            tmxSessionId = tmxSessionId,
            isReturningCustomerLogin = false,
            progressiveLogin = isProgressiveLogin
        ).flatMapLatest { result ->
            when (result) {
                is Success -> {
                    if (progressiveLoginEmail != null) {
                        fetchFlowInfo(result.value.id, progressiveLoginEmail, additionalHeaders)
                    } else {
                        flowOf(result)
                    }
                }

                is Failure -> flowOf(result)
            }
        }.collect { result ->
            // Failures are forwarded to the collector as they are
            when (result) {
                is Success -> {
                    // The flow id is stored before the status check. A non-matching status still
                    // leaves it set, so the next readiness check skips authorize. The id stored
                    // here is also what a retried `startLoginFlow` reads.
                    flowId = result.value.id
                    // Case is ignored, so "username_password_required" also counts as ready. Any
                    // other status, such as "COMPLETED", becomes an `HttpError` whose message is
                    // that status.
                    if (result.value.status.equals(other = "USERNAME_PASSWORD_REQUIRED", ignoreCase = true)) {
                        emit(Success(Unit))
                    } else {
                        emit(
                            Failure(
                                error = ApiError.HttpError(
                                    message = result.value.status
                                ),
                            ),
                        )
                    }
                }

                is Failure -> emit(result)
            }
        }
    }

    /**
     * Tries a silent sign-in with the returning-customer flag. Its profile result is passed
     * straight to authorize and is not stored in `tmxSessionId`. A profile failure is re-wrapped
     * with the same error.
     */
    override fun checkReturningCustomer(): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> =
        tmxUseCase.profile(from = "returningCustomer")
            .flatMapLatest { result ->
                when (result) {
                    is Success -> {
                        authorizeInfoUseCase.getAuthorizeInfo(
                            clientId = authConfig.clientId,
                            scope = authConfig.scope,
                            state = authConfig.state,
                            redirectUri = authConfig.redirectUri,
                            tmxSessionId = result.value,
                            isReturningCustomerLogin = true
                        ).flatMapLatest { resultInfo ->
                            when (resultInfo) {
                                is Success -> {
                                    // The flow id is stored whatever the status, so a later
                                    // `login` can reuse it.
                                    flowId = resultInfo.value.id
                                    if (resultInfo.value.status.equals(
                                            other = "COMPLETED",
                                            ignoreCase = true,
                                        )
                                    ) {
                                        // `isSessionExtension = true` makes `exchangeToken` return
                                        // the tokens without the post-login call and without
                                        // notifying observers.
                                        handleFlowResult(resultInfo.value, isSessionExtension = true)
                                    } else {
                                        // A status other than "COMPLETED" becomes `FlowFailed`,
                                        // carrying both the status and the flow id.
                                        flowOf(
                                            Failure(
                                                error = ApiError.FlowFailed(
                                                    status = resultInfo.value.status,
                                                    flowId = resultInfo.value.id
                                                ),
                                            ),
                                        )
                                    }
                                }

                                is Failure -> flowOf(resultInfo)
                            }
                        }
                    }

                    is Failure -> flowOf(
                        Failure(
                            error = result.error
                        ),
                    )
                }
            }

    /**
     * A non-null `flowIdParams` replaces the stored flow id before submitting credentials.
     * Otherwise the id from the last readiness or returning-customer call is used.
     */
    override fun login(
        username: String,
        password: String,
        additionalHeaders: Map<String, String>,
        flowIdParams: String?,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> {
        if (flowIdParams != null) {
            flowId = flowIdParams
        }
        return startLoginFlow(
            username = username,
            password = password,
            tmxSessionId = tmxSessionId,
            additionalHeaders = additionalHeaders
        )
    }

    /**
     * Sends the credentials with the current `flowId`. A completed result then goes through the
     * token path with `isSessionExtension = false`, so post-login runs.
     */
    private fun startLoginFlow(
        username: String,
        password: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> = flowInfoUseCase.getFlowInfoForLogin(
        username = username,
        password = password,
        flowId = flowId,
        tmxSessionId = tmxSessionId,
        headers = additionalHeaders
    ).flatMapLatest { result ->
        when (result) {
            is Success -> {
                handleFlowResult(result.value, false)
            }

            is Failure -> when (result.error) {
                is ApiError.ConnectionError -> {
                    // Starts a new authorize flow and then retries the login. Every further
                    // ConnectionError repeats this cycle. If the authorize call fails, its failure
                    // ends this login flow.
                    loginAfterTmxSession(username, password, tmxSessionId, additionalHeaders)
                }

                else -> {
                    // Error code 2001 clears the local session and is reported as
                    // `SessionExpired`. Every other non-connection error is passed on unchanged.
                    if (result.error.code == 2001) {
                        clearSession()
                        flowOf(Failure(error = ApiError.SessionExpired()))
                    } else {
                        flowOf(Failure(result.error))
                    }
                }
            }
        }
    }

    /**
     * A successful authorize step has already replaced `flowId` by the time `startLoginFlow` is
     * called again. The retry therefore reads the new flow id from the field.
     */
    private fun loginAfterTmxSession(
        username: String,
        password: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> =
        startProgressiveLogin(tmxSessionId, additionalHeaders)
            .flatMapLatest { progressive ->
                when (progressive) {
                    is Success -> {
                        startLoginFlow(username, password, tmxSessionId, additionalHeaders)
                    }

                    is Failure -> flowOf(Failure(error = progressive.error))
                }
            }

    /**
     * The `flowId` parameter shadows the field. The session id comes from the `tmxSessionId`
     * field, not from the value passed to `startProgressiveLogin`.
     */
    private fun fetchFlowInfo(
        flowId: String,
        username: String,
        additionalHeaders: Map<String, String>,
    ) = flowInfoUseCase.getFlowInfo(
        username = username,
        flowId = flowId,
        tmxSessionId = tmxSessionId,
        headers = additionalHeaders
    )

    /**
     * The local session is cleared before the remote logout flow is even collected. A missing
     * session id is sent as an empty string.
     */
    override fun logout(): Flow<Result<Unit, ApiError>> {
        clearSession()
        return logoutUseCase.logout(sessionId = sessionUseCase.getSessionId() ?: "")
    }

    /**
     * Resets the flow id so the next readiness check runs authorize again, and removes the two
     * stored keys through `contextHelper`.
     */
    override fun clearSession() {
        flowId = ""
        contextHelper.remove(key = "PF")
        contextHelper.remove(key = "PF.PERSISTENT")
    }

    /**
     * Only a "COMPLETED" status, in any case, leads to the token fetch using the authorize
     * response's state and code. Any other status yields a single `HttpError` carrying that
     * status.
     */
    private fun handleFlowResult(
        flowInformation: PingResultInfo,
        isSessionExtension: Boolean,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> {
        return if (flowInformation.status.equals(other = "COMPLETED", ignoreCase = true)) {
            authenticatedTokenUseCase.fetchAuthenticatedToken(
                redirectUri = authConfig.redirectUri,
                state = flowInformation.authorizeResponse.state,
                code = flowInformation.authorizeResponse.code,
                clientId = authConfig.clientId,
                clientSecret = authConfig.clientSecret,
                clientVersion = authConfig.clientVersion
            ).flatMapLatest { result ->
                when (result) {
                    is Success -> {
                        exchangeToken(
                            result.value.first.accessToken,
                            result.value.first.tokenType,
                            isSessionExtension,
                            result
                        )
                    }

                    is Failure -> {
                        // A `SessionExpired` from the token fetch also clears the local flow id
                        // and stored keys. Other failures leave them as they are.
                        if (result.error is ApiError.SessionExpired) {
                            clearSession()
                        }
                        flowOf(result)
                    }
                }
            }
        } else {
            flow {
                emit(
                    Failure(
                        error = ApiError.HttpError(
                            message = flowInformation.status
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Runs inside a `flatMapLatest` lambda, so the API key refresh happens once per token success,
     * before the returned flow is collected.
     */
    private suspend fun exchangeToken(
        accessToken: String,
        tokenType: String,
        isSessionExtension: Boolean,
        resultToken: Success<Pair<TokenInformation, IdToken>>,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> {
        apiKeyUseCase.refreshApiKey(AuthenticationState.AUTHENTICATED)
        return if (isSessionExtension) {
            flowOf(resultToken)
        } else {
            // `toString()` on a null session id sends the text "null" rather than failing.
            val sessionId = sessionUseCase.getSessionId().toString()
            val shouldMergeBag = postLoginMergeBagHelper.shouldMergeBag(
                AuthenticationState.AUTHENTICATED,
            )
            // Every post-login emission is answered with the token result
            postLoginUseCase.execute(
                accessToken = accessToken,
                tokenType = tokenType,
                sessionId = sessionId,
                isMergeRequired = shouldMergeBag,
            ).onEach { postLoginResult ->
                when (postLoginResult) {
                    is Success -> handlePostLogin(postLoginResult.value)
                    is Failure -> Unit
                }
            }.map { resultToken }
        }
    }
}
