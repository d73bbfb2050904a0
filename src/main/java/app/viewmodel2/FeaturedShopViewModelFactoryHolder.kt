/*
 * Builds a ViewModelProvider.Factory whose only registered class is FeaturedShopViewModel. The
 * factory assembles that model's whole dependency graph inside the initializer, so each creation
 * builds new collaborators. Two search paths are joined in ProductSearchRepository: one wires the
 * BloomReach service, preferences and mappers into BloomReachRepositoryImpl, the other wraps
 * XApiProductListRepository in ShopRepository. Wallet, AMS content, date-filter, preference and
 * feature-flag objects are added, and all are passed positionally to the view model. Four
 * companion objects are shared by every holder and every view model. The Braze instance comes
 * cached from SessionDependencies.
 */
package app.viewmodel2

import account.AccountUseCase
import amscontent.AmsKeyValueLocalContentUseCase
import android.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.core.RepositoryRegistry
import app.core.ServiceLocator
import app.ui.widget.AppConfig
import audience.prefs.AudiencePreferenceHolder
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachDataSourceImpl
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachProductListMapper
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachRepositoryImpl
import com.valvirex.bronga.framework.home.browse.search.bloomreach.BloomReachService
import com.valvirex.bronga.framework.home.browse.search.colors.ColorsLocalSourceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsAudiencePreferenceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsDateFilterPreferenceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsDivisionPreferenceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsMarketingFlagPreferenceImpl
import app.prefs.PreviewInventoryAwarePreferences
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.home.browse.shop.featured.FeaturedShopViewModel
import com.valvirex.bronga.presentation.home.browse.shop.featured.ScrollPositionStore
import com.valvirex.bronga.presentation.home.browse.shop.featured.ShopUseCases
import datefilter.AmsDateFilterUseCase
import datefilter.CookieStore
import modelsize.DepartmentService
import device.DeviceIdProvider
import wallet.barclays.BarclaysCardItemMapper
import app.wallet3.WalletItemsBuilder
import app.recommendation.PlpFeatureFlagHelper
import app.recommendation.PriceFormatter
import app.recommendation.ProductRecommendationFlagGate
import homeflags.HomePageFeatureFlagHelper
import discovermapper.DiscoverMapper
import domain.division.AmsDivisionUseCase
import cache.LocalCache
import wallet.loyalty.LoyaltyCardInfoMapper
import ams.AmsEntityMapper
import wallet2.OffersWalletCalculator
import app.session2.SessionServiceWrapper
import app.pricing.PriceRangeBuilder
import app.pricing.ProductListMapper
import app.pricing.ProductSearchRepository
import app.pricing.ProductsApiService
import app.pricing.ShopMapper
import app.pricing.ShopRepository
import app.pricing.XApiProductListRepository
import app.analytics7.ShopAnalyticsTracker
import repository.DatabaseRepository
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import spannable.DefaultSpannableStringProvider

class FeaturedShopViewModelFactoryHolder : SessionDependencies() {
    /** The app's themed context that the loyalty card mapper reads: the mapper holds it weakly, the holder keeps it. */
    private val themedContext = ContextThemeWrapper(AppLocator.applicationContext, R.style.AppTheme)

