/*
 * Builds a factory whose only registered class is RecommendationsViewModel. The initializer
 * fetches collaborators from HomeUseCaseProvider, MyBagDependencies and AppDependencies each time
 * it runs. Arguments are named, so local names that differ from parameter names affect readability
 * only. For example, productRecommendationUseCase holds getAccountUseCase and is passed as
 * accountUseCase. The holder extends SessionDependencies, but the initializer reads none of its
 * cached members.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelProvider
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import app.ui.widget.AppConfig
import app.recommendation.ProductRecommendationFlagGate
import recommendations3.RecommendationsViewModel
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

class ProfileViewModelFactoryHolder : SessionDependencies() {

    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(RecommendationsViewModel::class) {

            // The belnolixMapper() result, passed as belnolixRecommendationsUIMapper.
            val belnolixRepositoryProvider = MyBagDependencies.belnolixMapper()

            val productRecommendationUseCase = HomeUseCaseProvider.getAccountUseCase

            val profileFeatureFlagsHelper = AppDependencies.provideFeatureFlagHelper()
            // getRecommendationsUseCase, passed under that parameter name.
            val wrapperElementRepository = HomeUseCaseProvider.getRecommendationsUseCase

            // A fresh gate with the current brand code is built per creation.
            val productRecommendationFlagGate = ProductRecommendationFlagGate(
                featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
                brandPrefix = AppConfig.getInstance().brandCode()
            )

            // The manager is passed directly, without the SessionServiceWrapper the featured shop
            // holder adds.
            val sessionServiceWrapper = AppDependencies.provideSessionServiceManager()

            val signedInStatusUseCase = HomeUseCaseProvider.getSignedInStatusUseCase

            val featuredRepositoryProvider = HomeUseCaseProvider.getFeaturedUseCase

            val getFavoritesPrefUseCase = HomeUseCaseProvider.getLeanFavoritesPreferenceUseCase

            return@addInitializer RecommendationsViewModel(
                belnolixRecommendationsUIMapper = belnolixRepositoryProvider,
                getRecommendationsUseCase = wrapperElementRepository,
                featureFlagHelper = profileFeatureFlagsHelper,
                accountUseCase = productRecommendationUseCase,
                featuredUseCase = featuredRepositoryProvider,
                productRecommendationFeatureFlagHelper = productRecommendationFlagGate,
                sessionServiceManager = sessionServiceWrapper,
                signedInStatusUseCase = signedInStatusUseCase,
                leanFavoritesPreferenceUseCase = getFavoritesPrefUseCase
            )
        }
    }.build()
}
