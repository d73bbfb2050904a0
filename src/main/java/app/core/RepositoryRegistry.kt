/*
 * Builds each repository the app uses on first request and caches it, wiring it to data sources
 * from ServiceLocator, mappers from MapperLocator, or preference objects named directly. Every
 * public property in the companion object is a ReadOnlyProperty whose getter returns its private
 * nullable backing field when that field is set, and otherwise constructs the implementation,
 * stores it and returns it. Because the properties and fields live in the companion, every
 * instance and subclass of this abstract class shares one cache. Calling clear() on any instance
 * sets all forty backing fields to null and then runs ServiceLocator's clear(). After that, the
 * next read of each property builds a new repository from whatever its dependencies return at that
 * moment.
 */
package app.core

import tokenrepository.LocalAccessTokenRepositoryImpl
import account.AccountRepositoryImpl
import account.SignedInStatusRepositoryImpl
import buy.AuthenticationStatusRepositoryImpl
import buy.CartRepositoryImpl
import buy.CustomerServiceContactRepositoryImpl
import shippingdata.ShippingInfoRepositoryImpl
import cardpromo.SavingsCalculatorRepositoryImpl
import cart.MyBagEstimatedTotalPreferenceRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.CheckoutUPSMessagePreferenceRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.RedeemPointsRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderRepositoryImpl
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressRepositoryImpl
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository
import favorites.FavoritesRepository as LeanFavoritesPreferenceRepository
import com.valvirex.bronga.domain.home.browse.shop.featured.FeaturedRepository
import com.valvirex.bronga.domain.home.buy.AuthenticationStatusRepository
import com.valvirex.bronga.domain.home.buy.cardpromo.SavingsCalculatorRepository
import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.MyBagEstimatedTotalPreferenceRepository
import com.valvirex.bronga.domain.home.buy.checkout.CheckoutRepository
import com.valvirex.bronga.domain.home.buy.checkout.CheckoutUPSMessagePreferenceRepository
import com.valvirex.bronga.domain.home.buy.checkout.RedeemPointsRepository
import com.valvirex.bronga.domain.home.buy.checkout.delivery.ShippingInfoRepository
import com.valvirex.bronga.domain.home.buy.checkout.payment.BillingInfoRepository
import com.valvirex.bronga.domain.home.buy.checkout.payment.VaultEntriesRepository
import com.valvirex.bronga.domain.home.buy.checkout.review.CheckoutPlaceOrderRepository
import repository.PromotionDescriptionRepository
import com.valvirex.bronga.domain.home.profile.account.AccountRepository
import com.valvirex.bronga.domain.home.profile.account.SignedInStatusRepository
import shipping.ShippingAddressRepository
import com.valvirex.bronga.domain.home.profile.account.customer.FeedbackRepository
import app.accountsecurity.AccountSecurityDevicesRepository
import app.home.myorders2.MyOrdersRepository
import app.payment.methods.PaymentMethodsRepository
import headless.PaymentMethodsHeadlessRepository
import com.valvirex.bronga.domain.home.profile.account.store.locator.LocationPreferenceRepository
import com.valvirex.bronga.domain.home.profile.wallet.offers.MultiTenderOffersRepository
import store.selection2.StoreRepository
import com.valvirex.bronga.domain.home.shared.buy.CustomerServiceContactRepository
import com.valvirex.bronga.domain.home.shared.rewards.PointsConversionRepository
import app.flags.NotificationsRepository
import com.valvirex.bronga.domain.session.lannotra.EmailLookupRepository
import com.valvirex.bronga.domain.session.otp.OtpResetPasswordRepository
import repository.SignInScopeRepository
import app.password.RecoverPasswordService
import registration.RegistrationRepository
import token.LocalAccessTokenRepository
import app.launch.OnboardingStateRepository
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository.ProductReviewsRepository
import com.valvirex.bronga.framework.home.browse.shop.favorites.service.FavoritesRepository
import com.valvirex.bronga.framework.home.browse.shop.favorites.service.FavoritesRepositoryImpl
import favorites.UnavailableFavoritesPreferenceRepositoryImpl
import customer.FeedbackRepositoryImpl
import devices.AccountSecurityRemoteDevicesRepositoryImpl
import lannotra.EmailLookupRepositoryImpl
import favorites.LeanFavoritesRepositoryImpl
import featured.FeaturedRepositoryImpl
import headless.PaymentMethodsHeadlessRepositoryImpl
import myorders.data.MyOrdersRepository as MyOrdersRepositoryImpl
import notifications.NotificationsPreference
import app.wallet.offers.MultiTenderOffersRepository as MultiTenderOffersRepositoryImpl
import otp.OtpResetPasswordRepositoryImpl
import payment.PaymentMethodsRepositoryImpl
import promotion.description.PromotionDescriptionRepositoryImpl
import app.recommendations2.ProductRecommendationsRepositoryImpl
import recoverpassword.RecoverPasswordRepository
import data.account.register.AccountRegistrationRepository
import product.data.ProductReviewsRepositoryImpl
import rewards.PointsConversionRepositoryImpl
import signin.scope.SignInScopeRepositoryImpl
import store.LocationPreferenceRepositoryImpl
import store.StoreRepositoryImpl
import app.launch2.OnboardingStateRepository as OnboardingStateRepositoryImpl
import kotlin.properties.ReadOnlyProperty

