package com.valvirex.wallet.barclays.app.presentation.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import icons.IconProperty
import signin.SignInViewModel
import app.signin.SignInUrlBuilder
import usecases.GetAccessTokenUseCase

class ViewModelFactory(
    private val signInUrlBuilder: SignInUrlBuilder,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val fragment: SignInFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so only a SignInViewModel request is valid.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignInViewModel(
            signInUrlBuilder,
            getAccessTokenUseCase,
            fragment.localSessionTokenUseCase(),
            IconProperty()
        ) as T
    }
}
