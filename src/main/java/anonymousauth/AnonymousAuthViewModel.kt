/*
 * Turns an anonymous token request into a stored anonymous account. fetchUnauthenticatedToken
 * collects the token flow through AuthResultCollector. A success whose idToken has a subject saves
 * that subject as the unknown shopper id, writes the account as anonymous and requests
 * personalization. Any failure or missing value instead emits an error whose retry repeats the
 * fetch. Each step runs in viewModelScope, and retryEvents receives a value only after the account
 * write finishes.
 */
package anonymousauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import session.SessionServiceManager
import session.UnauthenticatedTokenServiceManager
import result.ApiError
import result.Failure
import result.Result
import result.Success
import event.Event
import personalization.repository.PersonalizationInfoProvider
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import account.AccountUseCase

/**
 * Error emission is delegated to errorTrigger, so the ErrorTriggerViewModel members expose the
 * same errors that showErrorWithRetry emits.
 */
class AnonymousAuthViewModel(private val unauthenticatedTokenServiceManager: UnauthenticatedTokenServiceManager,
                             private val accountUseCase: AccountUseCase,
                             private val sessionServiceManager: SessionServiceManager,
                             private val personalizationService: PersonalizationInfoProvider,
                             private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl()): ViewModel(),
                                                           ErrorTriggerViewModel by errorTrigger
{
    private val retryEvents = MutableLiveData<Event<Unit>>()

    /**
     * Gets the events posted once the anonymous account has been stored
     */
    fun getRetryEvents(): LiveData<Event<Unit>> = retryEvents

    /**
     * Emits the given error together with its retry action
     */
    fun showErrorWithRetry(error: ApiError, retryAction: () -> Unit)
    {
        errorTrigger.emitError(error, retryAction)
    }

    /**
     * Fetches a idToken or emits and error if something's wrong
     */
    fun fetchUnauthenticatedToken()
    {
        viewModelScope.launch {
            // One collector handles every emitted result in order; a retry launches a new
            // coroutine and a new collection rather than resuming this one.
            unauthenticatedTokenServiceManager.fetchAnonymousToken().collect(AuthResultCollector())
        }
    }

    /**
     * Handles each result of the unauthenticated token flow
     */
    private inner class AuthResultCollector: FlowCollector<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> {
        override suspend fun emit(value: Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>) {
            if (value is Success)
            {
                //Anonymous auth completed (idToken created)
                value.value.second?.let {
                    // The idToken subject is used as the unknown shopper id.
                    val unknownShopperId = it.sub
                    if (unknownShopperId == null)
                    {
                        showErrorWithRetry(ApiError.HttpError("Couldn't complete anonymous authentication, idToken or Unknown Shopper Id null")) { fetchUnauthenticatedToken() }
                        // This return leaves emit, so no shopper id is saved and no account is
                        // created when the subject is null.
                        return
                    }
                    createAnonymousAccount(it, unknownShopperId)
                } ?: run {
                    // Reached when the success carries no idToken.
                    showErrorWithRetry(ApiError.HttpError("Couldn't complete anonymous authentication, idToken or Unknown Shopper Id null")) { fetchUnauthenticatedToken() }
                }
            }
            else if (value is Failure)
            {
                showErrorWithRetry(value.error) { fetchUnauthenticatedToken() }
            }
        }
    }

    /**
     * Creates an anon account after successful anonymous authentication
     */
    private fun createAnonymousAccount(idToken: IdToken, unknownShopperId: String)
    {
        // The shopper id is saved synchronously, before the account coroutine is launched.
        sessionServiceManager.saveUnknownShopperId(unknownShopperId)
        updateAccount(Account(userType = idToken.user_type, userLoggedStatus = AccountLoggedStatus.AnonymousStatus))
        // Personalization runs in its own coroutine, so it may be requested before the account
        // write completes.
        enablePersonalization()
    }

    /**
     * Updates user account with user type and logged status. If it doesn't exists, then create a new one
     */
    private fun updateAccount(account: Account): Job {
        return viewModelScope.launch {
            val currentAccount = accountUseCase.getAccount()
            // An existing account keeps its other fields and only takes the new user type and
            // logged status; when none exists, the given account is inserted as is.
            currentAccount?.run {
                userType = account.userType
                userLoggedStatus = account.userLoggedStatus
                accountUseCase.saveAccountChanges(currentAccount)
            } ?: run { accountUseCase.insertAccount(account) }
            // Posted after either the save or the insert, signalling that the anonymous account is
            // stored.
            retryEvents.postValue(Event(Unit))
        }
    }

    private fun enablePersonalization()
    {
        viewModelScope.launch {
            // The returned information is not used here.
            personalizationService.getPersonalizationInformation(true)
        }
    }
}