/**
 * Being abstract, the class is never instantiated directly; its one instance member, clear(),
 * works on the static cache in the companion, and the properties can be read through the class
 * name without an instance.
 */
abstract class RepositoryRegistry : ServiceLocator() {
    /**
     * The companion object exists once per class loader, so each caller gets the same cached
     * repository object whichever RepositoryRegistry subclass it reaches the property through.
     */
    companion object {
        // Each repository is created on first access and cached until clear() resets it.
        val accountRepository by ReadOnlyProperty<Any?, AccountRepository> { _, _ ->
            _accountRepository ?: AccountRepositoryImpl(ServiceLocator.accountLocalDataSource).also { _accountRepository = it }
        }
        /**
         * The elvis operator returns the cached field whenever it is non-null; only when it is
         * null does the right side run, and also{} stores the new object before it is returned, so
         * the constructor runs once per clear() cycle.
         */
        val accountSecurityRemoteDevicesRepository by ReadOnlyProperty<Any?, AccountSecurityDevicesRepository> { _, _ ->
            _accountSecurityRemoteDevicesRepository
                ?: AccountSecurityRemoteDevicesRepositoryImpl(
                    ServiceLocator.accountSecurityRemoteDevicesDataSource
                ).also { _accountSecurityRemoteDevicesRepository = it }
        }

        /**
         * The data source is read from ServiceLocator only at build time, so a cached repository
         * keeps the object it was handed then; it is handed a new one only after clear() forces a
         * rebuild.
         */
        val authenticationStatusRepository by ReadOnlyProperty<Any?, AuthenticationStatusRepository> { _, _ ->
            _authenticationStatusRepository ?: AuthenticationStatusRepositoryImpl(
                ServiceLocator.authenticationStatusDataSource
            ).also { _authenticationStatusRepository = it }
        }
        /**
         * Billing, checkout, shipping info and points redeem all read
         * MapperLocator.checkoutDataMapper. Any change to that mapper affects all four
         * repositories the next time they are built.
         */
        val billingInfoRepository by ReadOnlyProperty<Any?, BillingInfoRepository> { _, _ ->
            _billingInfoRepository ?: BillingInfoRepositoryImpl(
                ServiceLocator.billingInfoDataSource,
                MapperLocator.checkoutAddressBodyMapper,
                MapperLocator.checkoutCardBodyMapper,
                MapperLocator.checkoutDataMapper
            ).also { _billingInfoRepository = it }
        }
        /**
         * Five data sources (get, add, update, adjustment and reward points) plus myBagDataMapper
         * are passed by position. Their order must stay in step with the CartRepositoryImpl
         * constructor, and all six are read from the locators at the moment of first access.
         */
        val cartRepository by ReadOnlyProperty<Any?, CartRepository> { _, _ ->
            _cartRepository ?: CartRepositoryImpl(
                ServiceLocator.getCartDataSource,
                ServiceLocator.addToCartDataSource,
                ServiceLocator.updateCartItemDataSource,
                ServiceLocator.cartAdjustmentDataSource,
                ServiceLocator.rewardPointsCartDataSource,
                MapperLocator.myBagDataMapper
            ).also { _cartRepository = it }
        }
        /**
         * This is the smallest checkout wiring, just a data source and the shared checkout mapper.
         * Billing adds the address and card body mappers, and shipping info adds only the address
         * body mapper.
         */
        val checkoutRepository by ReadOnlyProperty<Any?, CheckoutRepository> { _, _ ->
            _checkoutRepository ?: CheckoutRepositoryImpl(
                ServiceLocator.checkoutDataSource, MapperLocator.checkoutDataMapper
            ).also { _checkoutRepository = it }
        }
        /**
         * The phone number source comes first and the email source second; both are read from
         * ServiceLocator only when this repository is built.
         */
        val customerServiceContactRepository by ReadOnlyProperty<Any?, CustomerServiceContactRepository> { _, _ ->
            _customerServiceContactRepository ?: CustomerServiceContactRepositoryImpl(
                ServiceLocator.phoneNumberDataSource, ServiceLocator.emailDataSource
            ).also { _customerServiceContactRepository = it }
        }
        /**
         * ServiceLocator.emailLookupDataSource also feeds otpResetPasswordRepository, so both
         * repositories use one data source object whenever ServiceLocator returns the same
         * instance on both reads. Each is still cached and rebuilt on its own.
         */
        val emailLookupRepository by ReadOnlyProperty<Any?, EmailLookupRepository> { _, _ ->
            _emailLookupRepository ?: EmailLookupRepositoryImpl(
                ServiceLocator.emailLookupDataSource
            ).also { _emailLookupRepository = it }
        }
        /**
         * This FavoritesRepository is the framework-level type; the favorites package's
         * FavoritesRepository is imported under the alias LeanFavoritesPreferenceRepository so
         * both can coexist here. featureFlagHelper.mergeBagUseCasePropertyV2 is evaluated only
         * when the repository is built, so the value handed to the constructor stays with the
         * cached instance until clear().
         */
        val favoritesRepository by ReadOnlyProperty<Any?, FavoritesRepository> { _, _ ->
            _favoritesRepository ?: FavoritesRepositoryImpl(
                ServiceLocator.favoritesDataSource,
                featureFlagHelper.mergeBagUseCasePropertyV2
            ).also { _favoritesRepository = it }
        }
        /**
         * If a constructor throws, also{} never runs and the backing field stays null, so the next
         * read of this or any other property simply tries to build it again.
         */
        val featuredRepository by ReadOnlyProperty<Any?, FeaturedRepository> { _, _ ->
            _featuredRepository ?: FeaturedRepositoryImpl(
                ServiceLocator.featuredDataSource
            ).also { _featuredRepository = it }
        }
        /**
         * The property is typed as the FeedbackRepository interface, so replacing
         * FeedbackRepositoryImpl with another class means changing only this constructor call and
         * its import.
         */
        val feedbackRepository by ReadOnlyProperty<Any?, FeedbackRepository> { _, _ ->
            _feedbackRepository ?: FeedbackRepositoryImpl(
                ServiceLocator.feedBackDataSource
            ).also { _feedbackRepository = it }
        }
        /**
         * The property name and its backing field name differ; _leanFavoritesPreferenceRepository
         * is the field that clear() resets. The repository is built from the unqualified
         * leanFavoritesPreference object rather than from a ServiceLocator data source.
         */
        val leanFavoritesRepository by ReadOnlyProperty<Any?, LeanFavoritesPreferenceRepository> { _, _ ->
            _leanFavoritesPreferenceRepository
                ?: LeanFavoritesRepositoryImpl(leanFavoritesPreference)
                    .also { _leanFavoritesPreferenceRepository = it }
        }
        /**
         * Clearing only nulls the field. After clear(), the next read builds a new
         * LocalAccessTokenRepositoryImpl, while code still holding the old reference keeps using
         * the old object.
         */
        val localAccessTokenRepository by ReadOnlyProperty<Any?, LocalAccessTokenRepository> { _, _ ->
            _localAccessTokenRepository
                ?: LocalAccessTokenRepositoryImpl(
                    ServiceLocator.localAccessTokenDataSource
                ).also { _localAccessTokenRepository = it }
        }
        /**
         * The locationPreference object is passed first and ServiceLocator.privacyPolicyDataSource
         * second; the constructor mixes a preference with a data source.
         */
        val locationPreferenceRepository by ReadOnlyProperty<Any?, LocationPreferenceRepository> { _, _ ->
            _locationPreferenceRepository
                ?: LocationPreferenceRepositoryImpl(
                    locationPreference,
                    ServiceLocator.privacyPolicyDataSource
                ).also { _locationPreferenceRepository = it }
        }
        /**
         * MultiTenderOffersRepositoryImpl is an import alias for
         * app.wallet.offers.MultiTenderOffersRepository. It must implement the domain
         * MultiTenderOffersRepository declared as this property's type for the assignment to
         * compile.
         */
        val multiTenderOffersRepository by ReadOnlyProperty<Any?, MultiTenderOffersRepository> { _, _ ->
            _multiTenderOffersRepository
                ?: MultiTenderOffersRepositoryImpl(
                    ServiceLocator.multiTenderOffersDataSource
                ).also { _multiTenderOffersRepository = it }
        }
        /**
         * It is built from the myBagEstimatedTotalPreference object alone, with no data source or
         * mapper involved.
         */
        val myBagEstimatedTotalPreferenceRepository by ReadOnlyProperty<Any?, MyBagEstimatedTotalPreferenceRepository> { _, _ ->
            _myBagEstimatedTotalPreferenceRepository
                ?: MyBagEstimatedTotalPreferenceRepositoryImpl(myBagEstimatedTotalPreference)
                    .also { _myBagEstimatedTotalPreferenceRepository = it }
        }
        /**
         * MyOrdersRepositoryImpl is an alias for myorders.data.MyOrdersRepository. It takes one
         * data source, then the order details mapper, then the order tracking mapper, in that
         * order.
         */
        val myOrdersRepository by ReadOnlyProperty<Any?, MyOrdersRepository> { _, _ ->
            _myOrdersRepository
                ?: MyOrdersRepositoryImpl(
                    ServiceLocator.myOrdersDataSource,
                    MapperLocator.myOrderDetailsDataMapper,
                    MapperLocator.myOrderTrackingDataMapper
                ).also { _myOrdersRepository = it }
        }
        /**
         * It takes emailLookupDataSource as its second argument, the same locator property behind
         * emailLookupRepository, so a change to how that source is provided affects both
         * repositories.
         */
        val otpResetPasswordRepository by ReadOnlyProperty<Any?, OtpResetPasswordRepository> { _, _ ->
            _otpResetPasswordRepository
                ?: OtpResetPasswordRepositoryImpl(
                    ServiceLocator.otpResetPasswordDataSource,
                    ServiceLocator.emailLookupDataSource
                ).also { _otpResetPasswordRepository = it }
        }
        /**
         * This is kept apart from paymentMethodsRepository, with its own data source, backing
         * field and cache entry, so reading one never builds the other.
         */
        val paymentMethodsHeadlessRepository by ReadOnlyProperty<Any?, PaymentMethodsHeadlessRepository> { _, _ ->
            _paymentMethodsHeadlessRepository
                ?: PaymentMethodsHeadlessRepositoryImpl(
                    ServiceLocator.paymentMethodsHeadlessDataSource
                ).also { _paymentMethodsHeadlessRepository = it }
        }
        /**
         * Like the headless variant, it is reset in clear(), and the two are then rebuilt
         * independently on their next reads.
         */
        val paymentMethodsRepository by ReadOnlyProperty<Any?, PaymentMethodsRepository> { _, _ ->
            _paymentMethodsRepository
                ?: PaymentMethodsRepositoryImpl(
                    ServiceLocator.paymentMethodsDataSource
                ).also { _paymentMethodsRepository = it }
        }
        /**
         * It is built from pointsConversionDataSource alone. It is separate from
         * pointsRedeemRepository, which uses a different data source plus the shared checkout data
         * mapper.
         */
        val pointsConversionRepository by ReadOnlyProperty<Any?, PointsConversionRepository> { _, _ ->
            _pointsConversionRepository
                ?: PointsConversionRepositoryImpl(
                    ServiceLocator.pointsConversionDataSource
                ).also { _pointsConversionRepository = it }
        }
        /**
         * productRecommendationDataSource comes first, productInternalRecommendationDataSource
         * second, then the mapper. If the two sources share a type, swapping them would still
         * compile, so keep this order matched to the constructor.
         */
        val productRecommendationsRepository by ReadOnlyProperty<Any?, ProductRecommendationsRepository> { _, _ ->
            _productRecommendationsRepository ?: ProductRecommendationsRepositoryImpl(
                ServiceLocator.productRecommendationDataSource,
                ServiceLocator.productInternalRecommendationDataSource,
                MapperLocator.productRecommendationsDataMapper
            ).also { _productRecommendationsRepository = it }
        }
        /**
         * ServiceLocator.powerReviewDataSource is the only review source this implementation
         * receives.
         */
        val productReviewsRepository by ReadOnlyProperty<Any?, ProductReviewsRepository> { _, _ ->
            _productReviewsRepository
                ?: ProductReviewsRepositoryImpl(
                    ServiceLocator.powerReviewDataSource
                ).also { _productReviewsRepository = it }
        }
        /**
         * Its interface is imported from the repository package, not from the domain packages most
         * other property types here come from.
         */
        val promotionDescriptionRepository by ReadOnlyProperty<Any?, PromotionDescriptionRepository> { _, _ ->
            _promotionDescriptionRepository
                ?: PromotionDescriptionRepositoryImpl(
                    ServiceLocator.promotionDescriptionDataSource
                ).also { _promotionDescriptionRepository = it }
        }
        /**
         * The property, its type and its implementation carry different names. The value is a
         * NotificationsPreference built from notificationsInfo and exposed as
         * NotificationsRepository, so NotificationsPreference must implement that interface.
         */
        val pushNotificationMessageRepository by ReadOnlyProperty<Any?, NotificationsRepository> { _, _ ->
            _pushNotificationMessageRepository
                ?: NotificationsPreference(notificationsInfo)
                    .also { _pushNotificationMessageRepository = it }
        }
        /**
         * It is exposed as RecoverPasswordService, although the class built here is
         * RecoverPasswordRepository, taking recoverPasswordDataSource.
         */
        val recoverPasswordRepository by ReadOnlyProperty<Any?, RecoverPasswordService> { _, _ ->
            _recoverPasswordRepository ?: RecoverPasswordRepository(
                ServiceLocator.recoverPasswordDataSource
            ).also { _recoverPasswordRepository = it }
        }
        /**
         * RegistrationRepository is satisfied here by AccountRegistrationRepository, built from
         * registerAccountDataSource.
         */
        val registerAccountRepository by ReadOnlyProperty<Any?, RegistrationRepository> { _, _ ->
            _registerAccountRepository ?: AccountRegistrationRepository(
                ServiceLocator.registerAccountDataSource
            ).also { _registerAccountRepository = it }
        }
        /**
         * It is built from savingsCalculatorDataSource alone and cached like the rest until
         * clear().
         */
        val savingsCalculatorRepository by ReadOnlyProperty<Any?, SavingsCalculatorRepository> { _, _ ->
            _savingsCalculatorRepository
                ?: SavingsCalculatorRepositoryImpl(
                    ServiceLocator.savingsCalculatorDataSource
                ).also { _savingsCalculatorRepository = it }
        }
        /**
         * It uses its own shippingAddressDataMapper, not the checkout mappers that
         * shippingInfoRepository receives.
         */
        val shippingAddressRepository by ReadOnlyProperty<Any?, ShippingAddressRepository> { _, _ ->
            _ShippingAddressRepository ?: ShippingAddressRepositoryImpl(
                ServiceLocator.shippingAddressDataSource, MapperLocator.shippingAddressDataMapper
            ).also { _ShippingAddressRepository = it }
        }
        /**
         * It shares checkoutAddressBodyMapper with billingInfoRepository but does not take the
         * card body mapper that billing adds.
         */
        val shippingInfoRepository by ReadOnlyProperty<Any?, ShippingInfoRepository> { _, _ ->
            _shippingInfoRepository ?: ShippingInfoRepositoryImpl(
                ServiceLocator.shippingInfoDataSource,
                MapperLocator.checkoutAddressBodyMapper,
                MapperLocator.checkoutDataMapper
            ).also { _shippingInfoRepository = it }
        }
        /**
         * It reads the same accountLocalDataSource as accountRepository, so both work over one
         * local account source whenever ServiceLocator returns the same object. Each is still
         * cached and cleared on its own.
         */
        val signedInStatusRepository by ReadOnlyProperty<Any?, SignedInStatusRepository> { _, _ ->
            _signedInStatusRepository
                ?: SignedInStatusRepositoryImpl(
                    ServiceLocator.accountLocalDataSource
                ).also { _signedInStatusRepository = it }
        }
        /**
         * The guest and legacy properties are two separately cached SignInScopeRepositoryImpl
         * instances. Both receive signInScopeNativeDataSource first and differ only in the second
         * source, which here is guestSignInScopeDataSource.
         */
        val signInScopeRepositoryGuest by ReadOnlyProperty<Any?, SignInScopeRepository> { _, _ ->
            _signInScopeRepositoryGuest ?: SignInScopeRepositoryImpl(
                ServiceLocator.signInScopeNativeDataSource, ServiceLocator.guestSignInScopeDataSource
            ).also { _signInScopeRepositoryGuest = it }
        }
        /**
         * This uses the same class and first argument as the guest variant, with
         * signInScopeLegacyDataSource second, so callers choose the behaviour by which property
         * they read.
         */
        val signInScopeRepositoryLegacy by ReadOnlyProperty<Any?, SignInScopeRepository> { _, _ ->
            _signInScopeRepositoryLegacy ?: SignInScopeRepositoryImpl(
                ServiceLocator.signInScopeNativeDataSource, ServiceLocator.signInScopeLegacyDataSource
            ).also { _signInScopeRepositoryLegacy = it }
        }
        /**
         * A remote store source, a local store source and storeDTOMapper are passed in that order,
         * all read from the locators at build time.
         */
        val storeRepository by ReadOnlyProperty<Any?, StoreRepository> { _, _ ->
            _storeRepository ?: StoreRepositoryImpl(
                ServiceLocator.storeRemoteDataSource,
                ServiceLocator.storeLocalDataSource,
                MapperLocator.storeDTOMapper
            ).also { _storeRepository = it }
        }
        /**
         * Unlike every other property here, its declared type and backing field are the concrete
         * UnavailableFavoritesPreferenceRepositoryImpl rather than an interface, so callers can
         * reach any public member of that class.
         */
        val unavailableFavoritesPreferenceRepository by ReadOnlyProperty<Any?, UnavailableFavoritesPreferenceRepositoryImpl> { _, _ ->
            _unavailableFavoritesPreferenceRepository
                ?: UnavailableFavoritesPreferenceRepositoryImpl(
                    unavailableFavoritesPreference
                ).also { _unavailableFavoritesPreferenceRepository = it }
        }
        /**
         * It takes vaultEntriesDataSource and vaultEntryDataMapper, in that order.
         */
        val vaultEntriesRepository by ReadOnlyProperty<Any?, VaultEntriesRepository> { _, _ ->
            _vaultEntriesRepository ?: VaultEntriesRepositoryImpl(
                ServiceLocator.vaultEntriesDataSource,
                MapperLocator.vaultEntryDataMapper
            ).also { _vaultEntriesRepository = it }
        }
        /**
         * OnboardingStateRepositoryImpl aliases app.launch2.OnboardingStateRepository, while the
         * property type is app.launch.OnboardingStateRepository. The aliased class must implement
         * the latter for this to compile.
         */
        val onboardingStateRepository by ReadOnlyProperty<Any?, OnboardingStateRepository> { _, _ ->
            _onboardingStateRepository ?: OnboardingStateRepositoryImpl(
                onboardingStatePreference
            ).also { _onboardingStateRepository = it }
        }
        /**
         * It uses checkoutPlaceOrderMapper rather than the shared checkoutDataMapper, so changes
         * to the latter never reach this repository's construction.
         */
        val checkoutPlaceOrderRepository by ReadOnlyProperty<Any?, CheckoutPlaceOrderRepository> { _, _ ->
            _checkoutPlaceOrderRepository ?: CheckoutPlaceOrderRepositoryImpl(
                ServiceLocator.checkoutPlaceOrderDataSource,
                MapperLocator.checkoutPlaceOrderMapper
            ).also { _checkoutPlaceOrderRepository = it }
        }
        /**
         * This is the fourth repository handed checkoutDataMapper, and it is paired here with
         * pointsRedeemDataSource.
         */
        val pointsRedeemRepository by ReadOnlyProperty<Any?, RedeemPointsRepository> { _, _ ->
            _pointsRedeemRepository
                ?: RedeemPointsRepositoryImpl(
                    ServiceLocator.pointsRedeemDataSource,
                    MapperLocator.checkoutDataMapper
                ).also { _pointsRedeemRepository = it }
        }
        /**
         * It is built from the checkoutUPSMessagePreference object alone, like the other
         * preference-backed entries.
         */
        val checkoutUPSMessagePreferenceRepository by ReadOnlyProperty<Any?, CheckoutUPSMessagePreferenceRepository> { _, _ ->
            _checkoutUPSMessagePreferenceRepository
                ?: CheckoutUPSMessagePreferenceRepositoryImpl(
                    checkoutUPSMessagePreference
                ).also { _checkoutUPSMessagePreferenceRepository = it }
        }

        /**
         * There is one backing field per public property above. Null means the repository has not
         * been built yet or was dropped by clear(). Being private, they are written only by the
         * getters above and by clear() below.
         */
        private var _accountRepository: AccountRepository? = null
        private var _accountSecurityRemoteDevicesRepository: AccountSecurityDevicesRepository? = null
        private var _authenticationStatusRepository: AuthenticationStatusRepository? = null
        private var _billingInfoRepository: BillingInfoRepository? = null
        private var _cartRepository: CartRepository? = null
        private var _checkoutRepository: CheckoutRepository? = null
        private var _customerServiceContactRepository: CustomerServiceContactRepository? = null
        private var _emailLookupRepository: EmailLookupRepository? = null
        private var _favoritesRepository: FavoritesRepository? = null
        private var _featuredRepository: FeaturedRepository? = null
        private var _feedbackRepository: FeedbackRepository? = null
        private var _leanFavoritesPreferenceRepository: LeanFavoritesPreferenceRepository? = null
        private var _localAccessTokenRepository: LocalAccessTokenRepository? = null
        private var _locationPreferenceRepository: LocationPreferenceRepository? = null
        private var _multiTenderOffersRepository: MultiTenderOffersRepository? = null
        private var _myBagEstimatedTotalPreferenceRepository: MyBagEstimatedTotalPreferenceRepository? = null
        private var _myOrdersRepository: MyOrdersRepository? = null
        private var _otpResetPasswordRepository: OtpResetPasswordRepository? = null
        private var _paymentMethodsHeadlessRepository: PaymentMethodsHeadlessRepository? = null
        private var _paymentMethodsRepository: PaymentMethodsRepository? = null
        private var _pointsConversionRepository: PointsConversionRepository? = null
        private var _productRecommendationsRepository: ProductRecommendationsRepository? = null
        private var _productReviewsRepository: ProductReviewsRepository? = null
        private var _promotionDescriptionRepository: PromotionDescriptionRepository? = null
        private var _pushNotificationMessageRepository: NotificationsRepository? = null
        private var _recoverPasswordRepository: RecoverPasswordService? = null
        private var _registerAccountRepository: RegistrationRepository? = null
        private var _savingsCalculatorRepository: SavingsCalculatorRepository? = null
        private var _ShippingAddressRepository: ShippingAddressRepository? = null
        private var _shippingInfoRepository: ShippingInfoRepository? = null
        private var _signedInStatusRepository: SignedInStatusRepository? = null
        private var _signInScopeRepositoryGuest: SignInScopeRepository? = null
        private var _signInScopeRepositoryLegacy: SignInScopeRepository? = null
        private var _storeRepository: StoreRepository? = null
        /**
         * It is typed as the concrete class so it matches its property's declared type.
         */
        private var _unavailableFavoritesPreferenceRepository: UnavailableFavoritesPreferenceRepositoryImpl? = null
        private var _vaultEntriesRepository: VaultEntriesRepository? = null
        private var _onboardingStateRepository: OnboardingStateRepository? = null
        private var _checkoutPlaceOrderRepository: CheckoutPlaceOrderRepository? = null
        private var _pointsRedeemRepository: RedeemPointsRepository? = null
        private var _checkoutUPSMessagePreferenceRepository: CheckoutUPSMessagePreferenceRepository? = null
    }

