package app.core

import app.savings.FeatureFlagSavingsGate
import app.savings.SavingsCalculatorGate
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import validator.CardValidator
import analytics.AnalyticsService
import analytics.provider.AnalyticsServiceProvider
import app.bag.flags.BagFeatureFlags
import app.bag.flags.CheckoutFeatureFlags
import app.bag.flags.CheckoutFeatureFlagsImpl
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelperImpl
import android.content.Context
import app.session.SessionStore
import brand2.FeatureFlags
import com.google.gson.Gson
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig
import featureflags.FeatureFlagHelper
import mergebag.MergeBagUseCase
import featureflags.SharedFeatureFlagsHelper
import session.data.SessionRepository
import session.data.SessionService
import app.wallet4.WalletApi
import com.valvirex.bronga.framework.room.BrongaDatabase
import wallet.WalletUseCase
import akamai.AkamaiHeadersInterceptor
import akamai.AkamaiHeadersProvider
import com.newrelic.agent.android.NewRelic
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.network.interceptor.SessionStateHolder
import com.valvirex.bronga.framework.network.interceptor.tokenRefreshInterceptor
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import contracts.AuthSessionContract
import environment.EnvironmentManager
import monitoring.NewRelicClient
import network.api2.ApiServiceProvider
import network.session.SessionNetworkClient
import newrelicevents.NewRelicEvent
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import services.CookieJarServiceManager
import services.NetworkInterceptorServiceManager
import services.RefreshTokenServiceManager
import services.SetNetworkClientServiceManager

/**
 * The app's shared services, built on first use from the registered application context
 * (AppLocator.setContextRef) and kept until [clear].
 */
abstract class AppDependencies : HomeUseCaseProvider() {

    /** Drops the shared instances; subclasses of the locator chain extend this with their own. */
    override fun clear() {
        Companion.clear()
        super.clear()
    }

