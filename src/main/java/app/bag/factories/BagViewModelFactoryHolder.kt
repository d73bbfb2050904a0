/*
 * Supplies the view model factories for the bag screens and keeps four per-session helpers:
 * encryption, session analytics, bag analytics and shop analytics. Each helper is built on first
 * read through the cached delegate and stored in a nullable field. Every factory that asks for one
 * gets the same instance until clear() empties the fields. Each viewModelFactory property wraps
 * one initializer, which gets its use cases, mappers and flags from HomeUseCaseProvider,
 * MyBagDependencies, AppDependencies and AppLocator when a view model is built. BagViewModel needs
 * a BagSharedViewModel, so the shared one must exist before createBagViewModelFactory is called.
 */
package app.bag.factories

import android.content.Context
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics.AnalyticsService
import baganalytics.AnalyticsTracker
import app.analytics2.BagAnalyticsTracker
import bag2.BagDetailViewModel
import app.bag.checkout.CardPromoMapper
import app.home.featured2.CartMapperRegistry
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory
import com.valvirex.bronga.presentation.home.buy.bag.viewmodel.BagRecommendationsViewModel
import com.valvirex.bronga.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.bronga.presentation.shared.BagSharedViewModel
import com.valvirex.bronga.presentation.shared.BagViewModel
import encryption.EncryptionHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeHelperRegistry
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import presentation.mybag.MyBagUiMapper
import app.session2.PageTracker
import wallet.session.PostLoginMessageViewModel
import promocodes.PromoCodesViewModel
import resources.ResourceProvider
import app.viewmodel2.SessionDependencies
import app.analytics7.ShopAnalyticsTracker
import app.signin.viewmodel.SignInViewModel
import tendershift.MyBagUiMapperTenderShiftOrderSummaryNorthStar
import tendershift.MyBagUiMapperTenderShiftRewardsNorthStar

// Returns the instance held in [backingProperty], creating and storing it on first access.
private inline fun <T, V : Any> cached(
    backingProperty: KMutableProperty0<V?>,
    crossinline create: () -> V,
): ReadOnlyProperty<T, V> = ReadOnlyProperty { _, _ ->
    backingProperty.get() ?: create().also { backingProperty.set(it) }
}

/**
 * Extends SessionDependencies so that clear() can drop this holder's cached helpers and then run
 * the parent's own clearing.
 */
class BagViewModelFactoryHolder : SessionDependencies() {
    /**
     * Backing fields for the cached delegates below. Null means the helper has not been built yet
     * or was dropped by clear(), and the next read of the matching property builds a new one and
     * stores it here.
     */
    private var _encryptionHelper: EncryptionHelper? = null
    private var _sessionEventsAnalytics: PageTracker? = null
    private var _bagEventsAnalytics: AnalyticsTracker? = null
    private var _shopEventsAnalytics: ShopAnalyticsTracker? = null

    /**
     * Built from the application context, which the companion reads from AppLocator only when this
     * property is first read.
     */
    val encryptionHelper: EncryptionHelper by cached(::_encryptionHelper) {
        EncryptionHelper(appContext)
    }
    /**
     * Declared as PageTracker but filled with a SessionProfilePresenter. This property and the two
     * trackers below take the analytics service from the companion's repositoryProvider.
     */
    val sessionEventsAnalytics: PageTracker by cached(::_sessionEventsAnalytics) {
        SessionProfilePresenter(repositoryProvider)
    }
    /**
     * The empty bag, shared cart, bag and bag detail view models all receive this one instance, so
     * their events go through the same tracker until clear().
     */
    val bagEventsAnalytics: AnalyticsTracker by cached(::_bagEventsAnalytics) {
        BagAnalyticsTracker(repositoryProvider)
    }
    val shopEventsAnalytics: ShopAnalyticsTracker by cached(::_shopEventsAnalytics) {
        ShopAnalyticsTracker(repositoryProvider)
    }

    /**
     * Delegates to MyBagDependencies on each call and forwards the optional callback unchanged,
     * including null.
     */
    fun createSavingsCalculator(savingsCalculatorCallback: ((String) -> Unit)?): MyBagUiMapper =
        MyBagDependencies.myBagUiMapper(savingsCalculatorCallback)

    /**
     * Read once, when the holder is constructed. The getter properties below are different: they
     * ask their provider again on every access.
     */
    val resourceProvider: ResourceProvider = AppLocator.handle

    /**
     * The initializer lambda runs when a ViewModelProvider creates the view model, so its
     * dependencies are looked up then and not when this property is set. The view model gets a
     * two-item list: the API key service and the event service.
     */
    val profileFactory = viewModelFactory {
        initializer {
            PostLoginMessageViewModel(
                HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
                listOf(
                    AppDependencies.provideApiKeyService(),
                    AppDependencies.provideEventService()
                )
            )
        }
    }

