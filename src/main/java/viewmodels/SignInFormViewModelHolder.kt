/*
 * Keeps a sign-in or register form's field view ids and builds one view-model factory for both
 * form types. Each initializer takes the application from the creation extras and shared services
 * from app-wide providers, then hands its view model a copy of the ids.
 */
package viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.core.RepositoryRegistry
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.bronga.presentation.session.profile.register.RegisterViewModel
import com.valvirex.bronga.presentation.session.profile.signin.SignInNativeViewModel
import encryption.EncryptionHelper
import registration.RegistrationInteractor
import services.SignInServiceManager

/**
 * The view ids of a native sign-in or register form's fields and the factory of its view model
 * ([SignInNativeViewModel], [RegisterViewModel]), which validates those fields; [clear] forgets the ids when the form's view goes.
 */
class SignInFormViewModelHolder(fieldsIds: List<Int>) : ComponentHolder() {
    /**
     * A separate mutable copy, so clear can empty it without changing the caller's list.
     */
    private val ids = fieldsIds.toMutableList()

    /**
     * The factory picks the initializer whose view-model class matches the one requested.
     */
    val factory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // checkNotNull throws when the owner's extras carry no application.
            val application = checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            // ids.toList() passes a snapshot, so a later clear does not empty the list of a view
            // model already built.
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
        initializer {
            val application = checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            RegisterViewModel(
                HomeUseCaseProvider.accountUseCase,
                RegistrationInteractor(RepositoryRegistry.registerAccountRepository),
                EncryptionHelper(application),
                SignInServiceManager.getOrCreateInstance().getSignInService(),
                HomeUseCaseProvider.valueCenterFlagUseCase,
                AppDependencies.providePersonalizationService(),
                ids.toList(),
            )
        }
    }

    /**
     * Once cleared, any view model created afterwards receives an empty id list.
     */
    override fun clear() {
        ids.clear()
        super.clear()
    }
}
