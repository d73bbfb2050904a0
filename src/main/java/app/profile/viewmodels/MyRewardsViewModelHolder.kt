/*
 * Builds a factory that creates MyRewardsContainerViewModel from the personalization service and a
 * LoyaltyCardInfoMapper. The mapper is built from the Context captured at construction.
 */
package app.profile.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AppDependencies
import app.viewmodel2.SessionDependencies
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.MyRewardsContainerViewModel
import wallet.loyalty.LoyaltyCardInfoMapper

class MyRewardsViewModelHolder(
    requiredContext : Context
) : SessionDependencies() {


    /**
     * The Context from the constructor is captured by this lambda, so the factory keeps it for as
     * long as the factory lives.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(MyRewardsContainerViewModel::class) {
            createMyRewardsViewModel(requiredContext, this)
        }
    }.build()

    /**
     * A new mapper and a fresh service lookup are made for each ViewModel created. The
     * CreationExtras argument is not read.
     */
    private fun createMyRewardsViewModel(context: Context, creationExtras: CreationExtras): MyRewardsContainerViewModel {
        val useCase = AppDependencies.providePersonalizationService()
        val mapper = LoyaltyCardInfoMapper(context)
        return MyRewardsContainerViewModel(useCase, mapper)
    }
}