    companion object {
        private var sessionServiceManager: contracts.SessionServiceManager? = null
        private var sessionContainer: AppContainer? = null
        private var personalizationPreferences: PersonalizationPreferences? = null
        private var featureFlagHelper: FeatureFlagHelper? = null
        private var localAccessTokenServiceManager: contracts.LocalAccessTokenContract? = null
        private var walletUseCase: WalletUseCase? = null
        private var walletContainer: AppContainer? = null
        private var cardSummaryUseCase: cardsummary.domain.CardSummaryUseCase? = null
        private var cardSummaryContainer: AppContainer? = null
        private var authSession: AuthSessionContract? = null
        private var authSessionBaseUrl: String? = null
        /** The token-refresh state of each of the app's API clients (provideSessionInterceptors), for sign-out to clear. */
        private val sessionStateHolders = mutableListOf<SessionStateHolder>()
        private val gson by lazy { Gson() }

        /** Records through the New Relic agent; nothing while the agent isn't started. */
        private val newRelicClient = object : NewRelicClient {
            override fun recordEvent(event: NewRelicEvent) {
                if (NewRelic.isStarted()) NewRelic.recordCustomEvent(event.eventType, event.attributes.filterValues { it != null })
            }
        }

        /** No Akamai domains are configured in this build, so the headers are never asked for. */
        private val akamaiHeadersInterceptor = AkamaiHeadersInterceptor.create(emptyList(), emptyList(), object : AkamaiHeadersProvider {
            override fun getPrimaryHeader(): Pair<String, String> = throw UnsupportedOperationException("no Akamai domains")
            override fun getSecondaryHeader(): Pair<String, String> = throw UnsupportedOperationException("no Akamai domains")
        })

        /** The flag back end; until one is set every flag reads as off (see FeatureFlagHelper). */
        @Volatile
        var featureFlags: FeatureFlags? = null
            set(value) {
                synchronized(this) {
                    field = value
                    featureFlagHelper = null
                }
            }

        private val context: Context get() = AppLocator.applicationContext

        /**
         * The session service registered for ServiceLoader, opening sessions on the app's backend;
         * set up again when the backend (the base URL setting) changed.
         */
        @Synchronized
        fun provideSessionServiceManager(): contracts.SessionServiceManager {
            val container = AppContainer.getInstance(context)
            val manager = sessionServiceManager
            if (manager != null && container === sessionContainer) return manager
            return services.SessionServiceManager.getOrCreateInstance().getSessionService().also {
                it.initialize(SessionRepository(container.retrofit().create(SessionService::class.java), SessionStore(context)), null)
                sessionServiceManager = it
                sessionContainer = container
            }
        }

        /** The token store reader, initialised on the application context once. */
        @Synchronized
        fun provideLocalAccessTokenServiceManager(): contracts.LocalAccessTokenContract =
            localAccessTokenServiceManager ?: app.authentication.LocalAccessTokenProvider().also {
                it.initialize(context)
                localAccessTokenServiceManager = it
            }

        /** The wallet (value center) over the app's backend and the stored wallet row; rebuilt when the backend changed. */
        @Synchronized
        fun provideWalletUseCase(): WalletUseCase {
            val container = AppContainer.getInstance(context)
            walletUseCase?.takeIf { container === walletContainer }?.let { return it }
            return WalletUseCase(container.retrofit().create(WalletApi::class.java), BrongaDatabase.getInstance(context).walletDao())
                .also {
                    walletUseCase = it
                    walletContainer = container
                }
        }

        /** The store-card session kept on the device (tokens of the card sign-in). */
        fun provideBarclaysSessionPreferences(): barclays.session.BarclaysSessionPreferences =
            barclays.storage.BarclaysTokenStorage(context.getSharedPreferences("barclays_session", Context.MODE_PRIVATE))

        /**
         * The card issuer's sign-in page: on the environment's backend (its base URL setting), with the card
         * sign-in's client settings (res/values/strings_wallet.xml).
         */
        fun provideCardSignInUrlBuilder(): app.signin.SignInUrlBuilder = app.signin.SignInUrlBuilder(object : app.signin.SignInUrlConfig {
            override val baseUrl = environment.EnvironmentManager(context).baseUrl() + context.getString(R.string.card_sign_in_path)
            override val redirectUri = context.getString(R.string.card_sign_in_redirect_uri)
            override val clientId = context.getString(R.string.card_sign_in_client_id)
            override val product = context.getString(R.string.card_sign_in_product)
            override val scope = context.getString(R.string.card_sign_in_scope)
        })

        /** Exchanges the card sign-in's code for the card session on the environment's backend. */
        fun provideGetAccessTokenBarclaysUseCase(): barclays.session.GetAccessTokenBarclaysUseCase =
            barclays.session.GetAccessTokenBarclaysUseCase(barclays.session.BarclaysTokenRepository(jwt.JwtDecoder(),
                barclays.session.RemoteTokenDataSource(AppContainer.getInstance(context).retrofit().create(barclays.session.BarclaysTokenApi::class.java))))

        /** The card session the card sign-in saves, in [provideBarclaysSessionPreferences]. */
        fun provideCardSessionTokenUseCase(): barclays.usecase.LocalSessionTokenUseCase =
            barclays.usecase.LocalSessionTokenUseCase(barclays.session.BarclaysSessionRepository(provideBarclaysSessionPreferences()))

        /** The customer's store cards over the app's backend; one per backend so a read card list is shared. */
        @Synchronized
        fun provideCardSummaryUseCase(): cardsummary.domain.CardSummaryUseCase {
            val container = AppContainer.getInstance(context)
            cardSummaryUseCase?.takeIf { container === cardSummaryContainer }?.let { return it }
            return cardsummary.domain.CardSummaryUseCase(
                cardsummary.data.RemoteCardSummaryRepository(container.retrofit().create(cardsummary.data.CardSummaryApi::class.java))
            ).also {
                cardSummaryUseCase = it
                cardSummaryContainer = container
            }
        }

        fun provideAnalyticsService(): AnalyticsService = AnalyticsServiceProvider.getInstance().getAnalyticsService()

        @Synchronized
        fun providePersonalizationPreferences(): PersonalizationPreferences =
            personalizationPreferences ?: PersonalizationPreferences(context).also { personalizationPreferences = it }

        @Synchronized
        fun provideFeatureFlagHelper(): FeatureFlagHelper =
            featureFlagHelper ?: FeatureFlagHelper(featureFlags ?: NotStarted).also { featureFlagHelper = it }

        fun provideGson(): Gson = gson

        /** The shopper's favourites: the service's list and adds, the device's lean ids and flags. */
        fun provideFavoritesUseCase(): favorites.FavoritesUseCase = favorites.FavoritesUseCase(
            favorites.LeanFavoritesRepositoryImpl(providePersonalizationPreferences()),
            favorites.service.FavoritesDataSourceImpl(AppContainer.getInstance(context).retrofit().create(favorites.FavoritesService::class.java)),
            favorites.PreferenceStore(context)
        )

        fun provideFavoritesDataMapper(): mapper.FavoritesDataMapper = mapper.FavoritesDataMapper()

        /** The favourites screen's recommendations, from both recommendation engines of the current environment. */
        fun provideFavoritesRecommendationsUseCase(): recommendations.FavoritesRecommendationsUseCase {
            val container = AppContainer.getInstance(context)
            val sessions = provideSessionServiceManager()
            return recommendations.FavoritesRecommendationsUseCase(
                app.recommendations2.ProductRecommendationsRepositoryImpl(
                    app.recommendations2.ProductRecommendationsApi(
                        container.recommendationRetrofit().create(app.product.remote.RecommendationService::class.java),
                        sessions, AppLocator.lazyUuidProvider, AppLocator.handle.getBrandCode().lowercase()
                    ),
                    recommendations.InternalRecommendationsDataSourceImpl(container.retrofit().create(api.purchase.RecommendationApi::class.java), sessions),
                    MapperLocator.productRecommendationsDataMapper
                )
            )
        }

        /** The Beltato SDK's client; one for the process. */
        fun provideBeltatoSdk(): beltato.bridge.BeltatoApi = beltatoClient

        private val beltatoClient by lazy { beltato.bridge.BeltatoClient() }

        /** Whether the in-house recommendations run per screen, for the current brand. */
        fun provideProductRecommendationFeatureFlagHelper(): app.recommendation.ProductRecommendationGate =
            app.recommendation.ProductRecommendationFlagGate(provideFeatureFlagHelper(), AppLocator.handle.getBrandCode().lowercase())

        /** Flag readers over the shared FeatureFlagHelper; each reads the flag when asked. */
        fun provideProfileFeatureFlags(): ProfileFeatureFlagsHelper = ProfileFeatureFlagsHelperImpl(provideFeatureFlagHelper())

        fun provideSharedFeatureFlagsHelper(): SharedFeatureFlagsHelper = SharedFeatureFlagsHelper(provideFeatureFlagHelper())

        fun provideMergeBagUseCase(): MergeBagUseCase = MergeBagUseCase(provideFeatureFlagHelper())

        fun provideBagFeatureFlagsHelper(): BagFeatureFlagsHelper = BagFeatureFlags(provideFeatureFlagHelper())

        fun provideCheckoutFeatureFlagsHelper(): CheckoutFeatureFlags = CheckoutFeatureFlagsImpl(provideFeatureFlagHelper())

        fun provideNewRelicClient(): NewRelicClient = newRelicClient

        /** The cookie jar the auth clients share (see SessionNetworkClient), kept in the secure preferences. */
        @JvmStatic
        fun provideCookieJar(context: Context): CookieJar =
            CookieJarServiceManager.getOrCreateInstance().getCookieJarService().apply { initialize(context) }.getCookieManager()

        /**
         * The interceptors of the app's API clients (see AppRetrofits): token refresh over the auth
         * session (its state kept for [clearSessionStates]), then the Akamai headers.
         */
        @JvmStatic
        fun provideSessionInterceptors(context: Context, environmentManager: EnvironmentManager): List<Interceptor> =
            listOf(tokenRefreshInterceptor(provideAuthSession(context, environmentManager), newRelicClient,
                stateHolder = SessionStateHolder().also { synchronized(sessionStateHolders) { sessionStateHolders += it } }), akamaiHeadersInterceptor)

        /** Forgets the Authorization value each of the app's API clients retries with (sign-out or sign-in: it was the previous shopper's). */
        fun clearSessionStates() = synchronized(sessionStateHolders) { sessionStateHolders.forEach { it.clear() } }

        /**
         * The auth session (ServiceLoader), initialized over the auth clients of the backend that
         * [environmentManager] names; set up again when that backend changed.
         */
        @Synchronized
        fun provideAuthSession(context: Context, environmentManager: EnvironmentManager): AuthSessionContract {
            val baseUrl = environmentManager.baseUrl()
            authSession?.takeIf { baseUrl == authSessionBaseUrl }?.let { return it }
            val environment = if (environmentManager.isProduction()) AuthenticationEnvironment.Production(baseUrl)
                else AuthenticationEnvironment.NonProduction(baseUrl)
            SessionNetworkClient(
                ApiServiceProvider(), SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService(),
                CookieJarServiceManager.getOrCreateInstance(),
                NetworkInterceptorServiceManager.getOrCreateInstance().getNetworkInterceptorService().apply { initialize(context) },
                environment, context.applicationContext, akamaiHeadersInterceptor,
            ) { emptyMap() }.applyNetworkConfigs()
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            val authConfig = with(context) {
                AuthConfig(getString(R.string.auth_client_id), getString(R.string.auth_client_secret), getString(R.string.auth_redirect_uri),
                    version, getString(R.string.auth_brand_market), getString(R.string.auth_scope), getString(R.string.auth_state))
            }
            RefreshTokenServiceManager.clearInstance()
            return RefreshTokenServiceManager.getOrCreateInstance().getRefreshTokenService().also {
                it.initialize(context.applicationContext, authConfig,
                    UnauthenticatedConfig(authConfig.redirectUri, version, authConfig.brandMarket, authConfig.scope), environment)
                authSession = it
                authSessionBaseUrl = baseUrl
            }
        }

        /** Drops the built services; the next call builds them again. */
        @Synchronized
        fun clear() {
            sessionServiceManager = null
            sessionContainer = null
            personalizationPreferences = null
            featureFlagHelper = null
            localAccessTokenServiceManager = null
            walletUseCase = null
            walletContainer = null
            cardSummaryUseCase = null
            cardSummaryContainer = null
            authSession = null
            authSessionBaseUrl = null
        }

        /** No flag back end started: every evaluation fails, so FeatureFlagHelper reads it as off. */
        private object NotStarted : FeatureFlags {
            private fun notStarted(): Nothing = throw IllegalStateException("feature flags are not started")
            override fun isEnabled(key: String): Boolean = notStarted()
            override fun getDoubleVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Double? = notStarted()
            override fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? = notStarted()
            override fun getBooleanVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Boolean? = notStarted()
            override fun getJsonVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? = notStarted()
            override fun getVariation(experimentKey: String): Variation? = notStarted()
            override fun getForcedVariation(experimentKey: String): Variation? = notStarted()
            override fun getOptimizelyConfig(): OptimizelyConfig? = notStarted()
            override fun isEnabledFor(key: String, attributes: Map<String, String>): Boolean = notStarted()
            override fun setForcedVariation(experimentKey: String, variationKey: String?): Boolean = notStarted()
            override fun activate(experimentKey: String, attributes: Map<String, String>): Variation? = notStarted()
        }

        fun provideWalletFeatureFlagHelper(): SavingsCalculatorGate = FeatureFlagSavingsGate(provideFeatureFlagHelper())

        fun provideCardValidator(): CardValidator = CardValidatorImpl()

        /** The shopper's personalization (loyalty tier, card status), cached by the personalization locator. */
        fun providePersonalizationService(): personalization.repository.PersonalizationInfoProvider =
            object : personalization.di.PersonalizationRepositoryFactory {}.createRepository()

        /** The unauthenticated sign-in service registered for ServiceLoader; it also tells observers of post-login bags. */
        fun provideEventService(): app.authentication.SignInManager =
            services.AnonymousTokenServiceManager.getOrCreateInstance().getAnonymousTokenService() as app.authentication.SignInManager

        fun provideBeltatoFeatureFlagsHelper(): featureflags.BeltatoFeatureFlagsHelper = featureflags.BeltatoFeatureFlagsHelper(provideFeatureFlagHelper())

        /** The signed-in service registered for ServiceLoader; it tells observers of post-login bags. */
        fun provideApiKeyService(): observation.PostLoginSubject =
            services.SignInServiceManager.getOrCreateInstance().getSignInService() as observation.PostLoginSubject

        /**
         * The app's start (see BrongaApp's initializer): the sign-in services registered for ServiceLoader
         * (provideEventService's guest/anonymous one) set up over the auth session's clients of the
         * backend [environmentManager] names, with the same client settings.
         */
        @Synchronized
        fun initializeSignIn(context: Context, environmentManager: EnvironmentManager) {
            val authSession = provideAuthSession(context, environmentManager)
            val environment = if (environmentManager.isProduction()) AuthenticationEnvironment.Production(environmentManager.baseUrl())
                else AuthenticationEnvironment.NonProduction(environmentManager.baseUrl())
            // The signed-in service signs out through the revoke-sessions client (a 401 renews the token once).
            SessionNetworkClient(
                ApiServiceProvider(), SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService(),
                CookieJarServiceManager.getOrCreateInstance(),
                NetworkInterceptorServiceManager.getOrCreateInstance().getNetworkInterceptorService().apply { initialize(context) },
                environment, context.applicationContext, akamaiHeadersInterceptor,
            ) { emptyMap() }.revokeSessions(session2.SessionRevocationInterceptor(authSession))
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            val unauthenticatedConfig = with(context) {
                UnauthenticatedConfig(getString(R.string.auth_redirect_uri), version, getString(R.string.auth_brand_market), getString(R.string.auth_scope))
            }
            services.AnonymousTokenServiceManager.getOrCreateInstance().getAnonymousTokenService()
                .initialize(context.applicationContext, unauthenticatedConfig, environment, HomeHelperRegistry.postLoginMergeBagHelper)
            val authConfig = with(context) {
                AuthConfig(getString(R.string.auth_client_id), getString(R.string.auth_client_secret), getString(R.string.auth_redirect_uri),
                    version, getString(R.string.auth_brand_market), getString(R.string.auth_scope), getString(R.string.auth_state))
            }
            // No New Relic application token in the app's settings: the signed-in service starts no agent.
            services.SignInServiceManager.getOrCreateInstance().getSignInService()
                .initialize(context.applicationContext, authConfig, environment, "", HomeHelperRegistry.postLoginMergeBagHelper)
        }

        /** The product detail page's flags (shipping and returns copy, drop-ship, new page, sold out). */
        fun provideProductDetailFeatureFlagHelper(): app.recommendation.ProductDetailFeatureFlags =
            app.recommendation.ProductDetailFeatureFlagHelper(provideFeatureFlagHelper(), AppLocator.handle.getBrandCode())

        /**
         * The card services' interceptors (BarclaysInterceptorProvider: the card session's token on requests to
         * [environmentManager]'s backend host, the session ended when the token is refused) for the app's client;
         * unless a card services' locator is registered, one is (it gets the client through [setCardClient]).
         */
        fun provideCardInterceptors(context: Context, environmentManager: EnvironmentManager): List<Interceptor> {
            val locator = app.services.locator.SetNetworkClientLocator.getInstance()
            if (!locator.hasSetNetworkClient()) locator.setNetworkClient = barclays.cards.BarclaysNetworkProvider()
            return barclays.cards.BarclaysInterceptorProvider().getInterceptors(context.applicationContext, listOf(environmentManager.baseUrl().toHttpUrl().host))
        }

        /** Gives the registered card services' locator the app's [client], each time the app's container (environment) is made. */
        fun setCardClient(client: retrofit2.Retrofit) {
            val locator = app.services.locator.SetNetworkClientLocator.getInstance()
            if (locator.hasSetNetworkClient()) locator.setNetworkClient.setNetworkClient(client)
        }

        /** The card application service, started from [context]; the card services use the app's API client, registered once. */
        fun provideCardApplyService(context: Context): cardapply.CardApplyService {
            val locator = app.services.locator.SetNetworkClientLocator.getInstance()
            if (!locator.hasSetNetworkClient()) {
                locator.setNetworkClient = barclays.cards.BarclaysNetworkProvider().also { it.setNetworkClient(AppContainer.getInstance(context).retrofit()) }
            }
            return barclays.cards.PreApplyCardFlow().also { it.setContext(context) }
        }
    }
}
