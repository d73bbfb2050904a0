package app.di

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ProfileViewModelFactoryHolder

/** What the recommendation carousels need: the factory of their view model, as the app's holder builds it. */
class BelnolixDependencies {

    fun provideViewModelFactory(): ViewModelProvider.Factory = ProfileViewModelFactoryHolder().viewModelFactory
}