    /**
     * Fetched from AppDependencies again on each read; this holder does not cache it.
     */
    val bagFeatureFlags: BagFeatureFlagsHelper
        get() = AppDependencies.provideBagFeatureFlagsHelper()

    /**
     * Returns the MyBagUiMapperTenderShiftOrderSummaryNorthStar from MyBagDependencies, which is
     * read again on every access.
     */
    val priceFormatter: MyBagUiMapperTenderShiftOrderSummaryNorthStar
        get() = MyBagDependencies.myBagUiMapperTenderShiftOrderSummaryNorthStar

    val bagRecommendationsFactory = viewModelFactory {
        initializer {
            BagRecommendationsViewModel(
                HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
                MyBagDependencies.shippingBannerWithDynamicAmountTextMapper
            )
        }
    }

    /**
     * Reads the cached bagEventsAnalytics inside the initializer. If no other caller has read it
     * yet, the tracker is built when the first empty bag view model is created.
     */
    val emptyBagFactory = viewModelFactory {
        initializer {
            EmptyBagViewModel(
                AppDependencies.provideFeatureFlagHelper(),
                HomeUseCaseProvider.featuredUseCase,
                HomeUseCaseProvider.favoritesUseCase,
                MyBagDependencies.favoritesDataMapper,
                HomeUseCaseProvider.accountUseCase,
                HomeUseCaseProvider.getRecommendationsUseCase,
                MyBagDependencies.emptyCartRecommendationsUIMapper,
                bagEventsAnalytics,
                AppDependencies.provideSessionServiceManager(),
                AppLocator.accessor.provideOnboardingUseCaseProvider(),
                AppDependencies.provideProductRecommendationFeatureFlagHelper()
            )
        }
    }

    /**
     * Fixes the scenario to PROMO_CODES_MY_BAG, so every view model from this factory runs in that
     * scenario.
     */
    val rewardsFactory = viewModelFactory {
        initializer {
            PromoRewardsViewModel(
                HomeUseCaseProvider.getPromotionDescriptionUseCase,
                MyBagDependencies.promotionDescriptionUIMapper,
                MyBagDependencies.promoRewardsUiMapper,
                PromoRewardsViewModelFactory.Companion.PromoRewardsScenario.PROMO_CODES_MY_BAG,
                AppDependencies.provideFeatureFlagHelper()
            )
        }
    }

    /**
     * upsUseCase is a function call and runs each time this initializer runs. The use cases beside
     * it are property reads.
     */
    val promoCodesFactory = viewModelFactory {
        initializer {
            PromoCodesViewModel(
                HomeUseCaseProvider.afterpayCopyUseCase,
                HomeUseCaseProvider.getCheckoutUseCase,
                HomeUseCaseProvider.shippingInfoUseCase,
                HomeUseCaseProvider.billingInfoUseCase,
                HomeUseCaseProvider.getConversionListUseCase,
                HomeUseCaseProvider.getSavingCalculatorUseCase,
                MyBagDependencies.checkoutParcelableMapper,
                MyBagDependencies.bagTypeParcelableMapper,
                AppDependencies.provideNewRelicClient(),
                HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
                HomeUseCaseProvider.upsUseCase(),
            )
        }
    }

    /**
     * Builds a SignInViewModel and passes it the cached encryptionHelper and
     * sessionEventsAnalytics. Sign-in therefore shares those two objects with every other user of
     * this holder until clear().
     */
    val bagFactory = viewModelFactory {
        initializer {
            SignInViewModel(
                HomeUseCaseProvider.getSignInUrlUseCase,
                HomeUseCaseProvider.guestHeadersUseCase,
                AppDependencies.provideEventService(),
                AppDependencies.provideSessionServiceManager(),
                HomeUseCaseProvider.accountUseCase,
                AppDependencies.providePersonalizationService(),
                HomeUseCaseProvider.valueCenterFlagUseCase,
                HomeUseCaseProvider.signInScopeUseCaseGuest,
                encryptionHelper,
                sessionEventsAnalytics,
                AppDependencies.provideNewRelicClient(),
                HomeUseCaseProvider.walletUseCase,
                AppDependencies.provideAnalyticsService(),
                AppDependencies.provideBeltatoSdk(),
            )
        }
    }

    /**
     * Returns the MyBagUiMapperTenderShiftRewardsNorthStar from MyBagDependencies, which is read
     * again on every access.
     */
    val bagRepository: MyBagUiMapperTenderShiftRewardsNorthStar
        get() = MyBagDependencies.myBagUiMapperTenderShiftRewardsNorthStar

