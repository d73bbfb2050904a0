/*
 * Runs a web-based sign-in: it builds the sign-in URL from a scope id and request headers and
 * publishes it for a web view. When the redirect comes back, it checks the redirect's state
 * parameter against the stored one before exchanging the returned code for tokens. The token
 * result decides whether the account is saved as authenticated (ID token with a session id) or as
 * a guest (non-blank sub and ssub). After saving, it sets up analytics and the shopper id and
 * flags the web view as loaded. Failures reach observers either as LiveData error states or
 * through the error trigger, with a retry lambda that reruns the same step. An 80-second job
 * reports a timeout and is cancelled when the view model is cleared.
 */
package app.signin.viewmodel

import reporting.AuthRedirectError
import result.ApiError
import result.Failure
import result.Success
import headers.HeadersUseCase
import signinurl.SignInUrlUseCase
import monitoring.NewRelicClient
import wallet.WalletUseCase
import analytics.AnalyticsService
import encryption.EncryptionHelper
import valuecenter.ValueCenterFlagUseCase
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.session2.PageTracker
import app.signin2.SignInScopeUseCase
import app.util.setValueSafely
import auth.webview.AuthErrorMapper
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.session.shared.signin.model.SignInUrl
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import beltato.bridge.BeltatoApi
import tracking.BeltatoDelegate
import tracking.BeltatoTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import session.SessionServiceManager
import session.UnauthenticatedTokenServiceManager
import login.LoginError
import personalization.repository.PersonalizationInfoProvider
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import account.AccountUseCase
import java.util.concurrent.TimeUnit

/**
 * Page tracking and the tracker interface are implemented by delegation. The error-trigger
 * interface delegates to errorTrigger, which handleError also calls directly, so both paths reach
 * the same instance.
 */
