/*
 * Builds the sign-in view model for any requested class, ignoring modelClass. It passes the URL
 * builder and access-token use case given at construction, the fragment's local session token use
 * case, and a new scopes data source. The fragment's use case is fetched on each create call, not
 * at construction.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import icons.SignInScopesDataSourceImpl
import barclays.signin.BarclaysSignInViewModel
import app.signin.SignInUrlBuilder
import barclays.session.GetAccessTokenBarclaysUseCase

class ViewModelFactory(
    private val signInUrlBuilder: SignInUrlBuilder,
    private val getAccessTokenUseCase: GetAccessTokenBarclaysUseCase,
    private val fragment: SignInFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BarclaysSignInViewModel(
            signInUrlBuilder,
            getAccessTokenUseCase,
            fragment.localSessionTokenUseCase(),
            SignInScopesDataSourceImpl()
        ) as T
    }
}
