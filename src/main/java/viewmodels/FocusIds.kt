package viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.bronga.presentation.session.profile.signin.SignInNativeViewModel
import encryption.EncryptionHelper
import services.SignInServiceManager

/**
 * The view ids of a native sign-in form's fields and the factory of its [SignInNativeViewModel],
 * which validates those fields; [clear] forgets the ids when the form's view goes.
 */
class FocusIds(fieldsIds: List<Int>) : ComponentHolder() {
    private val ids = fieldsIds.toMutableList()

    val factory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val application = checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            SignInNativeViewModel(
                HomeUseCaseProvider.accountUseCase,
                HomeUseCaseProvider.valueCenterFlagUseCase,
                SessionProfilePresenter(AppDependencies.provideAnalyticsService()),
                HomeUseCaseProvider.walletUseCase,
                ids.toList(),
                EncryptionHelper(application),
                SignInServiceManager.getOrCreateInstance().getSignInService(),
                AppDependencies.provideAnalyticsService(),
                AppDependencies.provideNewRelicClient(),
                AppDependencies.provideBeltatoSdk(),
                AppDependencies.providePersonalizationService(),
            )
        }
    }

    override fun clear() {
        ids.clear()
        super.clear()
    }
}
