/*
 * Builds and caches the app's data sources and repositories on first use. Each is wired to a
 * Retrofit client, the shared database, the application context, or environment and brand
 * settings. Every delegated property in the companion object reads a private nullable field
 * through an anonymous ReadOnlyProperty, builds the instance when that field is null and returns
 * the stored one after that. The fields live in the companion, so all subclass instances share
 * them, and clear() on any instance nulls them all before calling BaseLocator's clear(). Reads
 * after clear() rebuild from whatever the containers, environment and brand config return at that
 * moment. The preference getters at the end of the companion keep nothing and build or look up
 * their object on every read.
 */
package app.core

import app.ui.widget.AppConfig
import auth.scope.DefaultScopeProvider
import auth.scope.EnvironmentEmailScopeProvider
import auth.scope.EnvironmentScopeProvider
import auth.token.LocalAccessTokenProvider
import api.purchase.PurchaseApi
import api.purchase.RecommendationApi
import app.ams.AmsRepository
import app.ams.AmsService
import app.auth.AuthenticationStatusSource
import app.bag.MyBagCardPromoService
import app.payments.PaymentMethodsDataSourceImpl
import app.payments.PaymentMethodsService
import app.paymentmethods.PaymentMethodsHeadlessService
import app.paymentmethods.PaymentMethodsRepositoryImpl
import app.product.remote.RecommendationService
import app.product.remote.ReviewService
import app.recommendations2.ProductRecommendationsApi
import app.recommendations2.ProductRecommendationsService
import app.security.devices2.AccountSecurityRemoteDevicesService
import app.security.devices2.RemoteDevicesRepository
import app.store.StoreMapper
import app.wallet.offers.MultiTenderOffersDataSource
import query.params.QueryParamParser
import myorders.data.MyOrdersDataSource
import promotion.description.PromotionDescriptionDataSource
import promotions.description.PromotionDescriptionApi
import promotions.description.PromotionDescriptionRemoteDataSource
import recoverpassword.RecoverPasswordDataSource
import data.account.register.RegisterAccountDataSource
import address.ShippingAddressService
import address.ShippingAddressDataSourceImpl
import auth4.AuthenticationStatusApi
import auth4.AuthenticationStatusCall
import checkout.placeorder.CheckoutPlaceOrderDataSourceImpl
import checkout.placeorder.CheckoutPlaceOrderService
import emaillookup.EmailLookupDataSourceImpl
import emaillookup.EmailLookupService
import favorites.service.FavoritesDataSourceImpl
import wallet.data.ValueCenterFlagStateDataSourceImpl
import accountlocal.AccountLocalDataSourceImpl
import payment.BillingInfoApi
import payment.BillingInfoDataSourceImpl
import payment.VaultEntriesApi
import payment.VaultEntriesDataSourceImpl
import checkoutapi.CheckoutApi
import checkoutapi.CheckoutDataSourceImpl
import checkoutapi.PointsRedeemApi
import checkoutapi.PointsRedeemDataSourceImpl
import otp.OtpResetPasswordApi
import otp.OtpResetPasswordDataSourceImpl
import otp.OtpResetPasswordService
import customer.EmailDataSourceImpl
import customer.PhoneNumberDataSourceImpl
import customer.PrivacyPolicyDataSourceImpl
import myorders.data.MyOrdersApi
import myorders.data.MyOrdersRemoteDataSource
import offers.MultiTenderOffersApi
import offers.MultiTenderOffersDataSourceImpl
import register.RegisterAccountApi
import register.RegisterAccountDataSourceImpl
import passwordrecovery.RecoverPasswordApi
import passwordrecovery.RecoverPasswordDataSourceImpl
import buy.SavingsCalculatorApi
import buy.SavingsCalculatorDataSourceImpl
import buy.ShippingInfoApi
import buy.ShippingInfoDataSourceImpl
import rewards.PointsConversionApi
import rewards.PointsConversionDataSourceImpl
import recommendations.InternalRecommendationsDataSourceImpl
import app.payment3.PaymentCardMapper
import favorites.FavoritesDataSource
import favorites.FavoritesService
import cart.AddToCartDataSource
import cart.CartAdjustmentDataSource
import cart.GetCartDataSource
import cart.RewardPointsCartDataSource
import cart.UpdateCartItemDataSource
import account.AccountLocalDataSource
import email.EmailDataSource
import feedback.FeedbackUrlDataSource
import devices.SecurityDevicesSource
import store.StoreLocalDataSource
import store.StoreRemoteDataSource
import wallet.ValueCenterFlagStateDataSource
import shippinginfo.ShippingInfoDataSource
import points.PointsConversionDataSource
import lannotra.EmailLookupDataSource
import otpreset.OtpResetPasswordDataSource
import oauth.ScopeProvider
import credentials.AuthTokenSource
import paymentmethods.PaymentMethodsDataSource
import payments.PaymentMethodsRepository
import phone.PhoneNumberDataSource
import privacy.PrivacyPolicyDataSource
import reviews.PowerReviewDataSource
import featured.FeaturedDataSource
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
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.bronga.data.home.buy.checkout.RedeemPointsDataSource
import com.valvirex.bronga.data.home.buy.checkout.payment.BillingInfoDataSource
import com.valvirex.bronga.data.home.buy.checkout.payment.VaultEntriesDataSource
import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataSource
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentMethodsHeadlessMapper
import com.valvirex.bronga.framework.profile.account.FeedbackUrlDataSourceImpl
import com.valvirex.bronga.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.bronga.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.bronga.framework.profile.account.store.locator.StoreService
import com.valvirex.bronga.framework.room.BrongaDatabase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Abstract, so only subclasses are created. All cached state sits in the companion, and the
 * instance side adds only the clear() override that resets it.
 */
