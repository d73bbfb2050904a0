package app.profile.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.viewmodel2.SessionViewModel
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.valvirex.bronga.presentation.session.profile.signin.password.otp.OtpViewModel
import com.valvirex.bronga.presentation.session.profile.signin.password.otp.SignInViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import analytics5.AccountEventsAnalytics
import app.analytics5.AnalyticsTrackerImpl
import analytics.AnalyticsService

/**
 * fieldsIds are forwarded unchanged as fieldIds to every OtpViewModel this holder creates.
 */
class AccountViewModelHolder(
    fieldsIds: List<Int>
) : SessionViewModel() {

    companion object {
        private fun getDefaultProvider(): AnalyticsService = AppDependencies.provideAnalyticsService()
    }

    private var _accountEventsAnalytics: AccountEventsAnalytics? = null

    private val accountEventsAnalytics by AccountLazyDelegate(::_accountEventsAnalytics)

    val accountViewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(OtpViewModel::class) {
            // fieldsIds is only a constructor parameter, so it is captured here and handed to the
            // builder as an argument.
            createOtpViewModel(fieldsIds, this)
        }
    }.build()

    private fun createOtpViewModel(fieldsIds: List<Int>, creationExtras: CreationExtras) = OtpViewModel(
        featureStateDispatcher = HomeUseCaseProvider.accessors.featureStateDispatcher(),
        accountManager = HomeUseCaseProvider.accessors.accountManager(),
        otpEventsAnalytics = accountEventsAnalytics,
        fieldIds = fieldsIds
    )

    /**
     * Sign-in uses signInStateDispatcher while OTP uses featureStateDispatcher. Both take the
     * account manager from the same accessor.
     */
    val signInViewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(SignInViewModel::class) {
            createSignInViewModel(this)
        }
    }.build()

    private fun createSignInViewModel(creationExtras: CreationExtras) = SignInViewModel(
        accountManager = HomeUseCaseProvider.accessors.accountManager(),
        featureStateDispatcher = HomeUseCaseProvider.accessors.signInStateDispatcher()
    )

    /**
     * Read once when the holder is constructed, not on each access.
     */
    val dataProvider = AppLocator.handle

    /**
     * Only the OTP analytics is reset. The next OtpViewModel created after clear() gets a fresh
     * AnalyticsTrackerImpl.
     */
    override fun clear() {
        _accountEventsAnalytics = null
        super.clear()
    }

    // Creates the analytics on first access and stores it in the backing property
    private class AccountLazyDelegate(
        private val reference: KMutableProperty0<AccountEventsAnalytics?>
    ) : ReadOnlyProperty<Any?, AccountEventsAnalytics> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): AccountEventsAnalytics =
            reference.get()
                ?: AppDependencies.provider.run { AnalyticsTrackerImpl(getDefaultProvider()) }
                    .also { reference.set(it) }
    }
}
