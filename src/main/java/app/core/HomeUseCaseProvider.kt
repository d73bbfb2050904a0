/*
 * Builds the home, bag and checkout use cases on demand from companion getters, most of them
 * returning a new object on every read. Each remote service comes from api<T>(), which creates a
 * Retrofit proxy from the container AppLocator.accessor hands out at that moment. The bag and
 * checkout use cases share the sessionHeaders lambda rather than a computed map, so the headers
 * are worked out when a request is made, not when the use case is built. Only the two banner-state
 * use cases are kept between reads, and clear() drops them. Shared pieces such as the session
 * service manager, the feature flag helper and the wallet use case come from AppDependencies.
 */
package app.core

import app.brand.BrandUseCase
import app.savings.CardAcquisitionAmsUseCase
import app.savings.FeatureFlagSavingsGate
import app.savings.SavingCalculatorUseCase
import buy.SavingsCalculatorApi
import buy.SavingsCalculatorDataSourceImpl
import checkout.placeorder.CheckoutPlaceOrderDataSourceImpl
import checkout.placeorder.CheckoutPlaceOrderService
import checkoutapi.PointsRedeemApi
import checkoutapi.PointsRedeemDataSourceImpl
import com.valvirex.bronga.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.bronga.domain.home.buy.checkout.CheckoutUPSMessagePreferenceUseCase
import com.valvirex.bronga.domain.home.buy.checkout.RedeemPointsUseCase
import com.valvirex.bronga.domain.home.buy.checkout.review.CheckoutPlaceOrderUseCase
import com.valvirex.bronga.framework.preferences.impl.PreferencesImpl
import dynamic.content.DynamicContentApi
import dynamic.content.DynamicContentRemoteDataSource
import ams.AmsEntityMapper
import amscontent.AmsKeyValueLocalContentUseCase
import cache.LocalCache
import repository.DatabaseRepository
import account.AccountRepositoryImpl as AccountStoreRepository
import account.AccountUseCase
import accountdata.AccountDataMapper
import accountlocal.AccountLocalDataSourceImpl
import app.ams.AmsRepository
import app.ams.AmsService
import app.session2.SessionServiceWrapper
import accountdata.AccountRepositoryImpl
import auth.token.LocalAccessTokenProvider
import auth4.AuthenticationStatusApi
import auth4.AuthenticationStatusCall
import buyusecase.AuthenticationStatusUseCase
import buyusecase.PromoCodesUseCase
import cartusecase.GetCartMessagesUseCase
import cartusecase.ModifyCartItemUseCase
import cartusecase.SessionHeaders
import com.valvirex.bronga.domain.home.buy.cart.CardMemberExclusiveItemsBannerStateUseCase
import com.valvirex.bronga.domain.home.buy.cart.OutOfStockBannerStateUseCase
import cartapi.AddToCartApi
import cartapi.AddToCartDataSourceImpl
import cartapi.CartAdjustmentApi
import cartapi.CartAdjustmentDataSourceImpl
import cartapi.GetCartApi
import cartapi.GetCartDataSourceImpl
import cartapi.RewardPointsCartApi
import cartapi.RewardPointsCartDataSourceImpl
import cartapi.UpdateCartItemApi
import cartapi.UpdateCartItemDataSourceImpl
import com.valvirex.bronga.framework.room.BrongaDatabase
import featured.FeaturedRepositoryImpl
import featured.FeaturedUseCase
import localtoken.LocalAccessTokenUseCase
import signedinrepository.SignedInStatusRepositoryImpl
import query.params.QueryParamParser
import signin.SignedInStatusUseCase
import tokenrepository.LocalAccessTokenRepositoryImpl
import wallet.WalletUseCase
import accelerated.review.UpsUseCase
import app.checkout.domain.BillingInfoUseCase
import app.data.mapper.CartItemDataMapper
import buy.ShippingInfoApi
import buy.ShippingInfoDataSourceImpl
import checkoutapi.CheckoutApi
import checkoutapi.CheckoutDataSourceImpl
import checkoutmapper.CheckoutDataMapper
import checkoutusecase.GetCheckoutUseCase
import payment.BillingInfoApi
import payment.BillingInfoDataSourceImpl
import shippinginfo.ShippingInfoUseCase

/**
 * The use cases of the home, bag and checkout screens. Callers reach them as HomeUseCaseProvider.x;
 * use cases that keep state (banner states) are cached until clear(). Services are created from the
 * app container's retrofit() on each read, like the locator chain's data sources.
 */
