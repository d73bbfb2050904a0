/*
 * Runs a Barclays sign-in through the browser: startSignIn turns on loading and publishes a built
 * sign-in URL, and the UI then hands the redirect to handleRedirect. The redirect's code query
 * parameter is exchanged for tokens with grant type "authorization_code". When the exchange
 * succeeds and the id token has a non-empty subject, the tokens and customer id are saved before
 * signInSuccess becomes true. A failed exchange posts an error and sets it false. The UI observes
 * the loading, URL and result values as LiveData, and errors go through an ErrorTriggerStore
 * delegate.
 */
package barclays.signin

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.signin.SignInUrlBuilder
import auth.signin.config.SignInScopesDataSource
import barclays.session.GetAccessTokenBarclaysUseCase
import barclays.usecase.LocalSessionTokenUseCase
import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.session.model.IdToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import breadcrumbs.Breadcrumbs
import result.Failure
import result.Result
import result.Success
import error.handler.CustomMessageHolder
import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel
import error.handler.RetryableError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BarclaysSignInViewModel(
    private val signInUrlUseCase: SignInUrlBuilder,
    private val getAccessTokenBarclaysUseCase: GetAccessTokenBarclaysUseCase,
    private val localSessionTokenUseCase: LocalSessionTokenUseCase,
    private val signInScopesDataSource: SignInScopesDataSource
) : ViewModel(), ErrorTriggerViewModel {

    private val signInUrl = MutableLiveData<String>()
    /**
     * Written with postValue, so setRedirectUrl can be called from any thread, and observers get
     * only the latest value.
     */
    private val redirectUrl = MutableLiveData<String>()
    private val loadingState = MutableLiveData<Boolean>()
    private val signInResult = MutableLiveData<Boolean>()
    /**
     * Holds the error state that backs messages, customMessage and errorEvents.
     */
    private val stateDelegate = ErrorTriggerStore()

    override val messages: LiveData<String>
        get() = stateDelegate.messages
    override val customMessage: LiveData<CustomMessageHolder>
        get() = stateDelegate.customMessage
    override val errorEvents: LiveData<RetryableError>
        get() = stateDelegate.errorEvents
    val signInSuccess: LiveData<Boolean>
        get() = signInResult
    fun getSignInUrl(): LiveData<String> = signInUrl
    fun getRedirectUrl(): LiveData<String> = redirectUrl
    val loading: LiveData<Boolean>
        get() = loadingState

    fun startSignIn() {
        showLoading()
        // Nothing in this class turns loading off after this call, so the caller turns it off with
        // hideLoading.
        signInUrl.value = signInUrlUseCase.buildSignInUrl()
    }

    fun hideLoading() {
        loadingState.value = false
    }

    fun handleRedirect(uri: Uri) {
        showLoading()
        // A redirect such as ...?code=abc gives "abc". A missing or empty parameter takes the
        // first branch.
        val code = uri.getQueryParameter("code")
        if (code.isNullOrEmpty()) {
            val url = uri.toString()
            // Login-assist redirects carry no code and are not reported as errors
            if (!url.contains("loginAssist", ignoreCase = true)) {
                // The retry action is empty, so a retry does nothing.
                showError(Error.Unknown()) {}
            }
            // On this branch signInSuccess is left unchanged and only the loading indicator is
            // cleared.
            hideLoading()
        } else {
            exchangeAuthCode(code)
        }
    }

    fun setRedirectUrl(url: String) {
        redirectUrl.postValue(url)
    }

    override fun showError(error: Error, retryAction: () -> Unit) {
        stateDelegate.postError(error, retryAction)
    }

    fun showLoading() {
        loadingState.value = true
    }

    private fun exchangeAuthCode(code: String) {
        // viewModelScope runs on the main dispatcher, which lets the LiveData .value writes below
        // happen inside the flow.
        viewModelScope.launch {
            val redirectUri = signInUrlUseCase.redirectUri
            val scopes = signInScopesDataSource.scopes
            getAccessTokenBarclaysUseCase
                .getAccessToken(
                    code = code,
                    redirectUri = redirectUri,
                    grantType = "authorization_code",
                    scopes = scopes
                )
                .onStart { showLoading() }
                .catch {
                    // A thrown error clears the loading indicator, posts an error and sets
                    // signInSuccess to false.
                    hideLoading()
                    showError(Error.Unknown()) {}
                    signInResult.value = false
                }.collect { result ->
                    handleTokenResult(this, result)
                }
        }
    }

    private suspend fun handleTokenResult(
        scope: CoroutineScope,
        result: Result<Pair<BarclaysAccessToken, IdToken?>, Error>
    ) {
        when (result) {
            is Success -> {
                val accessToken = result.value.first
                // The customer id is the id token's sub. A missing id token or an empty sub counts
                // as a failure even though an access token arrived.
                val customerId = result.value.second?.sub
                if (customerId.isNullOrEmpty()) {
                    showError(Error.Unknown()) {}
                    signInResult.value = false
                } else {
                    // The save is awaited at once, so the session is fully stored before
                    // signInSuccess turns true. Loading is not cleared on either branch.
                    val persistOperation = scope.async {
                        saveSession(
                            barclaysAccessToken = accessToken,
                            customerId = customerId
                        )
                    }
                    persistOperation.await()
                    signInResult.value = true
                }
            }

            is Failure -> {
                showError(result.error) {}
                // The breadcrumb records the error's string form.
                Breadcrumbs.log("Retrieve Barclays Token Error", "Failure:${result.error}")
                signInResult.value = false
            }
        }
    }

    /**
     * Stores the four session values one after another, and expiresIn is saved as text, so 3600
     * becomes "3600".
     */
    private fun saveSession(barclaysAccessToken: BarclaysAccessToken, customerId: String) {
        localSessionTokenUseCase.saveAccessToken(barclaysAccessToken.accessToken)
        localSessionTokenUseCase.saveRefreshToken(barclaysAccessToken.refreshToken)
        localSessionTokenUseCase.saveExpiresIn(
            barclaysAccessToken.expiresIn.toString()
        )
        localSessionTokenUseCase.saveCustomerId(customerId)
    }
}
