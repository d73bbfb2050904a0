package app.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.recommendation.ProductRecommendationFlagGate
import app.ui.widget.AppConfig
import recommendations2.BelnolixCarouselMapper
import recommendations3.RecommendationsViewModel

/** What the recommendation carousels need: the factory of their view model, built from the app's locator. */
class BelnolixDependencies {

    fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val featureFlagHelper = AppDependencies.provideFeatureFlagHelper()
            RecommendationsViewModel(
                belnolixRecommendationsUIMapper = BelnolixCarouselMapper(AppConfig.getInstance(), featureFlagHelper),
                getRecommendationsUseCase = HomeUseCaseProvider.getRecommendationsUseCase,
                featureFlagHelper = featureFlagHelper,
                accountUseCase = HomeUseCaseProvider.getAccountUseCase,
                featuredUseCase = HomeUseCaseProvider.getFeaturedUseCase,
                productRecommendationFeatureFlagHelper = ProductRecommendationFlagGate(featureFlagHelper, AppConfig.getInstance().getBrandPrefix()),
                sessionServiceManager = AppDependencies.provideSessionServiceManager(),
                signedInStatusUseCase = HomeUseCaseProvider.getSignedInStatusUseCase,
                leanFavoritesPreferenceUseCase = HomeUseCaseProvider.getLeanFavoritesPreferenceUseCase,
            )
        }
    }
}