abstract class ServiceLocator : BaseLocator() {

    // Each data source is created on first access and kept until clear() is called.
    companion object {
        /**
         * Backing fields for the delegated properties below, where null means not built yet or
         * reset by clear(). Being private to the companion, they are written only by the getValue
         * bodies here and by clear() in the enclosing class.
         */
        private var _accountLocalDataSource: AccountLocalDataSource? = null
        private var _accountSecurityRemoteDevicesDataSource: SecurityDevicesSource? = null
        private var _addToCartDataSource: AddToCartDataSource? = null
        private var _spareAuthenticationStatusDataSource: AuthenticationStatusSource? = null
        private var _authenticationStatusDataSource: AuthenticationStatusSource? = null
        private var _billingInfoDataSource: BillingInfoDataSource? = null
        private var _cartAdjustmentDataSource: CartAdjustmentDataSource? = null
        private var _checkoutDataSource: CheckoutDataSource? = null
        /**
         * Holds the database handle that both accountLocalDataSource and storeLocalDataSource read
         * through the dataBase property, so whichever is built first also creates this.
         */
        private var _dataBase: BrongaDatabase? = null
        private var _emailDataSource: EmailDataSource? = null
        private var _emailLookupDataSource: EmailLookupDataSource? = null
        private var _favoritesDataSource: FavoritesDataSource? = null
        private var _feedBackDataSource: FeedbackUrlDataSource? = null
        private var _featuredDataSource: FeaturedDataSource? = null
        private var _getCartDataSource: GetCartDataSource? = null
        private var _guestSignInScopeDataSource: EnvironmentEmailScopeProvider? = null
        private var _localAccessTokenDataSource: AuthTokenSource? = null
        private var _multiTenderOffersDataSource: MultiTenderOffersDataSource? = null
        private var _myOrdersDataSource: MyOrdersDataSource? = null
        private var _otpResetPasswordDataSource: OtpResetPasswordDataSource? = null
        private var _paymentMethodsDataSource: PaymentMethodsDataSource? = null
        private var _paymentMethodsHeadlessDataSource: PaymentMethodsRepository? = null
        private var _phoneNumberDataSource: PhoneNumberDataSource? = null
        private var _pointsConversionDataSource: PointsConversionDataSource? = null
        private var _powerReviewDataSource: PowerReviewDataSource? = null
        private var _privacyPolicyDataSource: PrivacyPolicyDataSource? = null
        /**
         * Declared as PurchaseApi, so callers see only that interface even though the getter
         * stores an InternalRecommendationsDataSourceImpl in it.
         */
        private var _productInternalRecommendationDataSource: PurchaseApi? = null
        private var _productRecommendationsDataSource: ProductRecommendationsService? = null
        private var _promotionDescriptionDataSource: PromotionDescriptionDataSource? = null
        private var _recoverPasswordDataSource: RecoverPasswordDataSource? = null
        private var _registerAccountDataSource: RegisterAccountDataSource? = null
        private var _rewardPointsCartDataSource: RewardPointsCartDataSource? = null
        /**
         * Typed as MyBagCardPromoService while the getter fills it with a
         * SavingsCalculatorDataSourceImpl; the property name matches neither type.
         */
        private var _savingsCalculatorDataSource: MyBagCardPromoService? = null
        private var _shippingAddressDataSource: ShippingAddressDataSource? = null
        private var _shippingInfoDataSource: ShippingInfoDataSource? = null
        private var _signInScopeLegacyDataSource: ScopeProvider? = null
        private var _signInScopeNativeDataSource: ScopeProvider? = null
        private var _storeLocalDataSource: StoreLocalDataSource? = null
        private var _storeRemoteDataSource: StoreRemoteDataSource? = null
        private var _updateCartItemDataSource: UpdateCartItemDataSource? = null
        private var _valueCenterFlagDataSource: ValueCenterFlagStateDataSource? = null
        private var _vaultEntriesDataSource: VaultEntriesDataSource? = null
        private var _checkoutPlaceOrderDataSource: CheckoutPlaceOrderDataSource? = null
        private var _pointsRedeemDataSource: RedeemPointsDataSource? = null

        /**
         * Reading dataBase here goes through that property's own delegate, so the first access to
         * this source can also trigger creation of the database.
         */
        val accountLocalDataSource: AccountLocalDataSource by
            object : ReadOnlyProperty<Any, AccountLocalDataSource> {
                // thisRef is the companion object and property is ignored; every read of the
                // delegated property calls this method, so after the first build a read costs one
                // null check.
                override fun getValue(thisRef: Any, property: KProperty<*>): AccountLocalDataSource {
                    if (_accountLocalDataSource == null) {
                        _accountLocalDataSource = AccountLocalDataSourceImpl(
                                dataBase
                        )
                    }
                    // The delegate object keeps no reference of its own and reads the companion
                    // field each time; that is why nulling the field in clear() makes the next
                    // read construct a new instance.
                    return _accountLocalDataSource!!
                }
            }

        /**
         * The environment is checked only while the field is empty. The Retrofit chosen on the
         * first read stays in use until clear(), even if the environment name changes in between.
         */
        val accountSecurityRemoteDevicesDataSource: SecurityDevicesSource by
            object : ReadOnlyProperty<Any, SecurityDevicesSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): SecurityDevicesSource {
                    if (_accountSecurityRemoteDevicesDataSource == null) {
                        // The internal production environment talks to a separate backend.
                        val isInternal = AppLocator.accessor.getAppContainer2().environment().name() == "Production-Internal"
                        // The match is exact and case-sensitive. "Production-Internal" selects
                        // internalRetrofit(), while any other name, such as "Production" or
                        // "production-internal", takes the defaultRetrofit() branch.
                        _accountSecurityRemoteDevicesDataSource = if (isInternal) {
                            // Both branches wrap the same AccountSecurityRemoteDevicesService
                            // interface in RemoteDevicesRepository. Only the Retrofit instance
                            // differs, and with it the base URL and client setup the proxy uses.
                            RemoteDevicesRepository(BaseLocator.retrofits.internalRetrofit().create(AccountSecurityRemoteDevicesService::class.java))
                        } else {
                            RemoteDevicesRepository(BaseLocator.retrofits.defaultRetrofit().create(AccountSecurityRemoteDevicesService::class.java))
                        }
                    }
                    return _accountSecurityRemoteDevicesDataSource!!
                }
            }

        /**
         * Most remote sources in this companion follow this shape: the app container's retrofit()
         * creates a proxy for an API interface, and an Impl class wraps it. The proxy is made once
         * per build, not once per request.
         */
        val addToCartDataSource: AddToCartDataSource by
            object : ReadOnlyProperty<Any, AddToCartDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): AddToCartDataSource {
                    if (_addToCartDataSource == null) {
                        // Retrofit.create returns an implementation of the interface whose methods
                        // become HTTP calls when invoked. Creating it does not contact the
                        // network, so this getter itself does no I/O.
                        val addToCartApi = AppLocator.accessor.getAppContainer2().retrofit().create(AddToCartApi::class.java)
                        _addToCartDataSource = AddToCartDataSourceImpl(addToCartApi)
                    }
                    return _addToCartDataSource!!
                }
            }

        /**
         * AuthenticationStatusCall, built on the AuthenticationStatusApi proxy, is what every read
         * of this property returns until clear() runs.
         */
        val authenticationStatusDataSource: AuthenticationStatusSource by
            object : ReadOnlyProperty<Any, AuthenticationStatusSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): AuthenticationStatusSource {
                    if (_authenticationStatusDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(AuthenticationStatusApi::class.java)
                        _authenticationStatusDataSource = AuthenticationStatusCall(api)
                    }
                    return _authenticationStatusDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern. BillingInfoDataSourceImpl is the only holder of its
         * BillingInfoApi proxy.
         */
        val billingInfoDataSource: BillingInfoDataSource by
            object : ReadOnlyProperty<Any, BillingInfoDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): BillingInfoDataSource {
                    if (_billingInfoDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(BillingInfoApi::class.java)
                        _billingInfoDataSource = BillingInfoDataSourceImpl(api)
                    }
                    return _billingInfoDataSource!!
                }
            }

        /**
         * Same pattern for cart adjustments, typed by the CartAdjustmentDataSource interface.
         */
        val cartAdjustmentDataSource: CartAdjustmentDataSource by
            object : ReadOnlyProperty<Any, CartAdjustmentDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): CartAdjustmentDataSource {
                    if (_cartAdjustmentDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(CartAdjustmentApi::class.java)
                        _cartAdjustmentDataSource = CartAdjustmentDataSourceImpl(api)
                    }
                    return _cartAdjustmentDataSource!!
                }
            }

        /**
         * Same pattern. The CheckoutApi proxy is created from the container's general retrofit(),
         * not from one of the specialised clients.
         */
        val checkoutDataSource: CheckoutDataSource by
            object : ReadOnlyProperty<Any, CheckoutDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): CheckoutDataSource {
                    if (_checkoutDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(CheckoutApi::class.java)
                        _checkoutDataSource = CheckoutDataSourceImpl(api)
                    }
                    return _checkoutDataSource!!
                }
            }

        /**
         * Creation is handed to the database class's getInstance with the application context.
         * clear() drops only this locator's reference, and what getInstance returns on the next
         * read is decided inside getInstance.
         */
        val dataBase: BrongaDatabase by
            object : ReadOnlyProperty<Any, BrongaDatabase> {
                override fun getValue(thisRef: Any, property: KProperty<*>): BrongaDatabase {
                    if (_dataBase == null) {
                        _dataBase = BrongaDatabase.getInstance(AppLocator.applicationContext)
                    }
                    return _dataBase!!
                }
            }

        /**
         * The brand from AppConfig and the application Resources object are captured when the
         * instance is first built. A different brand config is not seen until clear() forces a
         * rebuild.
         */
        val emailDataSource: EmailDataSource by
            object : ReadOnlyProperty<Any, EmailDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): EmailDataSource {
                    if (_emailDataSource == null) {
                        _emailDataSource = EmailDataSourceImpl(AppConfig.getBrandConfig().getBrand(), AppLocator.applicationContext.resources)
                    }
                    return _emailDataSource!!
                }
            }

        /**
         * Uses the container retrofit(). The proxy is created from EmailLookupService, not from an
         * Api-named interface.
         */
        val emailLookupDataSource: EmailLookupDataSource by
            object : ReadOnlyProperty<Any, EmailLookupDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): EmailLookupDataSource {
                    if (_emailLookupDataSource == null) {
                        val emailLookupService = AppLocator.accessor.getAppContainer2().retrofit().create(EmailLookupService::class.java)
                        _emailLookupDataSource = EmailLookupDataSourceImpl(emailLookupService)
                    }
                    return _emailLookupDataSource!!
                }
            }

        /**
         * Same pattern, with the FavoritesService proxy from the container retrofit() wrapped by
         * FavoritesDataSourceImpl.
         */
        val favoritesDataSource: FavoritesDataSource by
            object : ReadOnlyProperty<Any, FavoritesDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): FavoritesDataSource {
                    if (_favoritesDataSource == null) {
                        val service = AppLocator.accessor.getAppContainer2().retrofit().create(FavoritesService::class.java)
                        _favoritesDataSource = FavoritesDataSourceImpl(service)
                    }
                    return _favoritesDataSource!!
                }
            }

        /**
         * Uses amsRetrofit() rather than the general client. The environment name and brand code
         * are read once here and handed to AmsRepository, so a later environment switch reaches it
         * only after clear().
         */
        val featuredDataSource: FeaturedDataSource by
            object : ReadOnlyProperty<Any, FeaturedDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): FeaturedDataSource {
                    if (_featuredDataSource == null) {
                        val ams = AppLocator.accessor.getAppContainer2().amsRetrofit().create(AmsService::class.java)
                        val environmentName = AppLocator.lazyEnvironmentManager.getEnvironmentName()
                        val brandCode = AppLocator.handle.getBrandCode()
                        // A new QueryParamParser is made on each build and belongs to this
                        // repository alone.
                        val queryParamParser = QueryParamParser()
                        _featuredDataSource = AmsRepository(ams, environmentName, brandCode, queryParamParser)
                    }
                    return _featuredDataSource!!
                }
            }

        /**
         * Receives the handle object itself rather than a value read from it, so what it reads
         * from the handle is up to FeedbackUrlDataSourceImpl.
         */
        val feedBackDataSource: FeedbackUrlDataSource by
            object : ReadOnlyProperty<Any, FeedbackUrlDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): FeedbackUrlDataSource {
                    if (_feedBackDataSource == null) {
                        _feedBackDataSource = FeedbackUrlDataSourceImpl(AppLocator.handle)
                    }
                    return _feedBackDataSource!!
                }
            }

        /**
         * Same pattern as addToCartDataSource, with GetCartApi. Both cart sources share the
         * container's Retrofit instance but hold separate proxies.
         */
        val getCartDataSource: GetCartDataSource by
            object : ReadOnlyProperty<Any, GetCartDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): GetCartDataSource {
                    if (_getCartDataSource == null) {
                        val getCartApi = AppLocator.accessor.getAppContainer2().retrofit().create(GetCartApi::class.java)
                        _getCartDataSource = GetCartDataSourceImpl(getCartApi)
                    }
                    return _getCartDataSource!!
                }
            }

        /**
         * Typed as the concrete EnvironmentEmailScopeProvider, unlike the two sign-in properties
         * typed as ScopeProvider. It is given the environment manager object, not a value read
         * from it.
         */
        val guestSignInScopeDataSource: EnvironmentEmailScopeProvider by
            object : ReadOnlyProperty<Any, EnvironmentEmailScopeProvider> {
                override fun getValue(thisRef: Any, property: KProperty<*>): EnvironmentEmailScopeProvider {
                    if (_guestSignInScopeDataSource == null) {
                        _guestSignInScopeDataSource = EnvironmentEmailScopeProvider(AppLocator.lazyEnvironmentManager)
                    }
                    return _guestSignInScopeDataSource!!
                }
            }

        /**
         * Built as EnvironmentScopeProvider from the environment manager, while
         * signInScopeNativeDataSource uses DefaultScopeProvider with no inputs. Both are typed
         * ScopeProvider, so code that takes a ScopeProvider can accept either.
         */
        val signInScopeLegacyDataSource: ScopeProvider by
            object : ReadOnlyProperty<Any, ScopeProvider> {
                override fun getValue(thisRef: Any, property: KProperty<*>): ScopeProvider {
                    if (_signInScopeLegacyDataSource == null) {
                        _signInScopeLegacyDataSource = EnvironmentScopeProvider(AppLocator.lazyEnvironmentManager)
                    }
                    return _signInScopeLegacyDataSource!!
                }
            }

        /**
         * The service manager comes from AppDependencies at build time, and
         * LocalAccessTokenProvider keeps that same manager until clear() leads to a rebuild.
         */
        val localAccessTokenDataSource: AuthTokenSource by
            object : ReadOnlyProperty<Any, AuthTokenSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): AuthTokenSource {
                    if (_localAccessTokenDataSource == null) {
                        val serviceManager = AppDependencies.provideLocalAccessTokenServiceManager()
                        _localAccessTokenDataSource = LocalAccessTokenProvider(serviceManager)
                    }
                    return _localAccessTokenDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern. The local named as a service actually holds the
         * MultiTenderOffersApi proxy.
         */
        val multiTenderOffersDataSource: MultiTenderOffersDataSource by
            object : ReadOnlyProperty<Any, MultiTenderOffersDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): MultiTenderOffersDataSource {
                    if (_multiTenderOffersDataSource == null) {
                        val multiTenderOffersService = AppLocator.accessor.getAppContainer2().retrofit().create(MultiTenderOffersApi::class.java)
                        _multiTenderOffersDataSource = MultiTenderOffersDataSourceImpl(multiTenderOffersService)
                    }
                    return _multiTenderOffersDataSource!!
                }
            }

        /**
         * MyOrdersRemoteDataSource is the implementation behind MyOrdersDataSource, built on the
         * MyOrdersApi proxy from the container retrofit().
         */
        val myOrdersDataSource: MyOrdersDataSource by
            object : ReadOnlyProperty<Any, MyOrdersDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): MyOrdersDataSource {
                    if (_myOrdersDataSource == null) {
                        val myOrdersApiService = AppLocator.accessor.getAppContainer2().retrofit().create(MyOrdersApi::class.java)
                        _myOrdersDataSource = MyOrdersRemoteDataSource(myOrdersApiService)
                    }
                    return _myOrdersDataSource!!
                }
            }

        /**
         * Needs two proxies from two different Retrofit instances. OtpResetPasswordService comes
         * from BaseLocator's defaultRetrofit() and OtpResetPasswordApi from the app container's
         * retrofit(), and the Impl receives them in that order.
         */
        val otpResetPasswordDataSource: OtpResetPasswordDataSource by
            object : ReadOnlyProperty<Any, OtpResetPasswordDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): OtpResetPasswordDataSource {
                    if (_otpResetPasswordDataSource == null) {
                        val service = BaseLocator.retrofits.defaultRetrofit().create(OtpResetPasswordService::class.java)
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(OtpResetPasswordApi::class.java)
                        _otpResetPasswordDataSource = OtpResetPasswordDataSourceImpl(service, api)
                    }
                    return _otpResetPasswordDataSource!!
                }
            }

        /**
         * One of two payment-method sources. This one uses the container retrofit() with a new
         * PaymentCardMapper, while paymentMethodsHeadlessDataSource uses defaultRetrofit() and a
         * different mapper.
         */
        val paymentMethodsDataSource: PaymentMethodsDataSource by
            object : ReadOnlyProperty<Any, PaymentMethodsDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PaymentMethodsDataSource {
                    if (_paymentMethodsDataSource == null) {
                        val paymentMethodsService = AppLocator.accessor.getAppContainer2().retrofit().create(PaymentMethodsService::class.java)
                        _paymentMethodsDataSource = PaymentMethodsDataSourceImpl(paymentMethodsService, PaymentCardMapper())
                    }
                    return _paymentMethodsDataSource!!
                }
            }

        /**
         * Built on BaseLocator's defaultRetrofit(). The headless mapper is given its own
         * CardValidatorImpl, and both are created again on every rebuild after clear().
         */
        val paymentMethodsHeadlessDataSource: PaymentMethodsRepository by
            object : ReadOnlyProperty<Any, PaymentMethodsRepository> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PaymentMethodsRepository {
                    if (_paymentMethodsHeadlessDataSource == null) {
                        val service = BaseLocator.retrofits.defaultRetrofit().create(PaymentMethodsHeadlessService::class.java)
                        _paymentMethodsHeadlessDataSource = PaymentMethodsRepositoryImpl(service, PaymentMethodsHeadlessMapper(CardValidatorImpl()))
                    }
                    return _paymentMethodsHeadlessDataSource!!
                }
            }

        /**
         * Takes no constructor arguments and depends on nothing in the containers. Caching here
         * only means all callers share one instance.
         */
        val phoneNumberDataSource: PhoneNumberDataSource by
            object : ReadOnlyProperty<Any, PhoneNumberDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PhoneNumberDataSource {
                    if (_phoneNumberDataSource == null) {
                        _phoneNumberDataSource = PhoneNumberDataSourceImpl()
                    }
                    return _phoneNumberDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern, with PointsConversionApi.
         */
        val pointsConversionDataSource: PointsConversionDataSource by
            object : ReadOnlyProperty<Any, PointsConversionDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PointsConversionDataSource {
                    if (_pointsConversionDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(PointsConversionApi::class.java)
                        _pointsConversionDataSource = PointsConversionDataSourceImpl(api)
                    }
                    return _pointsConversionDataSource!!
                }
            }

        /**
         * Uses reviewRetrofit() instead of the general client. It passes the environment manager
         * and handle as objects, so any values it reads from them are read by
         * PowerReviewDataSourceImpl, not here.
         */
        val powerReviewDataSource: PowerReviewDataSource by
            object : ReadOnlyProperty<Any, PowerReviewDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PowerReviewDataSource {
                    if (_powerReviewDataSource == null) {
                        val reviewService = AppLocator.accessor.getAppContainer2().reviewRetrofit().create(ReviewService::class.java)
                        _powerReviewDataSource = PowerReviewDataSourceImpl(reviewService, AppLocator.lazyEnvironmentManager, AppLocator.handle)
                    }
                    return _powerReviewDataSource!!
                }
            }

        /**
         * Like phoneNumberDataSource, it is built with no arguments.
         */
        val privacyPolicyDataSource: PrivacyPolicyDataSource by
            object : ReadOnlyProperty<Any, PrivacyPolicyDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PrivacyPolicyDataSource {
                    if (_privacyPolicyDataSource == null) {
                        _privacyPolicyDataSource = PrivacyPolicyDataSourceImpl()
                    }
                    return _privacyPolicyDataSource!!
                }
            }

        /**
         * Combines the RecommendationApi proxy from the container retrofit() with the session
         * service manager fetched from AppDependencies at build time.
         */
        val productInternalRecommendationDataSource: PurchaseApi by
            object : ReadOnlyProperty<Any, PurchaseApi> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PurchaseApi {
                    if (_productInternalRecommendationDataSource == null) {
                        val recommendationApi = AppLocator.accessor.getAppContainer2().retrofit().create(RecommendationApi::class.java)
                        _productInternalRecommendationDataSource = InternalRecommendationsDataSourceImpl(recommendationApi, AppDependencies.provideSessionServiceManager())
                    }
                    return _productInternalRecommendationDataSource!!
                }
            }

        /**
         * Uses recommendationRetrofit(). The brand prefix is read from the brand config once at
         * build time, while the session manager and lazyUuidProvider are passed as objects.
         */
        val productRecommendationDataSource: ProductRecommendationsService by
            object : ReadOnlyProperty<Any, ProductRecommendationsService> {
                override fun getValue(thisRef: Any, property: KProperty<*>): ProductRecommendationsService {
                    // The backing field is plural (_productRecommendationsDataSource) while the
                    // property name is singular; clear() nulls the plural field.
                    if (_productRecommendationsDataSource == null) {
                        val service = AppLocator.accessor.getAppContainer2().recommendationRetrofit().create(RecommendationService::class.java)
                        _productRecommendationsDataSource = ProductRecommendationsApi(
                                service,
                                AppDependencies.provideSessionServiceManager(),
                                AppLocator.lazyUuidProvider,
                                AppConfig.getBrandConfig().getBrandPrefix()
                        )
                    }
                    return _productRecommendationsDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern, with PromotionDescriptionRemoteDataSource as the
         * implementation.
         */
        val promotionDescriptionDataSource: PromotionDescriptionDataSource by
            object : ReadOnlyProperty<Any, PromotionDescriptionDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): PromotionDescriptionDataSource {
                    if (_promotionDescriptionDataSource == null) {
                        val promotionDescriptionService = AppLocator.accessor.getAppContainer2().retrofit().create(PromotionDescriptionApi::class.java)
                        _promotionDescriptionDataSource = PromotionDescriptionRemoteDataSource(promotionDescriptionService)
                    }
                    return _promotionDescriptionDataSource!!
                }
            }

        /**
         * Same pattern, with RecoverPasswordApi. It is separate from otpResetPasswordDataSource,
         * which also needs defaultRetrofit().
         */
        val recoverPasswordDataSource: RecoverPasswordDataSource by
            object : ReadOnlyProperty<Any, RecoverPasswordDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): RecoverPasswordDataSource {
                    if (_recoverPasswordDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(RecoverPasswordApi::class.java)
                        _recoverPasswordDataSource = RecoverPasswordDataSourceImpl(api)
                    }
                    return _recoverPasswordDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern for account registration.
         */
        val registerAccountDataSource: RegisterAccountDataSource by
            object : ReadOnlyProperty<Any, RegisterAccountDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): RegisterAccountDataSource {
                    if (_registerAccountDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(RegisterAccountApi::class.java)
                        _registerAccountDataSource = RegisterAccountDataSourceImpl(api)
                    }
                    return _registerAccountDataSource!!
                }
            }

        /**
         * Same pattern. Cart reward points get their own proxy and source, apart from
         * pointsConversionDataSource and pointsRedeemDataSource.
         */
        val rewardPointsCartDataSource: RewardPointsCartDataSource by
            object : ReadOnlyProperty<Any, RewardPointsCartDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): RewardPointsCartDataSource {
                    if (_rewardPointsCartDataSource == null) {
                        val rewardPointsCartApi = AppLocator.accessor.getAppContainer2().retrofit().create(RewardPointsCartApi::class.java)
                        _rewardPointsCartDataSource = RewardPointsCartDataSourceImpl(rewardPointsCartApi)
                    }
                    return _rewardPointsCartDataSource!!
                }
            }

        /**
         * Built from SavingsCalculatorApi and SavingsCalculatorDataSourceImpl, but stored and
         * returned as MyBagCardPromoService.
         */
        val savingsCalculatorDataSource: MyBagCardPromoService by
            object : ReadOnlyProperty<Any, MyBagCardPromoService> {
                override fun getValue(thisRef: Any, property: KProperty<*>): MyBagCardPromoService {
                    if (_savingsCalculatorDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(SavingsCalculatorApi::class.java)
                        _savingsCalculatorDataSource = SavingsCalculatorDataSourceImpl(api)
                    }
                    return _savingsCalculatorDataSource!!
                }
            }

        /**
         * The local named as an API actually holds the proxy for ShippingAddressService.
         */
        val shippingAddressDataSource: ShippingAddressDataSource by
            object : ReadOnlyProperty<Any, ShippingAddressDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): ShippingAddressDataSource {
                    if (_shippingAddressDataSource == null) {
                        val shippingAddressApi = AppLocator.accessor.getAppContainer2().retrofit().create(ShippingAddressService::class.java)
                        _shippingAddressDataSource = ShippingAddressDataSourceImpl(shippingAddressApi)
                    }
                    return _shippingAddressDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern, with ShippingInfoApi.
         */
        val shippingInfoDataSource: ShippingInfoDataSource by
            object : ReadOnlyProperty<Any, ShippingInfoDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): ShippingInfoDataSource {
                    if (_shippingInfoDataSource == null) {
                        val api = AppLocator.accessor.getAppContainer2().retrofit().create(ShippingInfoApi::class.java)
                        _shippingInfoDataSource = ShippingInfoDataSourceImpl(api)
                    }
                    return _shippingInfoDataSource!!
                }
            }

        /**
         * DefaultScopeProvider takes no inputs, so, unlike the legacy and guest providers, it has
         * no link to the environment manager.
         */
        val signInScopeNativeDataSource: ScopeProvider by
            object : ReadOnlyProperty<Any, ScopeProvider> {
                override fun getValue(thisRef: Any, property: KProperty<*>): ScopeProvider {
                    if (_signInScopeNativeDataSource == null) {
                        _signInScopeNativeDataSource = DefaultScopeProvider()
                    }
                    return _signInScopeNativeDataSource!!
                }
            }

        /**
         * The second consumer of dataBase. It and accountLocalDataSource each keep the database
         * reference that was cached when they were built, and clear() nulls all three together.
         */
        val storeLocalDataSource: StoreLocalDataSource by
            object : ReadOnlyProperty<Any, StoreLocalDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): StoreLocalDataSource {
                    if (_storeLocalDataSource == null) {
                        _storeLocalDataSource = StoreLocalDataSourceImpl(dataBase, StoreMapper())
                    }
                    return _storeLocalDataSource!!
                }
            }

        /**
         * Remote counterpart to storeLocalDataSource, built on the StoreService proxy from the
         * container retrofit().
         */
        val storeRemoteDataSource: StoreRemoteDataSource by
            object : ReadOnlyProperty<Any, StoreRemoteDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): StoreRemoteDataSource {
                    if (_storeRemoteDataSource == null) {
                        val storeService = AppLocator.accessor.getAppContainer2().retrofit().create(StoreService::class.java)
                        _storeRemoteDataSource = StoreRemoteDataSourceImpl(storeService)
                    }
                    return _storeRemoteDataSource!!
                }
            }

        /**
         * Same cart pattern, with UpdateCartItemApi.
         */
        val updateCartItemDataSource: UpdateCartItemDataSource by
            object : ReadOnlyProperty<Any, UpdateCartItemDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): UpdateCartItemDataSource {
                    if (_updateCartItemDataSource == null) {
                        val updateCartItemApi = AppLocator.accessor.getAppContainer2().retrofit().create(UpdateCartItemApi::class.java)
                        _updateCartItemDataSource = UpdateCartItemDataSourceImpl(updateCartItemApi)
                    }
                    return _updateCartItemDataSource!!
                }
            }

        /**
         * Built from the application context alone, with no network client.
         */
        val valueCenterFlagDataSource: ValueCenterFlagStateDataSource by
            object : ReadOnlyProperty<Any, ValueCenterFlagStateDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): ValueCenterFlagStateDataSource {
                    if (_valueCenterFlagDataSource == null) {
                        _valueCenterFlagDataSource = ValueCenterFlagStateDataSourceImpl(AppLocator.applicationContext)
                    }
                    return _valueCenterFlagDataSource!!
                }
            }

        /**
         * Same container retrofit() pattern, with VaultEntriesApi.
         */
        val vaultEntriesDataSource: VaultEntriesDataSource by
            object : ReadOnlyProperty<Any, VaultEntriesDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): VaultEntriesDataSource {
                    if (_vaultEntriesDataSource == null) {
                        val vaultEntriesApi = AppLocator.accessor.getAppContainer2().retrofit().create(VaultEntriesApi::class.java)
                        _vaultEntriesDataSource = VaultEntriesDataSourceImpl(vaultEntriesApi)
                    }
                    return _vaultEntriesDataSource!!
                }
            }

        /**
         * The local named as an API holds the proxy for CheckoutPlaceOrderService from the
         * container retrofit().
         */
        val checkoutPlaceOrderDataSource: CheckoutPlaceOrderDataSource by
            object : ReadOnlyProperty<Any, CheckoutPlaceOrderDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): CheckoutPlaceOrderDataSource {
                    if (_checkoutPlaceOrderDataSource == null) {
                        val checkPlaceOrderApi = AppLocator.accessor.getAppContainer2().retrofit().create(CheckoutPlaceOrderService::class.java)
                        _checkoutPlaceOrderDataSource = CheckoutPlaceOrderDataSourceImpl(checkPlaceOrderApi)
                    }
                    return _checkoutPlaceOrderDataSource!!
                }
            }

        /**
         * Same pattern, with PointsRedeemApi, exposed as RedeemPointsDataSource.
         */
        val pointsRedeemDataSource: RedeemPointsDataSource by
            object : ReadOnlyProperty<Any, RedeemPointsDataSource> {
                override fun getValue(thisRef: Any, property: KProperty<*>): RedeemPointsDataSource {
                    if (_pointsRedeemDataSource == null) {
                        val pointsRedeemApi = AppLocator.accessor.getAppContainer2().retrofit().create(PointsRedeemApi::class.java)
                        _pointsRedeemDataSource = PointsRedeemDataSourceImpl(pointsRedeemApi)
                    }
                    return _pointsRedeemDataSource!!
                }
            }

        // The preferences and flags RepositoryRegistry's preference-backed repositories wrap.
        val featureFlagHelper: featureflags.FeatureFlagHelper get() = AppDependencies.provideFeatureFlagHelper()
        /**
         * From here on, each property uses a plain get() with no backing field. Every read calls
         * the provider or constructor again, nothing is cached in the companion, and clear() has
         * no effect on these.
         */
        val leanFavoritesPreference: com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences get() = AppDependencies.providePersonalizationPreferences()
        /**
         * A new favorites.PreferenceStore object is constructed on every read and returned as
         * app.prefs.PreferenceStore.
         */
        val unavailableFavoritesPreference: app.prefs.PreferenceStore get() = favorites.PreferenceStore(AppLocator.applicationContext)
        /**
         * Within a process, Android's getSharedPreferences returns the same SharedPreferences
         * object for a given name, so repeated reads share state even though nothing is cached
         * here. MODE_PRIVATE keeps the file private to this app.
         */
        val locationPreference: android.content.SharedPreferences get() = AppLocator.applicationContext.getSharedPreferences("location_preferences", android.content.Context.MODE_PRIVATE)
        /**
         * Each of these three getters names its own preferences file, so keys written through one
         * are not visible through the others.
         */
        val myBagEstimatedTotalPreference: android.content.SharedPreferences get() = AppLocator.applicationContext.getSharedPreferences("bag_preferences", android.content.Context.MODE_PRIVATE)
        val checkoutUPSMessagePreference: android.content.SharedPreferences get() = AppLocator.applicationContext.getSharedPreferences("checkout_preferences", android.content.Context.MODE_PRIVATE)
        /**
         * Builds a new NotificationEnabledChecker on each read and exposes it as Toggleable.
         */
        val notificationsInfo: settings.prefs.Toggleable get() = app.notification.NotificationEnabledChecker(AppLocator.applicationContext)
        /**
         * Builds a new WelcomePreferences on each read from the application context and a false
         * second argument, returned as OnboardingStateDataSource.
         */
        val onboardingStatePreference: app.launch2.OnboardingStateDataSource get() = app.prefs2.WelcomePreferences(AppLocator.applicationContext, false)
    }

    /**
     * Nulls each of the 44 backing fields declared in the companion, then calls BaseLocator's
     * clear(). The fields are shared, so calling this on any instance resets them for every user
     * of the locator, and the next read of each property builds a fresh instance.
     */
    override fun clear() {
        _addToCartDataSource = null
        _accountLocalDataSource = null
        _accountSecurityRemoteDevicesDataSource = null
        _signInScopeNativeDataSource = null
        _spareAuthenticationStatusDataSource = null
        _authenticationStatusDataSource = null
        _billingInfoDataSource = null
        _cartAdjustmentDataSource = null
        _checkoutDataSource = null
        // _dataBase is nulled together with the account-local and store-local sources. On their
        // next reads, all three go back through getInstance instead of reusing the old reference.
        _dataBase = null
        _emailDataSource = null
        _emailLookupDataSource = null
        _favoritesDataSource = null
        _feedBackDataSource = null
        _featuredDataSource = null
        _getCartDataSource = null
        _guestSignInScopeDataSource = null
        _localAccessTokenDataSource = null
        _multiTenderOffersDataSource = null
        _myOrdersDataSource = null
        _otpResetPasswordDataSource = null
        _paymentMethodsDataSource = null
        _paymentMethodsHeadlessDataSource = null
        _phoneNumberDataSource = null
        _pointsConversionDataSource = null
        _powerReviewDataSource = null
        _privacyPolicyDataSource = null
        _productInternalRecommendationDataSource = null
        _productRecommendationsDataSource = null
        _promotionDescriptionDataSource = null
        _recoverPasswordDataSource = null
        _registerAccountDataSource = null
        _rewardPointsCartDataSource = null
        _savingsCalculatorDataSource = null
        _shippingAddressDataSource = null
        _shippingInfoDataSource = null
        _signInScopeLegacyDataSource = null
        _storeLocalDataSource = null
        _storeRemoteDataSource = null
        _updateCartItemDataSource = null
        _valueCenterFlagDataSource = null
        _vaultEntriesDataSource = null
        _checkoutPlaceOrderDataSource = null
        _pointsRedeemDataSource = null
        // Runs only after every field here is null. What it resets is defined in BaseLocator.
        super.clear()
    }

}