    /**
     * Although it is an instance method, it resets companion state, so calling it on any
     * RepositoryRegistry subclass instance drops the cached repositories for every caller. A later
     * read of each property rebuilds from whatever ServiceLocator and MapperLocator return at that
     * time.
     */
    override fun clear() {
        _accountRepository = null
        _accountSecurityRemoteDevicesRepository = null
        _authenticationStatusRepository = null
        _billingInfoRepository = null
        _cartRepository = null
        _checkoutRepository = null
        _customerServiceContactRepository = null
        _emailLookupRepository = null
        _favoritesRepository = null
        _featuredRepository = null
        _feedbackRepository = null
        _leanFavoritesPreferenceRepository = null
        _localAccessTokenRepository = null
        _locationPreferenceRepository = null
        _multiTenderOffersRepository = null
        _myBagEstimatedTotalPreferenceRepository = null
        _myOrdersRepository = null
        _otpResetPasswordRepository = null
        _paymentMethodsHeadlessRepository = null
        _paymentMethodsRepository = null
        _pointsConversionRepository = null
        _productRecommendationsRepository = null
        _productReviewsRepository = null
        _promotionDescriptionRepository = null
        _pushNotificationMessageRepository = null
        _recoverPasswordRepository = null
        _registerAccountRepository = null
        _savingsCalculatorRepository = null
        _ShippingAddressRepository = null
        _shippingInfoRepository = null
        _signedInStatusRepository = null
        _signInScopeRepositoryGuest = null
        _signInScopeRepositoryLegacy = null
        _storeRepository = null
        _unavailableFavoritesPreferenceRepository = null
        _vaultEntriesRepository = null
        _onboardingStateRepository = null
        _checkoutPlaceOrderRepository = null
        _pointsRedeemRepository = null
        _checkoutUPSMessagePreferenceRepository = null

        // This runs only after all forty repository fields here are null, so the repository cache
        // is empty before ServiceLocator's own clear() runs; a subclass overriding clear() must
        // call super to keep both resets.
        super.clear()
    }
}