abstract class HomeUseCaseProvider : RepositoryRegistry() {

    /**
     * Resets this link's companion first and then hands on to RepositoryRegistry's clear, so one
     * call on the chain drops every link's cached state.
     */
    override fun clear() {
        Companion.clear()
        super.clear()
    }

    companion object {
        /**
         * Null until the first read of cardmemberExclusiveItemsBannerStateUseCase, and set back to
         * null by Companion.clear(), so the next read starts with a fresh banner state.
         */
        private var _cardMemberExclusiveItemsBannerStateUseCase: CardMemberExclusiveItemsBannerStateUseCase? = null
        private var _outOfStockBannerStateUseCase: OutOfStockBannerStateUseCase? = null

        /** The headers that name the shopper's session to the bag and checkout services, read per call. */
        private val sessionHeaders: () -> Map<String, String> =
            { SessionHeaders.from(AppDependencies.provideSessionServiceManager())() }

        /**
         * Reified T gives the class literal at the call site. Each call asks the accessor for the
         * container again and creates a new proxy, so no service is held between reads.
         */
        private inline fun <reified T> api(): T = AppLocator.accessor.getAppContainer2().retrofit().create(T::class.java)

        /**
         * A getter, not a stored value: each access goes through BrongaDatabase.getInstance with
         * the application context.
         */
        private val database: BrongaDatabase get() = BrongaDatabase.getInstance(AppLocator.applicationContext)

        /**
         * Built on every read: the account store over the local database, plus the session service
         * manager wrapped for the account flow.
         */
        val accountUseCase: AccountUseCase
            get() = AccountUseCase(
                AccountStoreRepository(AccountLocalDataSourceImpl(database)),
                SessionServiceWrapper(AppDependencies.provideSessionServiceManager()),
            )
        /**
         * An alias: each read builds a separate AccountUseCase through accountUseCase, so two
         * reads never return the same instance.
         */
        val getAccountUseCase: AccountUseCase get() = accountUseCase

        /** The home feed's content pages, from the content service of the current environment and brand. */
        val featuredUseCase: FeaturedUseCase
            get() = FeaturedUseCase(
                FeaturedRepositoryImpl(
                    AmsRepository(
                        AppLocator.accessor.getAppContainer2().amsRetrofit().create(AmsService::class.java),
                        AppLocator.lazyEnvironmentManager.getEnvironmentName(),
                        AppLocator.handle.getBrandCode(),
                        QueryParamParser(),
                    )
                )
            )
        /**
         * An alias of featuredUseCase, with a new repository and AMS service built on each read.
         */
        val getFeaturedUseCase: FeaturedUseCase get() = featuredUseCase

        /** Signed in only while a local access token is stored and the stored account says so. */
        val signedInStatusUseCase: SignedInStatusUseCase
            get() = SignedInStatusUseCase(
                SignedInStatusRepositoryImpl(AccountRepositoryImpl(database, AccountDataMapper())),
                LocalAccessTokenUseCase(LocalAccessTokenRepositoryImpl(LocalAccessTokenProvider(AppDependencies.provideLocalAccessTokenServiceManager()))),
            )
        /**
         * An alias of signedInStatusUseCase; the token and account repositories are rebuilt on
         * each read.
         */
        val getSignedInStatusUseCase: SignedInStatusUseCase get() = signedInStatusUseCase

        /**
         * Asks the backend, through AuthenticationStatusApi, for the session's authentication
         * status rather than reading local state.
         */
        val getAuthenticationStatusUseCase: AuthenticationStatusUseCase
            get() = AuthenticationStatusUseCase(AuthenticationStatusCall(api<AuthenticationStatusApi>()))

        /**
         * The four cart data sources each get their own proxy from api(). sessionHeaders is passed
         * as a function, so a session change after construction still reaches later requests.
         */
        val modifyCartItemUseCase: ModifyCartItemUseCase
            get() = ModifyCartItemUseCase(
                GetCartDataSourceImpl(api<GetCartApi>()),
                UpdateCartItemDataSourceImpl(api<UpdateCartItemApi>()),
                RewardPointsCartDataSourceImpl(api<RewardPointsCartApi>()),
                AddToCartDataSourceImpl(api<AddToCartApi>()),
                sessionHeaders,
            )

        /**
         * Reads cart messages through the same GetCartApi data source type the bag edits use, with
         * the per-call session headers.
         */
        val getCartMessagesUseCase: GetCartMessagesUseCase
            get() = GetCartMessagesUseCase(GetCartDataSourceImpl(api<GetCartApi>()), sessionHeaders)

        /**
         * The bag's promo codes go through the cart adjustment API; checkoutPromoCodesUseCase uses
         * the same API but adds the checkout mapper.
         */
        val myBagPromoCodesUseCase: PromoCodesUseCase
            get() = PromoCodesUseCase(CartAdjustmentDataSourceImpl(api<CartAdjustmentApi>()), sessionHeaders)

        /** Cached: remembers that the shopper closed the banner until clear(). */
        val cardmemberExclusiveItemsBannerStateUseCase: CardMemberExclusiveItemsBannerStateUseCase
            get() = _cardMemberExclusiveItemsBannerStateUseCase
                ?: CardMemberExclusiveItemsBannerStateUseCase().also { _cardMemberExclusiveItemsBannerStateUseCase = it }

        /**
         * Cached the same way as the card-member banner. The elvis-then-also pattern stores the
         * first instance, and later reads reuse it until clear().
         */
        val outOfStockBannerStateUseCase: OutOfStockBannerStateUseCase
            get() = _outOfStockBannerStateUseCase
                ?: OutOfStockBannerStateUseCase().also { _outOfStockBannerStateUseCase = it }

        /**
         * Delegates to AppDependencies, which keeps one WalletUseCase per app container, so unlike
         * most getters here repeated reads can return the same instance.
         */
        val walletUseCase: WalletUseCase get() = AppDependencies.provideWalletUseCase()

        // The product-detail factories (ViewModelFactories) call these by their getter names.
        fun getSignedInStatusUseCase3(): SignedInStatusUseCase = signedInStatusUseCase
        /**
         * Plain functions with getter-style names that forward to the properties above, so they
         * build the same objects.
         */
        fun getWalletUseCase3(): WalletUseCase = walletUseCase

        /**
         * Only the two banner fields are cached here. The lazy getSignInUrlUseCase and
         * valueCenterFlagUseCase are not reset and keep their first instance.
         */
        fun clear() {
            _cardMemberExclusiveItemsBannerStateUseCase = null
            _outOfStockBannerStateUseCase = null
        }

        /**
         * provideFavoritesUseCase builds a new use case each call, so this and its aliases never
         * share an instance.
         */
        val favoritesUseCase: favorites.FavoritesUseCase get() = AppDependencies.provideFavoritesUseCase()

        /** Recommendations by product, brand or scheme, from both recommendation engines of the current environment. */
        val getRecommendationsUseCase: app.recommendations.ProductRecommendationsUseCase
            get() {
                // The container is read once, so the recommendation engine and the internal engine
                // below are both built from this same container.
                val container = AppLocator.accessor.getAppContainer2()
                // One session service manager feeds both data sources, so both engines see the
                // same session.
                val sessions = AppDependencies.provideSessionServiceManager()
                // The brand code is lowercased before it reaches the recommendation API; an
                // upper-case code from the handle arrives here in lower case.
                return app.recommendations.ProductRecommendationsUseCase(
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
        /** The product page's recommendations (the brand's product schemes), from both recommendation engines of the current environment. */
        val getProductRecommendationsInteractor: app.recommendations2.ProductRecommendationsInteractor
            get() {
                // Reads the container once for both engines, as getRecommendationsUseCase does.
                val container = AppLocator.accessor.getAppContainer2()
                val sessions = AppDependencies.provideSessionServiceManager()
                // Computed once and passed to both the interactor and the API, so the two always
                // use the same lowercased brand prefix.
                val brandPrefix = AppLocator.handle.getBrandCode().lowercase()
                return app.recommendations2.ProductRecommendationsInteractor(brandPrefix,
                    app.recommendations2.ProductRecommendationsRepositoryImpl(
                        app.recommendations2.ProductRecommendationsApi(
                            container.recommendationRetrofit().create(app.product.remote.RecommendationService::class.java),
                            sessions, AppLocator.lazyUuidProvider, brandPrefix
                        ),
                        recommendations.InternalRecommendationsDataSourceImpl(container.retrofit().create(api.purchase.RecommendationApi::class.java), sessions),
                        MapperLocator.productRecommendationsDataMapper
                    )
                )
            }
        /**
         * Reads AMS key/value content from the local database cache, with AmsEntityMapper turning
         * stored rows into content; it makes no network call.
         */
        val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase
            get() = AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(database, AmsEntityMapper())))
        /**
         * A getter-style function that forwards to amsKeyValueLocalContentUseCase.
         */
        fun getAmsKeyValueLocalContentUseCase3(): AmsKeyValueLocalContentUseCase = amsKeyValueLocalContentUseCase
        /** The checkout of the session's bag and where it ships (address, method); built per read. */
        val getCheckoutUseCase: GetCheckoutUseCase
            get() = GetCheckoutUseCase(CheckoutDataSourceImpl(api<CheckoutApi>()), CheckoutDataMapper(CartItemDataMapper()), sessionHeaders)

        /**
         * Pairs the shipping-info source with a checkout source and mapper, so a shipping change
         * can be answered with the mapped checkout.
         */
        val shippingInfoUseCase: ShippingInfoUseCase
            get() = ShippingInfoUseCase(
                ShippingInfoDataSourceImpl(api<ShippingInfoApi>()),
                CheckoutDataSourceImpl(api<CheckoutApi>()),
                CheckoutDataMapper(CartItemDataMapper()),
                sessionHeaders,
            )

        /**
         * Billing changes are mapped through the same CheckoutDataMapper as the checkout reads, so
         * the result has the same shape as getCheckoutUseCase's.
         */
        val billingInfoUseCase: BillingInfoUseCase
            get() = BillingInfoUseCase(BillingInfoDataSourceImpl(api<BillingInfoApi>()), CheckoutDataMapper(CartItemDataMapper()), sessionHeaders)

        /**
         * A function, not a property, but it still builds a new instance per call over the shared
         * flag helper.
         */
        fun upsUseCase(): UpsUseCase = UpsUseCase(AppDependencies.provideFeatureFlagHelper())

        /**
         * Needs both the checkout source, to read the checkout, and the place-order service, to
         * submit it, and both use the same session headers.
         */
        fun checkoutPlaceOrderUseCase(): CheckoutPlaceOrderUseCase =
            CheckoutPlaceOrderUseCase(CheckoutDataSourceImpl(api<CheckoutApi>()), CheckoutPlaceOrderDataSourceImpl(api<CheckoutPlaceOrderService>()), sessionHeaders)

        /**
         * Wraps AppLocator's brand manager delegate; it is rebuilt on each read, but the delegate
         * itself is shared.
         */
        val brandUseCase: BrandUseCase get() = BrandUseCase(AppLocator.brandManagerDelegate)

        /**
         * Redeeming points answers with a checkout, hence the checkout mapper beside the points
         * data source.
         */
        val redeemPointsUseCase: RedeemPointsUseCase
            get() = RedeemPointsUseCase(PointsRedeemDataSourceImpl(api<PointsRedeemApi>()), CheckoutDataMapper(CartItemDataMapper()), sessionHeaders)

        /**
         * The savings gate reads feature flags through the shared helper when it is asked. If no
         * flag back end is set, AppDependencies hands the helper an object whose evaluations fail,
         * and the helper reads them as off.
         */
        val savingCalculatorUseCase: SavingCalculatorUseCase
            get() = SavingCalculatorUseCase(
                SavingsCalculatorDataSourceImpl(api<SavingsCalculatorApi>()),
                FeatureFlagSavingsGate(AppDependencies.provideFeatureFlagHelper()),
                sessionHeaders,
            )

        /**
         * Uses the checkout flag helper, not the savings gate, over the same savings calculator
         * service as savingCalculatorUseCase.
         */
        val cardAcquisitionAmsUseCase: CardAcquisitionAmsUseCase
            get() = CardAcquisitionAmsUseCase(
                AppDependencies.provideCheckoutFeatureFlagsHelper(),
                SavingsCalculatorDataSourceImpl(api<SavingsCalculatorApi>()),
                sessionHeaders,
            )

        /**
         * Card-member exclusive items come from the dynamic content service and are sent without
         * the session headers.
         */
        val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase
            get() = GetCardMemberExclusiveItemsUseCase(DynamicContentRemoteDataSource(api<DynamicContentApi>()))

        /**
         * Keeps the UPS message preference in the app's local preferences, not on the backend.
         */
        fun checkoutUPSMessagePreferenceUseCase(): CheckoutUPSMessagePreferenceUseCase =
            CheckoutUPSMessagePreferenceUseCase(PreferencesImpl(AppLocator.applicationContext))
        /**
         * Both review use cases share RepositoryRegistry's one productReviewsRepository.
         */
        fun getProductReviewsUseCase3(): app.pdp.ProductReviewsUseCase = app.pdp.ProductReviewsUseCase(RepositoryRegistry.productReviewsRepository)
        fun getNextProductReviewsUseCase3(): app.pdp.NextReviewsUseCase = app.pdp.NextReviewsUseCase(RepositoryRegistry.productReviewsRepository)
        /**
         * Takes no dependencies; it converts points to amounts in-process, and
         * GetConversionListUseCase uses it beside the remote tiers.
         */
        val amountForPointsToDollarUseCase: amount.AmountForPointsConversionUseCase
            get() = amount.AmountForPointsConversionUseCase()

        /** The shopper's rewards conversion tiers, from the rewards service with the session's headers. */
        val pointsConversionUseCase: conversion.PointsConversionUseCase
            get() = conversion.PointsConversionUseCase(
                rewards.PointsConversionRepositoryImpl(rewards.PointsConversionDataSourceImpl(api<rewards.PointsConversionApi>())),
                sessionHeaders,
            )

        /**
         * Combines the wallet use case, which may be cached, with a fresh amount converter and a
         * fresh points conversion use case on each read.
         */
        val getConversionListUseCase: com.valvirex.bronga.domain.home.buy.cart.GetConversionListUseCase
            get() = com.valvirex.bronga.domain.home.buy.cart.GetConversionListUseCase(walletUseCase, amountForPointsToDollarUseCase, pointsConversionUseCase)
        /**
         * Country comes from the location preference repository together with ServiceLocator's
         * locationPreference.
         */
        val getCountryUseCase: store.preferences.CountryRepository
            get() = store.preferences.CountryRepository(RepositoryRegistry.locationPreferenceRepository, ServiceLocator.locationPreference)
        /**
         * Store selection goes through RepositoryRegistry's storeRepository; a new service wraps
         * it on each read.
         */
        val getStoreSelectionUseCase: store.selection2.StoreSelectionService
            get() = store.selection2.StoreSelectionService(RepositoryRegistry.storeRepository)
        val getLeanFavoritesPreferenceUseCase: favorites.FavoritesUseCase get() = favoritesUseCase
        /** The model size chosen per brand, kept in the app's "model_size_preferences". */
        val getFamilyCartUseCase: app.brand.CartStore
            get() = app.brand.CartStore(app.brand.BrandRepositoryImpl(AppLocator.applicationContext.getSharedPreferences("model_size_preferences", android.content.Context.MODE_PRIVATE)))
        /** A card number's token from the payment vault, for the card the shopper pays with at checkout. */
        val creditCardVaultEntriesUseCase: usecase.CreditCardVaultEntriesUseCase
            get() = usecase.CreditCardVaultEntriesUseCase(api<usecase.CardTokenApi>(), sessionHeaders)
        /** The model sizes of a category, from the feed's model-toggle value. */
        val getCurrencyUseCase: modelsizes.CurrencyProvider get() = modelsizes.CurrencyProvider()
        /** Recommendations by scheme for the home feed, from both recommendation engines of the current environment. */
        val getHomeRecommendationsUseCase: app.ams.ProductRecommendationsUseCase
            get() {
                val container = AppLocator.accessor.getAppContainer2()
                val sessions = AppDependencies.provideSessionServiceManager()
                return app.ams.ProductRecommendationsUseCase(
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
        /** The bag's reads and changes, over the cart data sources with the session's headers. */
        val myBagUseCase: ModifyCartItemUseCase get() = modifyCartItemUseCase
        /**
         * addToCartUseCase and myBagUseCase are both plain reads of modifyCartItemUseCase, so
         * adding and editing share one implementation.
         */
        val addToCartUseCase: ModifyCartItemUseCase get() = modifyCartItemUseCase
        val bagSavingCalculatorUseCase: SavingCalculatorUseCase get() = savingCalculatorUseCase
        val leanFavoritesPreferenceUseCase: favorites.FavoritesUseCase get() = favoritesUseCase
        val wishlistUseCase: favorites.FavoritesUseCase get() = favoritesUseCase
        /**
         * The bag's recommendations are the same getRecommendationsUseCase, so they come from the
         * same two engines.
         */
        val getShoppingCartRecommendationsUseCase: app.recommendations.ProductRecommendationsUseCase get() = getRecommendationsUseCase
        /** Whether the bag's estimated total is shown opened, kept in the app's "my_bag_preferences". */
        val myBagEstimatedTotalPreferenceUseCase: com.valvirex.bronga.domain.home.buy.cart.MyBagEstimatedTotalPreferenceRepository
            get() = cart.MyBagEstimatedTotalPreferenceRepositoryImpl(AppLocator.applicationContext.getSharedPreferences("my_bag_preferences", android.content.Context.MODE_PRIVATE))
        /**
         * The PayPal bag button is decided by the shared feature flags helper.
         */
        val paypalBagButtonUseCase: cartusecase.PaypalBagButtonUseCase
            get() = cartusecase.PaypalBagButtonUseCase(AppDependencies.provideSharedFeatureFlagsHelper())
        /**
         * The review snippet reads the same productReviewsRepository as the full review lists.
         */
        val productReviewSnippetUseCase: app.pdp.ReviewSnippetUseCase
            get() = app.pdp.ReviewSnippetUseCase(RepositoryRegistry.productReviewsRepository)
        /** A promotion's description by id, from the promotions service (cached by the HTTP cache). */
        val getPromotionDescriptionUseCase: usecase.GetPromotionDescriptionUseCase
            get() = usecase.GetPromotionDescriptionUseCase(RepositoryRegistry.promotionDescriptionRepository)
        val getSavingCalculatorUseCase: SavingCalculatorUseCase get() = savingCalculatorUseCase
        /**
         * Afterpay copy depends only on feature flags, read through the shared helper.
         */
        val afterpayCopyUseCase: afterpay.AfterpayCopyUseCase
            get() = afterpay.AfterpayCopyUseCase(AppDependencies.provideFeatureFlagHelper())
        /** The guest sign-in page: the environment's authorize page (on its https sign-in base) with the app's client settings; one instance keeps the state of the sign-in under way. */
        val getSignInUrlUseCase: signinurl.SignInUrlUseCase by lazy {
            // Built once by lazy, but every field below is a getter, so each read recomputes it
            // from the current environment manager and resources.
            signinurl.SignInUrlUseCase(object : app.signin.SignInUrlConfig {
                // Plain string concatenation: no separator is added, so signInBaseUrl() must
                // already end where "authorize?flow=guest" can follow directly.
                override val baseUrl: String get() = AppLocator.lazyEnvironmentManager.signInBaseUrl() + "authorize?flow=guest"
                // The redirect comes from the web sign-in resource, while the client id, market
                // and scope reuse the auth_ resources that the auth service setup also reads.
                override val redirectUri: String get() = AppLocator.applicationContext.getString(com.valvirex.bronga.R.string.sign_in_web_redirect_uri)
                override val clientId: String get() = AppLocator.applicationContext.getString(com.valvirex.bronga.R.string.auth_client_id)
                override val product: String get() = AppLocator.applicationContext.getString(com.valvirex.bronga.R.string.auth_brand_market)
                override val scope: String get() = AppLocator.applicationContext.getString(com.valvirex.bronga.R.string.auth_scope)
            })
        }
        /**
         * Gives guest flows headers from the session service manager; AppDependencies rebuilds
         * that manager when the container changes.
         */
        val guestHeadersUseCase: headers.HeadersUseCase get() = headers.HeadersUseCase(AppDependencies.provideSessionServiceManager())
        /**
         * Built once for the process and never reset by clear().
         */
        val valueCenterFlagUseCase: valuecenter.ValueCenterFlagUseCase by lazy { valuecenter.ValueCenterFlagUseCase() }
        val signInScopeUseCaseGuest: app.signin2.SignInScopeUseCase
            get() = app.signin2.SignInScopeUseCase(RepositoryRegistry.signInScopeRepositoryGuest)
        /**
         * Checkout promo codes answer with a checkout, hence the mapper; the bag's
         * myBagPromoCodesUseCase goes without it.
         */
        val checkoutPromoCodesUseCase: promocodes.PromoCodesUseCase
            get() = promocodes.PromoCodesUseCase(CartAdjustmentDataSourceImpl(api<CartAdjustmentApi>()), CheckoutDataMapper(CartItemDataMapper()), sessionHeaders)
        /**
         * Multi-tender offers come from RepositoryRegistry's shared repository, with session
         * headers read per call.
         */
        val offersUseCase: offers.OffersUseCase
            get() = offers.OffersUseCase(RepositoryRegistry.multiTenderOffersRepository, sessionHeaders)
    }
}
