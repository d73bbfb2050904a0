/*
 * Application class that starts the app's SDKs and services in a fixed sequence in onCreate, with
 * a companion that tracks activity lifecycle state for the whole process. Most services come from
 * a lazily built AppConfig locator, which the companion's serviceLocatorOf also hands to other
 * classes such as AccountStatusCollector. A supervisor coroutine scope carries the long-running
 * work: collecting account status, and refreshing personalization on each process start. Nullable
 * feature components are held here for other code to assign and are cleared together by
 * releaseComponents, which releaseIfOwner runs only for the context registered with AppLocator.
 */
package com.valvirex.bronga.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import app.core.AppDependencies
import app.core.AppLocator
import app.lifecycle.MainNavHost
import app.lifecycle.SessionTimeoutObserver
import app.signin.lifecycle.SessionLifecycleCallbacks
import app.viewmodel2.FeaturedShopViewModelFactoryHolder
import app.bag.factories.BagViewModelFactoryHolder
import app.bag.factories.CheckoutReviewViewModelFactory
import bag.StoreComponent
import viewmodels.DependenciesComponent
import viewmodels.CartComponent
import viewmodels.CheckoutComponent
import app.profile.viewmodels.FavoritesViewModelHolder
import viewmodels.FeatureComponent
import viewmodels.SharedComponent
import viewmodels.UserComponent
import featureflags.FeatureFlagHelper
import com.fullstory.FS
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.CheckoutPromiseActivity
import com.valvirex.bronga.presentation.welcome.WelcomeFlowActivity
import com.google.android.libraries.places.api.Places
import elements.LoyaltyComponent
import links.LinkRegistry
import beltato.bridge.BeltatoClient
import com.valvirex.bronga.presentation.shared.BeltatoManagerHolder
import linkhandler.LinkHandler
import crash.CrashReporter
import analytics.AnalyticsSdk
import analytics.provider.AnalyticsServiceProvider
import favorites.PreferenceStore
import favorites.UnavailableFavoritesPreferenceRepositoryImpl
import auth.token.LocalAccessTokenProvider
import tokenrepository.LocalAccessTokenRepositoryImpl
import localtoken.LocalAccessTokenUseCase
import signedinrepository.SignedInStatusRepositoryImpl
import signin.SignedInStatusUseCase
import accountdata.AccountDataMapper
import accountdata.AccountRepositoryImpl
import sessiontracking.SessionTrackingCallbacks
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import telemetry.SdkConfig
import telemetry.SdkInitializer
import persistentdata.PersistentData
import volatiledata.VolatileData
import payment.SearchComponent
import app.analytics.AnalyticsEnvironment
import app.analytics.events.ScreenEvent
import app.config.BrandConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BrongaApp : Hilt_BrongaApp() {
    /**
     * Created once, on first access, and within onCreate no later than the feature flag lookup;
     * every later serviceLocatorOf call returns this same instance.
     */
    private val serviceLocator: AppConfig by lazy {
        createServiceLocator(this)
    }

    /**
     * SupervisorJob keeps one failed child coroutine, such as the account status collection, from
     * cancelling the others; work runs on the Default dispatcher.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * These component slots start null and are not assigned in this class; releaseComponents
     * clears whichever ones have been set.
     */
    var appComponent: FeaturedShopViewModelFactoryHolder? = null
    var dependencies: DependenciesComponent? = null
    var featureComponent: FeatureComponent? = null
    var userComponent: UserComponent? = null
    var cartComponent: CartComponent? = null
    var checkoutComponent: CheckoutComponent? = null
    var searchComponent: SearchComponent? = null
    var loyaltyComponent: LoyaltyComponent? = null
    var accountComponent: BagViewModelFactoryHolder? = null
    var storeComponent: StoreComponent? = null
    var productComponent: FavoritesViewModelHolder? = null
    var browseComponent: CheckoutReviewViewModelFactory? = null

    /**
     * Created once on first use, which happens in onCreate when the lifecycle observers are
     * registered.
     */
    val sharedComponent: SharedComponent by lazy {
        createSharedComponent()
    }

    /**
     * Each read asks BrongaDatabase.getInstance for the instance rather than keeping it in a
     * field.
     */
    private val database: BrongaDatabase
        get() = BrongaDatabase.getInstance(this)

    override fun attachBaseContext(base: Context?) {
        // FS.init receives the base context before the superclass attaches it.
        FS.init(this, base)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Runs before super.onCreate; the returned preferences object is discarded, so the call
        // only loads the default preferences.
        initPreferences()
        super.onCreate()

        // The application context registered here is cleared again in onTerminate and in
        // releaseIfOwner.
        AppLocator.accessor.setContextRef(applicationContext)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The companion itself is the first lifecycle callback registered, so its home visibility
        // flag and session timeout check apply to every activity.
        registerActivityLifecycleCallbacks(Companion)

        // The flag helper is fetched once through this lazy and reused by the session tracking
        // check and by registerActivityCallbacks.
        val featureFlags = lazy { featureFlagsOf(this) }
        if (resolveFeatureFlags(featureFlags).isSessionTrackingEnabled()) {
            registerActivityLifecycleCallbacks(
                SessionTrackingCallbacks(resolveFeatureFlags(featureFlags))
            )
        }

        // The steps below run in this order; initAnalytics initialises the event bus before
        // initWebViewLinks and initTealium post to it.
        registerLifecycleObservers()
        initPlaces()
        initCrashReporting()
        initAnalytics()
        initWebViewLinks()
        initTealium()
        initAnalyticsSdk()
        initBeltato()
        registerActivityCallbacks(resolveFeatureFlags(featureFlags))
        initFeatureSdk()
        configureRemoteSettings()
        observeAccountStatus()
        initTelemetry()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancelling the scope stops the account status collection and any pending personalization
        // refresh.
        applicationScope.cancel()
        AppLocator.accessor.clearContextRef()
    }

    /**
     * The ?. calls skip components that were never assigned, while sharedComponent is non-null and
     * is always cleared.
     */
    fun releaseComponents() {
        appComponent?.clear()
        dependencies?.clear()
        featureComponent?.release()
        userComponent?.clear()
        cartComponent?.clear()
        checkoutComponent?.clear()
        searchComponent?.clear()
        loyaltyComponent?.clear()
        accountComponent?.clear()
        storeComponent?.clear()
        productComponent?.clear()
        sharedComponent.clear()
        browseComponent?.clear()
    }

    // Releases everything only when the given context is the one currently registered.
    fun releaseIfOwner(context: Context) {
        // The stored key is compared with the decimal string of this context's identity hash, so
        // only the same object matches: a context hashed to 12345 matches the key "12345"; then
        // every component, AppDependencies and the context reference are cleared.
        if (AppLocator.accessor.contextKey == System.identityHashCode(context).toString()) {
            releaseComponents()
            AppDependencies.clear()
            AppLocator.accessor.clearIfKeyMatches(context)
        }
    }

    private fun initAnalytics() {
        // Initialises the event bus with the production environment and a one-element initial
        // state list holding ScreenEvent.Default.
        serviceLocator.getEventBus().initialize(
            application = this,
            config = getAnalyticsConfig(),
            state = listOf<ScreenEvent>(ScreenEvent.Default)
        )
    }

    private fun initTelemetry() {
        // The brand's API key and the production environment go into the telemetry config, which
        // is stored on the locator before the locator's telemetry client is handed to the
        // initializer.
        val apiKey = BrandConfig.getInstance().getApiKey()

        val sdkKey = apiKey
        val environment = SdkConfig.Environment.PRODUCTION

        val sdkConfig = SdkConfig.Builder()
            .setApiKey(sdkKey)
            .setEnvironment(environment)
            .setContext(applicationContext)
            .build()
        serviceLocator.setTelemetryConfig(sdkConfig)
        SdkInitializer.getInstance().init(serviceLocator.getTelemetryClient())
    }

    @SuppressLint("SuspiciousIndentation")
    private fun configureRemoteSettings() {
        val context = applicationContext
        val dataStore = PreferenceStore(context)
        val repository = UnavailableFavoritesPreferenceRepositoryImpl(dataStore)
        // Only the unavailable-favorites migration flag is touched: when it is set it is written
        // back as false, and when it is already false nothing is written.
        val migrationNeeded = repository.isMigrationNeeded()
        if (migrationNeeded) repository.setMigrationNeeded(false)
    }

    private fun observeAccountStatus() {
        // The collection suspends for as long as the flow emits, posting each status through
        // AccountStatusCollector, and ends only when the flow completes or the scope is cancelled.
        applicationScope.launch {
            serviceLocatorOf(this@BrongaApp).getAccountStatusRepository().getAccountStatusFlow()
                .collect(AccountStatusCollector(this@BrongaApp))
        }
    }

    private fun registerLifecycleObservers() {
        // ProcessLifecycleOwner reports the whole app moving to foreground and background, not
        // single activities.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle

        // The same SessionTimeoutObserver that the companion uses in onActivityStarted observes
        // the process lifecycle here.
        lifecycle.addObserver(getActivityTracker())

        val personalizationProvider = sharedComponent.getPersonalizationProvider()
        // The refresher runs on every process start and launches in the application scope, so its
        // work does not depend on any screen.
        lifecycle.addObserver(
            PersonalizationRefresher(
                personalizationService = personalizationProvider,
                localAccessTokenProvider = serviceLocator.getTokenServiceManager(),
                applicationScope = applicationScope,
            )
        )
    }

    private fun initPreferences() {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    private fun initPlaces() {
        Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.google_maps_key))
    }

    private fun initFeatureSdk() {
        serviceLocator.getFeatureSdk().init()
    }

    private fun initCrashReporting() {
        // "14.3.0" loses its dots to become "1430" and then the integer 1430; if the result were
        // not a plain integer, toIntOrNull would return null and crash reporting would not start.
        val version = "14.3.0".replace(".", "").toIntOrNull()
        if (version != null) {
            CrashReporter.start(
                this,
                BrandConfig.getInstance().getSdkKey(),
                version,
                true
            )
        }
    }

    private fun initWebViewLinks() {
        // These activities are handed to LinkHandler as its opt-out set.
        val whiteListedActivities =
            hashSetOf<Class<*>>(
                WelcomeFlowActivity::class.java,
                CheckoutPromiseActivity::class.java
            )

        val provider = PersonalizationPreferences(applicationContext)
        // The same personalization key goes to LinkHandler and is posted on the event bus as the
        // session key.
        val key = provider.getKey()
        // Built with the application context, which is why the launcher adds the new-task flag
        // when it starts an activity.
        val navigator = WebViewLauncher(
            context = applicationContext,
        )

        LinkRegistry.register(
            linkHandler = LinkHandler(
                app = this,
                personalizationKey = key,
                optOutActivities = whiteListedActivities,
                webNavigation = navigator,
            )
        )

        serviceLocator.getEventBus().post(PersistentData.SessionKey(key))
    }

    private fun initAnalyticsSdk() {
        // Uses the brand's tracking key and the same version string that is given to Beltato.
        AnalyticsSdk.initialize(
            application = this,
            key = BrandConfig.getInstance().getTrackingKey(),
            appVersion = "14.3.0"
        )
    }

    /**
     * Starts the Beltato SDK for the app's site (its matching server is the configuration's default
     * address) and hands its client to the screens that track through it.
     */
    private fun initBeltato() {
        // A provided SDK that is not a BeltatoClient is not activated, yet it is still stored in
        // BeltatoManagerHolder.
        val beltato = AppDependencies.provideBeltatoSdk()
        (beltato as? BeltatoClient)?.activateBeltato(applicationContext, BELTATO_SITE_ID, "14.3.0")
        BeltatoManagerHolder.current = beltato
    }

    private fun initTealium() {
        serviceLocator.getPartnerSdk().init(this, "YOUR_PARTNER_APP_KEY")
        // Starts the app's trackers (Tealium) behind the app-wide analytics service.
        AnalyticsServiceProvider.getInstance().initialize(this, getAnalyticsConfig())
        val tealium = serviceLocator.getTealiumTracker()
        tealium.init(
            "YOUR_TRACKER_DEV_KEY",
            this,
            serviceLocator.getEventBus().getInitialState(ScreenEvent.Default)
        )
        // The tracker is built only after init, and the result is posted as the RegisterToken
        // event.
        serviceLocator.getEventBus()
            .post(PersistentData.RegisterToken(tealium.build(this)))
    }

    private fun createServiceLocator(application: Application): AppConfig =
        AppConfig.create(application)

    private fun createSharedComponent(): SharedComponent {
        return SharedComponent()
    }

    /**
     * Goes through serviceLocatorOf, which forces the lazy locator to be created.
     */
    private fun featureFlagsOf(app: BrongaApp) = serviceLocatorOf(app).getFeatureFlagHelper()

    /**
     * Reading the lazy creates the helper on the first call and returns the cached one afterwards.
     */
    private fun resolveFeatureFlags(helper: Lazy<FeatureFlagHelper>) =
        helper.value

    private fun getAnalyticsConfig(): AnalyticsEnvironment = AnalyticsEnvironment.Production

    private fun registerActivityCallbacks(featureFlagHelper: FeatureFlagHelper) {
        // One token repository instance is shared by the signed-in use case and the session
        // callbacks, so both read tokens through the same token service manager.
        val localAccessTokenRepository =
            LocalAccessTokenRepositoryImpl(
                dataService = LocalAccessTokenProvider(serviceLocator.getTokenServiceManager()),
            )
        // Signed-in state combines the stored account, read from the database and mapped by
        // AccountDataMapper, with the local access token flow.
        val signedInStatusUseCase =
            SignedInStatusUseCase(
                signedInStatusFlow =
                    SignedInStatusRepositoryImpl(
                        repository =
                            AccountRepositoryImpl(
                                dao = database,
                                mapper = AccountDataMapper(),
                            ),
                    ),
                accessTokenFlow = LocalAccessTokenUseCase(localAccessTokenRepository),
            )
        // Registered last in onCreate, after the companion and the optional session tracking
        // callbacks.
        registerActivityLifecycleCallbacks(
            SessionLifecycleCallbacks(
                walletUseCase = serviceLocator.getWalletUseCase(),
                localAccessTokenRepository = localAccessTokenRepository,
                signedInStatusUseCase = signedInStatusUseCase,
            )
        )
    }

    /**
     * The companion is both a lifecycle callback and the holder of process-wide flags, so its
     * state lasts as long as the process rather than any one BrongaApp instance.
     */
    companion object : Application.ActivityLifecycleCallbacks {
        /**
         * Created lazily once and shared by getActivityTracker, the process lifecycle observer and
         * onActivityStarted.
         */
        private val activityTracker: Lazy<SessionTimeoutObserver> = lazy { SessionTimeoutObserver() }
        private const val BELTATO_SITE_ID = "site-100"
        /**
         * Becomes true when HomeActivity resumes and false when it pauses. Another activity's
         * resume leaves it unchanged.
         */
        var isHomeVisible = false
            private set

        fun isBackgrounded(): Boolean = backgrounded

        fun setStarted(value: Boolean) {
            started = value
        }

        /**
         * Lets callers override the flag that the pause and resume callbacks otherwise keep.
         */
        fun setHomeVisible(value: Boolean) {
            isHomeVisible = value
        }

        fun setBackgrounded(value: Boolean) {
            backgrounded = value
        }

        /**
         * started and backgrounded are not changed by the lifecycle callbacks here, only by
         * setStarted and setBackgrounded.
         */
        var started = false
            private set

        var backgrounded = false
            private set

        fun serviceLocatorOf(app: BrongaApp): AppConfig { return app.serviceLocator }

        fun getActivityTracker(): SessionTimeoutObserver = activityTracker.value

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {
            if (activity is HomeActivity) {
                isHomeVisible = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // A resumed activity whose intent data has tealium_trace_id=abc in its query posts abc
            // as a volatile trace event; without the parameter nothing is posted.
            activity.intent?.data?.getQueryParameter("tealium_trace_id")?.let {
                // The event bus here comes from AppConfig.create with the activity, not from the
                // app's cached locator.
                AppConfig.create(activity).getEventBus().postVolatile(VolatileData.TealiumTraceId(it))
            }

            if (activity is HomeActivity) {
                isHomeVisible = true
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {
            // The tracker is pointed at each started activity before the expiry check.
            getActivityTracker().activity = activity
            val timeoutTracker = getActivityTracker()

            // An expired session is reported to the activity if it can handle it.
            if (timeoutTracker.isSessionExpired()) {
                // Only MainNavHost activities handle the timeout and reset the last active time;
                // for other activities the session stays expired until a MainNavHost starts.
                when (activity) {
                    is MainNavHost -> {
                        activity.onSessionTimeout()
                        timeoutTracker.updateLastActiveTime(System.currentTimeMillis())
                    }
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {}
    }
}