    /**
     * Each call returns a new factory bound to the two given mappers. The view model it makes also
     * gets the cached bagEventsAnalytics and the AppLocator.accessor object itself.
     */
    fun createSharedCartFactory(
        sharedCartDataMapper: CartMapperRegistry,
        cardPromoUiMapper: CardPromoMapper
    ) = viewModelFactory {
        initializer {
            BagSharedViewModel(
                HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
                HomeUseCaseProvider.myBagUseCase,
                HomeUseCaseProvider.signedInStatusUseCase,
                HomeUseCaseProvider.bagSavingCalculatorUseCase,
                HomeUseCaseProvider.leanFavoritesPreferenceUseCase,
                HomeUseCaseProvider.accountUseCase,
                HomeUseCaseProvider.getShoppingCartRecommendationsUseCase,
                HomeUseCaseProvider.myBagEstimatedTotalPreferenceUseCase,
                HomeUseCaseProvider.modifyCartItemUseCase,
                HomeUseCaseProvider.amountForPointsToDollarUseCase,
                HomeUseCaseProvider.pointsConversionUseCase,
                HomeUseCaseProvider.paypalBagButtonUseCase,
                HomeUseCaseProvider.addToCartUseCase,
                HomeUseCaseProvider.cardAcquisitionAmsUseCase,
                HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
                HomeUseCaseProvider.wishlistUseCase,
                AppDependencies.provideWalletFeatureFlagHelper(),
                AppDependencies.provideFeatureFlagHelper(),
                AppDependencies.provideBagFeatureFlagsHelper(),
                AppLocator.accessor,
                AppDependencies.provideNewRelicClient(),
                MyBagDependencies.myBagUiMapperMessageProvider,
                sharedCartDataMapper,
                cardPromoUiMapper,
                HomeHelperRegistry.provideCardPromoAnalytics(),
                bagEventsAnalytics,
                AppDependencies.providePersonalizationPreferences(),
                AppDependencies.provideMergeBagUseCase(),
                AppDependencies.provideProductRecommendationFeatureFlagHelper(),
                AppDependencies.provideSharedFeatureFlagsHelper(),
                HomeUseCaseProvider.productReviewSnippetUseCase,
                AppDependencies.provideBeltatoFeatureFlagsHelper(),
                AppDependencies.providePersonalizationService()
            )
        }
    }

    /**
     * Passes the given shared view model into each BagViewModel, so the caller must create that
     * shared instance first and pass in the one already in use. Both the cached shop tracker and
     * the cached bag tracker go in as well.
     */
    fun createBagViewModelFactory(bagSharedViewModel: BagSharedViewModel) = viewModelFactory {
        initializer {
            BagViewModel(
                HomeUseCaseProvider.getAuthenticationStatusUseCase,
                HomeUseCaseProvider.modifyCartItemUseCase,
                HomeUseCaseProvider.myBagPromoCodesUseCase,
                HomeUseCaseProvider.cardmemberExclusiveItemsBannerStateUseCase,
                HomeUseCaseProvider.outOfStockBannerStateUseCase,
                app.ui.widget.AppConfig.instance,
                AppDependencies.provideBagFeatureFlagsHelper(),
                HomeHelperRegistry.provideEvergreenHelperAnalytics(),
                HomeUseCaseProvider.signedInStatusUseCase,
                HomeUseCaseProvider.getCartMessagesUseCase,
                shopEventsAnalytics,
                MyBagDependencies.redeemingStatusMessageUiMapper,
                MyBagDependencies.myBagUiMapperMessageProvider,
                MyBagDependencies.bannerUIMapper,
                MyBagDependencies.checkoutAnalyticsDetailMapper,
                bagEventsAnalytics,
                bagSharedViewModel,
                AppDependencies.providePersonalizationPreferences()

            )
        }
    }

    /**
     * Needs only the bag feature flags and the cached bag tracker, so it reports through the same
     * tracker as the other bag view models.
     */
    val bagDetailFactory = viewModelFactory {
        initializer {
            BagDetailViewModel(
                AppDependencies.provideBagFeatureFlagsHelper(),
                bagEventsAnalytics
            )
        }
    }

    /**
     * Empties the four cached helpers and then runs the parent's clear. View models already built
     * keep the instances they were given, while later reads of the properties create new ones.
     */
    override fun clear() {
        _encryptionHelper = null
        _sessionEventsAnalytics = null
        _bagEventsAnalytics = null
        _shopEventsAnalytics = null
        super.clear()
    }

    /**
     * Both values are getters, so each access asks AppLocator or AppDependencies again. They are
     * read only inside the cached creators above, that is, on a helper's first build or its first
     * build after clear().
     */
    companion object {
        private val appContext: Context
            get() = AppLocator.applicationContext

        private val repositoryProvider: AnalyticsService
            get() = AppDependencies.provideAnalyticsService()
    }
}