    /**
     * The factory is built when the holder is constructed. The lambda below runs each time the
     * factory creates the view model.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(FeaturedShopViewModel::class) {
            val useCase = HomeUseCaseProvider.getFeaturedUseCase
            // Retrofit generates the BloomReachService implementation from the container's
            // retrofit() instance.
            val bloomReachService = AppLocator.getAppContainer2()
                .retrofit()
                .create(BloomReachService::class.java)
            // This PreviewInventoryAwarePreferences backs the BloomReach local source. The one built for the
            // product list repository is a separate instance over the same context.
            val bloomReachLocalSource = PreviewInventoryAwarePreferences(
                AppLocator.applicationContext,
            )
            val bloomReachRemoteDataSource = BloomReachDataSourceImpl(
                bloomReachService,
                bloomReachLocalSource,
            )
            val colorsLocalSource = ColorsLocalSourceImpl(AppLocator.applicationContext)
            // Each helper wraps its own provideFeatureFlagHelper() call.
            val bloomReachProductListMapper = BloomReachProductListMapper(
                dateFormatter = PlpFeatureFlagHelper(AppDependencies.provideFeatureFlagHelper()),
                priceFormatter = PriceFormatter(AppDependencies.provideFeatureFlagHelper()),
            )
            val bloomReachRepository = BloomReachRepositoryImpl(
                bloomReachRemoteDataSource,
                colorsLocalSource,
                bloomReachProductListMapper,
            )

            val productApiService = AppLocator.getAppContainer2()
                .retrofit()
                .create(ProductsApiService::class.java)
            // This is passed as uniqueIdentifierProvider.
            val productLocalSource = AppLocator.lazyUuidProvider
            // Despite the name, this is a PreviewInventoryAwarePreferences, passed as
            // previewInventoryAwarePreferences.
            val sharedFeatureFlagsHelper = PreviewInventoryAwarePreferences(
                AppLocator.applicationContext,
            )
            val productListRepository = XApiProductListRepository(
                productsService = productApiService,
                uniqueIdentifierProvider = productLocalSource,
                previewInventoryAwarePreferences = sharedFeatureFlagsHelper,
            )

            val shopMapper = ShopMapper()
            val shopRepository = ShopRepository(
                productListRepository = productListRepository,
                shopMapper = shopMapper,
            )

            // isBigImageEnabled() is evaluated once per view model creation, so this mapper keeps
            // that value for its lifetime. priceRangeBuilder is the shared companion
            // PriceRangeBuilder.
            val productListMapper = ProductListMapper(
                getBigImageFromBingUseCase = AppLocator.getAppContainer2().isBigImageEnabled(),
                priceRangeBuilder = featureConfig,
            )
            // Joins the BloomReach search path with the shop repository. It takes its own
            // PlpFeatureFlagHelper instance.
            val productSearchRepository = ProductSearchRepository(
                bloomReachRepository,
                shopRepository,
                productListMapper,
                plpFeatureFlagHelper = PlpFeatureFlagHelper(AppDependencies.provideFeatureFlagHelper()),
            )

            val accountRepository = RepositoryRegistry.accountRepository
            // The session service manager is wrapped in a new SessionServiceWrapper here. The
            // profile holder passes it unwrapped.
            val accountUseCase = AccountUseCase(
                accountRepository = accountRepository,
                serviceWrapper = SessionServiceWrapper(AppDependencies.provideSessionServiceManager()),
            )

            val getSignedInStatusUseCase = HomeUseCaseProvider.getSignedInStatusUseCase
            val storeSelectionUseCase = HomeUseCaseProvider.getStoreSelectionUseCase

            // The Barclays card mapper gets the plain application context, unlike the loyalty
            // mapper below.
            val featuredContentProvider = WalletItemsBuilder(
                AppLocator.applicationContext,
                barclaysCardUiMapper = BarclaysCardItemMapper(AppLocator.applicationContext, DefaultSpannableStringProvider()),
            )
            val offersWalletCalculator = OffersWalletCalculator()

            // LocalCache over ServiceLocator.dataBase is wrapped in DatabaseRepository, which in
            // turn feeds AmsKeyValueLocalContentUseCase.
            val databaseQueryUseCase = LocalCache(
                database = ServiceLocator.dataBase,
                mapper = AmsEntityMapper(),
            )
            val keyValueLocalContentUseCase = AmsKeyValueLocalContentUseCase(
                dataRepository = DatabaseRepository(
                    localCache = databaseQueryUseCase,
                ),
            )

            // featureConfig here is the same PriceRangeBuilder instance that ProductListMapper
            // received.
            val shopUseCases = ShopUseCases(
                appContext = AppLocator.applicationContext,
                featureConfig = featureConfig,
                // Its tier colours are attributes of the app's theme, which the application context lacks.
                loyaltyCardInfoMapper = LoyaltyCardInfoMapper(themedContext),
                featureFlags = AppDependencies.provideFeatureFlagHelper(),
                environmentHandle = AppLocator.handle,
            )
            // walletUseCase, passed eleventh under the name checkoutConfig.
            val checkoutConfig = HomeUseCaseProvider.walletUseCase
            val inventoryMapper = DiscoverMapper()
            // isTrackingEnabled() is read once when the view model is created and handed to
            // CookieStore as environmentManager.
            val amsDateFilterUseCase = AmsDateFilterUseCase(
                amsPreferenceStore = AmsDateFilterPreferenceImpl(AppLocator.applicationContext),
                cookieStore = CookieStore(
                    handle = AppLocator.handle,
                    environmentManager = AppLocator.lazyEnvironmentManager.isTrackingEnabled(),
                ),
            )
            val favoritesPreferenceUseCase = HomeUseCaseProvider.getLeanFavoritesPreferenceUseCase
            val countryUseCase = HomeUseCaseProvider.getCountryUseCase
            val currencyUseCase = HomeUseCaseProvider.getCurrencyUseCase
            val familyCartUseCase = HomeUseCaseProvider.getFamilyCartUseCase
            // getHomeRecommendationsUseCase, passed fifth under the name checkoutUseCase.
            val checkoutUseCase = HomeUseCaseProvider.getHomeRecommendationsUseCase
            // This reads the SessionDependencies delegate, so the holder reuses one Braze instance
            // until clear().
            val braze = brazeInstance
            // A new DeviceIdProvider reads the id once per view model creation.
            val deviceId = DeviceIdProvider(AppLocator.handle).getDeviceId()
            // This is fetched per creation, while the companion's ShopAnalyticsTracker keeps the
            // one fetched when the class was initialized.
            val analyticsService = AppDependencies.provideAnalyticsService()
            // This is separate from the AmsAudiencePreferenceImpl wrapped by memberCodePreferences
            // below.
            val personalizationPreferencesStore = AmsAudiencePreferenceImpl(AppLocator.applicationContext)
            val featureFlags = AppDependencies.provideFeatureFlagHelper()
            // This is a second AmsDateFilterUseCase over a new AmsDateFilterPreferenceImpl, built with a
            // null cookie store. It is passed as amsDateFilter, apart from amsDateFilterUseCase.
            val amsDateFilter = AmsDateFilterUseCase(
                amsPreferenceStore = AmsDateFilterPreferenceImpl(AppLocator.applicationContext),
                cookieStore = null,
            )
            val memberCodePreferences = AudiencePreferenceHolder(
                amsAudienceStringPreference = AmsAudiencePreferenceImpl(AppLocator.applicationContext),
            )
            val newRelicClient = AppDependencies.provideNewRelicClient()
            val featurePreferences = AmsMarketingFlagPreferenceImpl(AppLocator.applicationContext)
            val preferencesStore = PersonalizationPreferences(AppLocator.applicationContext)
            val appConfig = AppConfig.getInstance()
            // AppConfig.getInstance() is called again here to get the brand code.
            val productRecommendationFeatureFlag = ProductRecommendationFlagGate(
                featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
                brandPrefix = AppConfig.getInstance().brandCode(),
            )
            // A HomePageFeatureFlagHelper, passed under the name sizeFormatter.
            val sizeFormatter = HomePageFeatureFlagHelper(
                featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
            )
            val amsDivisionUseCase = AmsDivisionUseCase(
                preferencesStore = AmsDivisionPreferenceImpl(AppLocator.applicationContext),
            )
            val personalizationService = AppDependencies.providePersonalizationService()

            // Arguments are positional, so their order must match the constructor. preferenceStore
            // is the companion's ShopAnalyticsTracker, preferencesStore is the PersonalizationPreferences,
            // tracker is a DepartmentService, and featuredCache is a ScrollPositionStore.
            FeaturedShopViewModel(
                useCase,
                productSearchRepository,
                accountUseCase,
                getSignedInStatusUseCase,
                checkoutUseCase,
                featuredContentProvider,
                offersWalletCalculator,
                keyValueLocalContentUseCase,
                shopUseCases,
                preferenceStore,
                checkoutConfig,
                inventoryMapper,
                amsDateFilterUseCase,
                favoritesPreferenceUseCase,
                storeSelectionUseCase,
                countryUseCase,
                currencyUseCase,
                familyCartUseCase,
                tracker,
                featuredCache,
                braze,
                deviceId,
                analyticsService,
                personalizationPreferencesStore,
                featureFlags,
                amsDateFilter,
                memberCodePreferences,
                newRelicClient,
                featurePreferences,
                preferencesStore,
                appConfig,
                productRecommendationFeatureFlag,
                sizeFormatter,
                amsDivisionUseCase,
                personalizationService,
            )
        }
    }.build()

    /**
     * These are created once, when the class is first initialized, and every holder and view model
     * shares them. AppLocator and AppDependencies must already supply a handle, context and
     * analytics service by then.
     */
    companion object {
        // Shared by ProductListMapper as priceRangeBuilder and by ShopUseCases as featureConfig.
        private val featureConfig = PriceRangeBuilder(AppLocator.handle, true)
        private val tracker = DepartmentService(AppLocator.applicationContext)
        // Its scroll state is shared by every FeaturedShopViewModel, since the store is never
        // rebuilt per view model.
        private val featuredCache = ScrollPositionStore(AppLocator.applicationContext)
        private val preferenceStore = ShopAnalyticsTracker(
            AppDependencies.provideAnalyticsService(),
        )
    }
}
