/*
 * Builds the factory for ChangeShippingAddressViewModel, combining values given to the constructor
 * (two labels, a shipping id and a fraud info provider) with repository, use case and feature flag
 * providers. The factory is built when the holder is constructed, and the ViewModel is created
 * when a ViewModelProvider requests it. The orders analytics object is created on first use by a
 * delegate that stores it in a nullable backing field. That same stored instance is then passed to
 * each ViewModel this holder's factory creates.
 */
package app.profile.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.core.RepositoryRegistry
import app.fraud.FraudInfoProvider
import app.viewmodel2.SessionDependencies
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.valvirex.bronga.presentation.home.profile.account.myorders.changeshippingaddress.ChangeShippingAddressViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import orders.OrdersAnalytics
import orders.OrdersAnalyticsImpl
import analytics.AnalyticsService

class ChangeShippingAddressHolder(
    addAddressItemLabel: String,
    addressHeaderItemLabel: String,
    private val shippingId: String,
    private val iovationManager: FraudInfoProvider
) : SessionDependencies() {

    /**
     * Both labels are kept as fields so the factory lambda can pass them to the ViewModel after
     * construction.
     */
    private val addAddressLabel = addAddressItemLabel

    private val addressHeaderLabel = addressHeaderItemLabel

    companion object {
        private fun getDefaultProvider(): AnalyticsService = AppDependencies.provideAnalyticsService()
    }

    /**
     * Stays null until myOrdersEventsAnalytics is first read. Nothing in this class resets it, so
     * once created it lasts as long as the holder.
     */
    private var _myOrdersEventsAnalytics: OrdersAnalytics? = null

    private val myOrdersEventsAnalytics by MyOrdersLazyDelegate(::_myOrdersEventsAnalytics)

    /**
     * The initializer runs per ViewModel request, with `this` bound to the CreationExtras.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(ChangeShippingAddressViewModel::class) {
            createChangeShippingAddressViewModel(this)
        }
    }.build()

    /**
     * Reading myOrdersEventsAnalytics here triggers the delegate, so the first ViewModel creation
     * is also where the analytics object gets built.
     */
    private fun createChangeShippingAddressViewModel(creationExtras: CreationExtras) =
        ChangeShippingAddressViewModel(
            shippingAddressRepository = RepositoryRegistry.shippingAddressRepository,
            accountUseCase = HomeUseCaseProvider.accountUseCase,
            addAddressLabel = addAddressLabel,
            addressHeaderLabel = addressHeaderLabel,
            shippingId = shippingId,
            featureFlags = AppDependencies.provideProfileFeatureFlags(),
            myOrdersEventsAnalytics = myOrdersEventsAnalytics,
            iovationManager = iovationManager
        )

    // Creates the analytics on first access and stores it in the backing property
    private class MyOrdersLazyDelegate(
        private val reference: KMutableProperty0<OrdersAnalytics?>
    ) : ReadOnlyProperty<Any?, OrdersAnalytics> {
        // Returns the stored instance if present; otherwise it creates an OrdersAnalyticsImpl from
        // the current analytics service and saves it through the reference.
        override fun getValue(thisRef: Any?, property: KProperty<*>): OrdersAnalytics =
            reference.get()
                ?: OrdersAnalyticsImpl(getDefaultProvider())
                    .also { reference.set(it) }
    }

}
