/*
 * Builds ViewModelProvider factories for the OTP and native sign-in screens, pulling every
 * dependency from app-wide providers at the moment a ViewModel is created. Both factories are
 * built once, when the holder is constructed, but their initializer lambdas run only when a
 * ViewModelProvider asks for the matching class and passes its CreationExtras. The sign-in
 * ViewModel also receives the field id list given to the constructor and reads the Application
 * from those extras. An analytics tracker is cached in a nullable backing field through a lazy
 * delegate, and clear() drops it.
 */
package app.profile.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.viewmodel2.SessionDependencies
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.signin.viewmodel.OtpViewModel
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.bronga.presentation.session.profile.signin.SignInNativeViewModel
import encryption.EncryptionHelper
import services.SignInServiceManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import app.analytics5.AnalyticsTracker
import app.analytics5.AnalyticsTrackerImpl
import analytics.AnalyticsService

class AccountViewModelHolder(
    fieldsIds: List<Int>
) : SessionDependencies() {

    companion object {
        /**
         * Calls AppDependencies on every use instead of storing the result, so each caller gets
         * whatever the provider returns at that moment.
         */
        private fun getDefaultProvider(): AnalyticsService = AppDependencies.provideAnalyticsService()
    }

    /**
     * Null means no tracker has been created yet, or clear() has reset it.
     */
    private var _accountEventsAnalytics: AnalyticsTracker? = null

    /**
     * Reads go through AccountLazyDelegate, which fills _accountEventsAnalytics on the first read
     * and returns the stored instance after that.
     */
    private val accountEventsAnalytics by AccountLazyDelegate(::_accountEventsAnalytics)

    /**
     * Inside the initializer, `this` is the CreationExtras supplied by the ViewModelProvider.
     */
    val accountViewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(OtpViewModel::class) {
            createOtpViewModel(fieldsIds, this)
        }
    }.build()

    /**
     * Each call fetches all four dependencies again, including the sign-in service from the
     * SignInServiceManager singleton.
     */
    private fun createOtpViewModel(fieldsIds: List<Int>, creationExtras: CreationExtras) = OtpViewModel(
        analyticsService = getDefaultProvider(),
        sessionServiceManager = AppDependencies.provideSessionServiceManager(),
        signedInStatusUseCase = HomeUseCaseProvider.signedInStatusUseCase,
        authenticationServiceManager = SignInServiceManager.getOrCreateInstance().getSignInService()
    )

    val signInViewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(SignInNativeViewModel::class) {
            createSignInViewModel(fieldsIds, this)
        }
    }.build()

    /**
     * The arguments are positional, so their order must match SignInNativeViewModel's constructor.
     * checkNotNull throws IllegalStateException if the extras carry no Application under
     * APPLICATION_KEY.
     */
    private fun createSignInViewModel(fieldsIds: List<Int>, creationExtras: CreationExtras) = SignInNativeViewModel(
        HomeUseCaseProvider.accountUseCase,
        HomeUseCaseProvider.valueCenterFlagUseCase,
        SessionProfilePresenter(getDefaultProvider()),
        HomeUseCaseProvider.walletUseCase,
        fieldsIds,
        EncryptionHelper(checkNotNull(creationExtras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])),
        SignInServiceManager.getOrCreateInstance().getSignInService(),
        getDefaultProvider(),
        AppDependencies.provideNewRelicClient(),
        AppDependencies.provideBeltatoSdk(),
        AppDependencies.providePersonalizationService(),
    )

    val dataProvider = AppLocator.handle

    /**
     * Nulls the cached tracker before the parent clear runs, so the next read of
     * accountEventsAnalytics builds a new AnalyticsTrackerImpl.
     */
    override fun clear() {
        _accountEventsAnalytics = null
        super.clear()
    }

    // Creates the analytics on first access and stores it in the backing property
    private class AccountLazyDelegate(
        private val reference: KMutableProperty0<AnalyticsTracker?>
    ) : ReadOnlyProperty<Any?, AnalyticsTracker> {
        /**
         * Returns the stored tracker if there is one; otherwise it creates a tracker and writes it
         * back through the property reference, so later reads reuse it.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): AnalyticsTracker =
            reference.get()
                ?: AnalyticsTrackerImpl(getDefaultProvider())
                    .also { reference.set(it) }
    }
}
