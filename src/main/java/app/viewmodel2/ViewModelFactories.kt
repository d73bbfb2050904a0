/*
 * Builds one ViewModelProvider.Factory at construction with initializers for three view models,
 * and keeps companion-level caches for objects they share. Each cache is a nullable field plus a
 * lazy holder whose create function reuses the field if set, or else builds an object and stores
 * it. As a result, the view models receive the same preferences and mapper instances until clear
 * runs. clear nulls the fields and installs new lazy holders, so the next get builds fresh
 * objects. Because the caches live in the companion, every ViewModelFactories instance shares
 * them.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.analytics.PdpAnalyticsTracker
import app.analytics.ProductDetailViewModel as PdpAnalyticsViewModel
import app.analytics.ProductDetailAnalytics
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.productdetail.ProductDetailMapper
import brand2.Brand
import cartapi.GetCartApi
import app.prefs.PreviewInventoryAwarePreferences
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.LoyaltyTierViewModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailViewModel
import modelsize.DepartmentService
import app.pdp.ProductDetailUseCase
import app.product.remote.ProductDetailService
import cartapi.AddToCartApi
import cartusecase.SessionHeaders
import favorites.FavoritesService
import favorites.service.FavoritesDataSourceImpl
import product.data.PixleeProductDetailRemoteSource
import product.data.ProductDetailRepositoryImpl
import session.SessionStore

class ViewModelFactories : HomeUseCaseProvider() {

    private val viewModelFactory: ViewModelProvider.Factory

    init {
        // Each initializer lambda runs per creation request, with the CreationExtras as this; none
        // of the create functions read it.
        viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(ProductDetailViewModel::class) {
                createCategoryViewModel(this)
            }
            addInitializer(PdpAnalyticsViewModel::class) {
                createHomeViewModel(this)
            }
            addInitializer(LoyaltyTierViewModel::class) {
                createPdpViewModel(this)
            }
        }.build()
    }

    companion object {
        private var departmentService: DepartmentService? = null
        private var preferences: PreviewInventoryAwarePreferences? = null
        private var accountService: ProductDetailAnalytics? = null
        private var paymentCache: ProductDetailMapper? = null
        private var cartService: GetCartApi? = null
        private var sessionStore: SessionStore? = null
        /**
         * Default lazy is synchronized, so concurrent first reads build the object once. The
         * holders are var so clear can swap them.
         */
        private var lazyDepartmentService = lazy { createDepartmentService() }
        private var lazyPreferences = lazy { createPreferences() }
        private var lazyRepository = lazy { createRepository() }
        private var lazyPaymentCache = lazy { createPaymentCache() }

        /**
         * Returns the cached field if set. Otherwise it builds the service from the application
         * context and stores it, so after clear nulls the field a new one is made.
         */
        private fun createDepartmentService() =
            departmentService ?: DepartmentService(AppLocator.applicationContext).also {
                departmentService = it
            }

        private fun createPreferences() =
            preferences ?: PreviewInventoryAwarePreferences(AppLocator.applicationContext).also {
                preferences = it
            }

        /**
         * The inferred type is ProductDetailAnalytics, the field's type, while a new object is a
         * PdpAnalyticsTracker wrapping the brand manager's analytics service.
         */
        private fun createRepository() =
            accountService ?: PdpAnalyticsTracker(AppLocator.accessor.brandManagerDelegate.getAnalyticsService()).also {
                accountService = it
            }

        private fun createPaymentCache() =
            paymentCache ?: ProductDetailMapper().also {
                paymentCache = it
            }

        /**
         * A fresh view model per request: the Retrofit service proxies and the favorites source
         * are created each time, while the mapper and preferences come from the shared lazy
         * caches.
         */
        private fun createCategoryViewModel(factory: CreationExtras): ProductDetailViewModel {
            val retrofit = AppLocator.accessor.component().retrofit()
            return ProductDetailViewModel(
                productDetailUseCase = ProductDetailUseCase(ProductDetailRepositoryImpl(PixleeProductDetailRemoteSource(
                    retrofit.create(ProductDetailService::class.java), AppDependencies.provideFeatureFlagHelper(), getPreferences()))),
                productDetailMapper = getPaymentCache(),
                mapperOptions = AppDependencies.provideProductDetailFeatureFlagHelper(),
                favoritesSource = FavoritesDataSourceImpl(retrofit.create(FavoritesService::class.java)),
                addToCartApi = retrofit.create(AddToCartApi::class.java),
                brandCode = AppLocator.handle.getBrandCode(),
                favoritesAccountId = { AppLocator.lazyUuidProvider.getUniqueIdentifier() },
                sessionHeaders = SessionHeaders.from(AppDependencies.provideSessionServiceManager()),
            )
        }

        private fun createHomeViewModel(factory: CreationExtras) = PdpAnalyticsViewModel(
            featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
            previewInventoryAwarePreferences = getPreferences()
        )

        private fun createPdpViewModel(factory: CreationExtras) = LoyaltyTierViewModel(
            signedInStatusUseCase = getSignedInStatusUseCase3(),
            walletUseCase = getWalletUseCase3()
        )

        /**
         * Reading value runs the create function only on the first access after load or after
         * clear.
         */
        fun getDepartmentService() = lazyDepartmentService.value
        fun getPreferences() = lazyPreferences.value
        fun getRepository() = lazyRepository.value

        fun getPaymentCache() = lazyPaymentCache.value
    }

    /**
     * Nulling the fields alone is not enough, because an initialized lazy keeps returning its
     * stored value. Replacing the holders makes the next get run its create function, which then
     * sees a null field and builds anew. View models created earlier keep the objects they were
     * given.
     */
    override fun clear() {
        accountService = null
        paymentCache = null
        departmentService = null
        cartService = null
        sessionStore = null
        preferences = null
        lazyDepartmentService = lazy { createDepartmentService() }
        lazyPreferences = lazy { createPreferences() }
        lazyRepository = lazy { createRepository() }
        lazyPaymentCache = lazy { createPaymentCache() }
        super.clear()
    }

    /**
     * Returns the single factory built in init.
     */
    fun getFactory() = viewModelFactory
}
