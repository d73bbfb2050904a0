/*
 * Builds the factory for FavoritesViewModel, gathering use cases, mappers, feature flag helpers
 * and SDK handles from the app providers when the ViewModel is requested. The recommendations
 * mapper gets the current brand code in lower case. The favorites analytics object is created
 * lazily by a delegate that stores it in a nullable backing field. clear() nulls that field, so it
 * is rebuilt on the next use.
 */
package app.profile.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.presentation.home.buy.bag.mapper.FavoritesRecommendationsUIMapper
import app.viewmodel2.SessionDependencies
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import favorites.ui.FavoritesEventsAnalytics
import favorites.ui.FavoritesEventsAnalyticsImpl
import favorites.ui.FavoritesViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import analytics.AnalyticsService

class FavoritesViewModelHolder : SessionDependencies() {

    companion object {
        private fun getDefaultProvider(): AnalyticsService = AppDependencies.provideAnalyticsService()
    }

    /**
     * Null until the delegate first creates the analytics object, and again after clear().
     */
    private var _favoritesEventsAnalytics: FavoritesEventsAnalytics? = null

    /**
     * The first read creates FavoritesEventsAnalyticsImpl and stores it in
     * _favoritesEventsAnalytics. Later reads return that stored instance.
     */
    private val favoritesEventsAnalytics by FavoritesLazyDelegate(::_favoritesEventsAnalytics)

    /**
     * The factory is built in the constructor, and its lambda receives the CreationExtras as
     * `this` when a FavoritesViewModel is requested.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(FavoritesViewModel::class) {
            createFavoritesViewModel(this)
        }
    }.build()

    /**
     * AppLocator.handle is read twice per creation: once as currentBrand and once for the brand
     * code. A code such as "ABC" reaches the mapper as "abc".
     */
    private fun createFavoritesViewModel(creationExtras: CreationExtras) =
        FavoritesViewModel(
            accountUseCase = HomeUseCaseProvider.accountUseCase,
            favoritesAnalytics = favoritesEventsAnalytics,
            favoritesUseCase = AppDependencies.provideFavoritesUseCase(),
            favoritesUiMapper = AppDependencies.provideFavoritesDataMapper(),
            currentBrand = AppLocator.handle,
            featuredUseCase = HomeUseCaseProvider.featuredUseCase,
            featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
            getFavoritesRecommendationsUseCase = AppDependencies.provideFavoritesRecommendationsUseCase(),
            favoritesRecommendationsUIMapper = FavoritesRecommendationsUIMapper(AppLocator.handle.getBrandCode().lowercase()),
            leanFavoritesPreferenceUseCase = AppDependencies.providePersonalizationPreferences(),
            beltatoManager = AppDependencies.provideBeltatoSdk(),
            sessionServiceManager = AppDependencies.provideSessionServiceManager(),
            productRecommendationFeatureFlagHelper = AppDependencies.provideProductRecommendationFeatureFlagHelper()
        )

    /**
     * Reset before the parent clear, so a ViewModel created afterwards gets a new analytics
     * instance.
     */
    override fun clear() {
        _favoritesEventsAnalytics = null
        super.clear()
    }

    // Creates the analytics on first access and stores it in the backing property
    private class FavoritesLazyDelegate(
        private val reference: KMutableProperty0<FavoritesEventsAnalytics?>
    ) : ReadOnlyProperty<Any?, FavoritesEventsAnalytics> {
        /**
         * Returns the cached value, or builds one from getDefaultProvider() and stores it through
         * the property reference before returning it.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): FavoritesEventsAnalytics =
            reference.get()
                ?: FavoritesEventsAnalyticsImpl(getDefaultProvider())
                    .also { reference.set(it) }
    }

}