class SignInViewModel(
    private val getSignInUrlUseCase: SignInUrlUseCase,
    private val headersUseCase: HeadersUseCase,
    private val unauthenticatedTokenServiceManager: UnauthenticatedTokenServiceManager,
    private val sessionServiceManager: SessionServiceManager,
    private val accountUseCase: AccountUseCase,
    private val personalizationService: PersonalizationInfoProvider,
    private val valueCenterFlagUseCase: ValueCenterFlagUseCase,
    private val signInScopeUseCase: SignInScopeUseCase,
    private val encryptionHelper: EncryptionHelper,
    private val sessionAnalytics: PageTracker,
    private val newRelicClient: NewRelicClient,
    private val walletUseCase: WalletUseCase,
    analyticsService: AnalyticsService,
    private val beltatoManager: BeltatoApi?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) :
    ViewModel(), ErrorTriggerViewModel by errorTrigger, PageTracker by SessionProfilePresenter(analyticsService), BeltatoTracker by BeltatoDelegate() {
    /**
     * Null until startTimeoutTimer first runs, and each start overwrites it, so only the latest
     * timeout job can be cancelled through this field.
     */
    private var refreshSessionJob: Job? = null

    /**
     * Maps raw error strings to LoginError values and supplies the default and fallback errors
     * returned by buildSuccessState and buildRetryState.
     */
    private val errorEventStore = AuthErrorMapper()
    private val _signInUrlState = MutableLiveData<SignInUrl>()
    /**
     * One-shot loading flag exposed as loadingLive: true shows loading, false hides it.
     */
    private val _sessionRefreshState = SingleLiveEvent<Boolean>()
    private val _profileRefreshState = SingleLiveEvent<Unit>()
    private val _retryStatesForTestCase = SingleLiveEvent<Unit>()
    private val _reloadRetryState = SingleLiveEvent<Unit>()
    /**
     * Starts false and is set to true only after an account has been saved.
     */
    private val _webViewState = MutableLiveData<Boolean>(false)
    /**
     * Filled by refreshAccount; handleAuthenticatedUser reads its current value to carry
     * allowsPush over to the new account.
     */
    private val _account = SingleLiveEvent<Account>()
    private val _errorState: SingleLiveEvent<LoginError> = SingleLiveEvent<LoginError>()
    private val _unsecureErrorState = SingleLiveEvent<Boolean>()

    val signInUrlLive: LiveData<SignInUrl> = _signInUrlState
    val webViewLoadingLive: LiveData<Boolean> = _webViewState
    val loadingLive: LiveData<Boolean> = _sessionRefreshState
    val accountStateLive: LiveData<Account> = _account
    val unsecureErrorLive: LiveData<Boolean> = _unsecureErrorState
    val uiStateLiveData: LiveData<LoginError> = _errorState
    val profileRefreshLive: LiveData<Unit> = _profileRefreshState

    /**
     * Cancels only an active job, so calling it before any timer was started, or after the job
     * finished, does nothing; it returns the stored reference, which may be null.
     */
    private fun cancelRefreshSessionTimer(): Job? {
        refreshSessionJob?.run { if (isActive) cancel(CancellationException("Refresh Session Timer Stopped")) }
        return refreshSessionJob
    }

    /**
     * Stores the session id first. If refreshAccount already published an account, its allowsPush
     * is kept and the save goes through saveAuthenticatedAccount; otherwise saveAccountAndNotify
     * is used. In both cases sub becomes the external customer id.
     */
    private fun handleAuthenticatedUser(idToken: IdToken, sessionId: String, firstName: String) {
        sessionServiceManager.setSessionId(sessionId)
        val account = _account.value
        if (account != null) {
            saveAuthenticatedAccount(
                Account(
                    idToken.user_type,
                    idToken.email,
                    idToken.sub,
                    allowsPush = account.allowsPush,
                    userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus,
                    externalCustomerId = idToken.sub,
                ), firstName
            )
        } else {
            saveAccountAndNotify(
                Account(
                    idToken.user_type,
                    idToken.email,
                    idToken.sub,
                    userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus,
                    externalCustomerId = idToken.sub,
                ), firstName
            )
        }
    }

    /**
     * Registers sub as the guest id, while the saved account carries ssub. externalCustomerId is
     * left at the Account default, and if that is null the shopper id passed on is an empty
     * string.
     */
    private fun handleGuestUser(idToken: IdToken, firstName: String) {
        sessionServiceManager.setGuestId(idToken.sub)
        saveAccountAndNotify(
            Account(
                idToken.user_type,
                idToken.email,
                idToken.ssub,
                userLoggedStatus = AccountLoggedStatus.GuestStatus
            ), firstName
        )
    }

    /**
     * The save, the web view flag, the analytics setup and the shopper id run in this order inside
     * one coroutine.
     */
    private fun saveAccountAndNotify(account: Account, firstName: String) = viewModelScope.launch {
        accountUseCase.saveAccount(account)
        _webViewState.value = true
        sessionAnalytics.setupEncryptedAccount(account, firstName, encryptionHelper)
        setBeltatoShopper(beltatoManager, account.externalCustomerId ?: "")
    }

    private fun saveAuthenticatedAccount(account: Account, firstName: String) =
        viewModelScope.launch {
            accountUseCase.saveAuthenticatedAccount(account)
            _webViewState.value = true
            sessionAnalytics.setupEncryptedAccount(account, firstName, encryptionHelper)
            setBeltatoShopper(beltatoManager, account.externalCustomerId ?: "")
        }

    /**
     * The state value is read before launching and passed with the code to exchangeGuestCode.
     * Every failure path retries by calling handleAuthCode again with the same code.
     */
    private fun handleAuthCode(code: String) {
        // The request's code verifier is taken before the token request starts and is passed with
        // the code to the token exchange.
        val state = getSignInUrlUseCase.generateState()
        viewModelScope.launch {
            unauthenticatedTokenServiceManager.exchangeGuestCode(code, state)
                .onStart {
                    // Loading is shown when collection starts, before the first result arrives.
                    showLoading()
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The success value is a pair whose second element is the optional ID
                            // token.
                            val idToken = result.value.second
                            val sessionId = idToken?.sessionId
                            val firstName =
                                personalizationService.getPersonalizationInformation().customer.firstName
                            // Order matters: an ID token with a session id is always treated as
                            // authenticated. Only otherwise does a token with non-blank sub and
                            // ssub count as a guest; for example, sub "a", ssub "b" and a null
                            // sessionId gives a guest.
                            when {
                                idToken != null && sessionId != null -> {
                                    handleAuthenticatedUser(idToken, sessionId, firstName)
                                }

                                idToken?.sub.isNullOrBlank().not() && idToken?.ssub.isNullOrBlank()
                                    .not() -> {
                                    // The assertion holds because a non-blank sub can only come
                                    // from a non-null idToken.
                                    handleGuestUser(idToken!!, firstName)
                                }

                                else -> {
                                    handleError(
                                        error = ApiError.HttpError("ID token is null, or not enough information to complete the sign in"),
                                        retryAction = { handleAuthCode(code) }
                                    )
                                }
                            }
                        }

                        is Failure -> {
                            handleError(
                                error = result.error,
                                retryAction = { handleAuthCode(code) }
                            )
                        }
                    }
                }
        }
    }

    /**
     * Uses the client passed in as an argument, not the field, when mapping the error string.
     */
    fun buildErrorState(error: String, newRelicClient: NewRelicClient): LoginError {
        return errorEventStore.mapAuthError(error, newRelicClient)
    }

    private fun loadSignInUrl() {
        viewModelScope.launch {
            // The scope id is needed to build the URL; the headers are fetched afterwards and sent
            // together with the URL so the web view can load with both.
            val scopeId = signInScopeUseCase.getScopeId()
            val url = getSignInUrlUseCase.buildSignInUrl(scopeId)
            val headers = headersUseCase.getHeaders()
            _signInUrlState.value = SignInUrl(url, headers)
        }
    }

    /**
     * Runs on the injected dispatcher, which defaults to Default, so the account is published
     * through setValueSafely instead of a direct value assignment.
     */
    fun refreshAccount() {
        viewModelScope.launch(dispatcher) {
            val account = accountUseCase.getAccount()
            // Only an account with a non-empty email is published. A null account or an empty
            // email leaves _account unchanged, so handleAuthenticatedUser later takes its
            // no-account branch.
            if(account?.userEmail.isNullOrEmpty().not()) {
                account?.let {
                    setValueSafely(_account, account)
                }
            }
        }
    }

    /**
     * Returns the mapper's default error, which showSignInError publishes as the error state.
     */
    fun buildSuccessState(): LoginError {
        return errorEventStore.getDefaultError()
    }

    fun buildRetryState(): LoginError {
        return errorEventStore.getFallbackError()
    }

    /**
     * Assigns the value directly, so it must run on the main thread; its callers inside
     * viewModelScope already run there.
     */
    fun showLoading() {
        _sessionRefreshState.value = true
    }

    fun setBeltatoShopper(beltatoManager: BeltatoApi?, shopperId: String) {
        setBeltatoShopperId(beltatoManager, shopperId)
    }

    fun hideLoading() {
        _sessionRefreshState.value = false
    }

    fun showUnsecureError() {
        _unsecureErrorState.value = true
    }

    fun hideUnsecureError() {
        _unsecureErrorState.value = false
    }

    /**
     * Uses reloadSignInWebView as the retry, so retrying shows loading and rebuilds the sign-in
     * URL.
     */
    fun showUnsecureWebViewError() {
        handleError(
            error = ApiError.HttpError("Sign In webview unsecure error occurred"),
            retryAction = ::reloadSignInWebView,
        )
    }

    /**
     * Launched on Main so callers on any thread can trigger the event.
     */
    fun showProfileRefresh() =
        viewModelScope.launch(Dispatchers.Main) {
            _profileRefreshState.value = Unit
        }

    fun showRetryState() =
        viewModelScope.launch(Dispatchers.Main) {
            _retryStatesForTestCase.value = Unit
        }

    /**
     * Publishes the fallback error, then hides loading.
     */
    fun showSignInRetry(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _errorState.value = buildRetryState()
            hideLoading()
        }
    }

    /**
     * Publishes the default error and hides loading. The error string is reported only when it is
     * non-null and not blank, so "" or "  " is not reported.
     */
    fun showSignInError(error: String? = null): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            with(_errorState) {
                value = buildSuccessState()
                hideLoading()
                error?.run {
                    if (isNotBlank()) {
                        newRelicClient.recordError(
                            AuthRedirectError(error, null)
                        )
                    }
                }
            }
        }
    }
    /**
     * Hides loading and cancels the timeout job on the main thread.
     */
    fun showMessageError(message: String) = viewModelScope.launch(Dispatchers.Main) {
        hideLoading()
        cancelRefreshSessionTimer()
    }

    fun showErrorState(error: String): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _errorState.value = buildErrorState(error, newRelicClient)
            hideLoading()
        }
    }

    fun reloadSignIn(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _reloadRetryState.value = Unit
        }
    }

    /**
     * Passes the error and its retry lambda to the same error trigger that the class delegates its
     * error interface to.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }

    /**
     * Loading is shown before the coroutine in loadSignInUrl emits the new URL.
     */
    fun reloadSignInWebView() {
        showLoading()
        loadSignInUrl()
    }

    // Reports a timeout if the sign in has not finished after 80 seconds
    fun startTimeoutTimer() {
        // The job is stored so that cancelRefreshSessionTimer and onCleared can stop it before 80
        // seconds (80,000 ms) have passed.
        refreshSessionJob = viewModelScope.launch {
            delay(TimeUnit.SECONDS.toMillis(80))
            _errorState.value = LoginError.Timeout
            cancelRefreshSessionTimer()
            newRelicClient.recordError(AuthRedirectError("Manual timeout error", null))
            hideLoading()
        }
    }

    /**
     * Trusts the code only when the redirect's state equals the stored state. A matching redirect
     * without a code counts as a locked account. A mismatching redirect without error parameters
     * also counts as locked; with either parameter present, it is reported and mapped to an
     * unknown error.
     */
    fun handleSignInRedirect(uri: Uri) {
        val stateParam = uri.getQueryParameter("state")
        val errorParam = uri.getQueryParameter("error")
        val errorMessageParam = uri.getQueryParameter("error_message")

        // If both the stored state and the parameter are null, they compare equal and the matching
        // branch runs.
        when (getSignInUrlUseCase.getStoredState() == stateParam) {
            true -> {
                val code = uri.getQueryParameter("code")
                val isLockedAccount = code == null
                if (isLockedAccount) {
                    hideLoading()
                    _errorState.value = LoginError.AccountLockedError
                } else {
                    handleAuthCode(code)
                }
            }

            false -> {
                when {
                    errorParam == null && errorMessageParam == null -> {
                        hideLoading()
                        _errorState.value = LoginError.AccountLockedError
                    }

                    else -> {
                        // Either parameter may be null here; both are passed to the report
                        // unchanged.
                        newRelicClient.recordError(
                            AuthRedirectError(errorParam, errorMessageParam)
                        )
                        _errorState.value = LoginError.UnknownLoginError
                    }
                }
            }
        }
    }

    /**
     * Cancels the timeout job before the base class clears the view model.
     */
    override fun onCleared() {
        cancelRefreshSessionTimer()
        super.onCleared()
    }
}
