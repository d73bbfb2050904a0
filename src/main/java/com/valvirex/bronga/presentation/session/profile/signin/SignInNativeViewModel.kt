/*
 * Runs the native sign-in screen. It starts or resumes an authentication session, tracks whether
 * the email and password fields are valid, and sends credentials to the authentication manager.
 * Each login result becomes a one-shot SignInStatus event, and the signed-in account is saved or
 * updated. Call onFlowIdReceived first: a non-null id is kept in currentFlowId and sent with every
 * later login, so the login continues that reauthentication flow. Whether a successful login
 * updates or saves the account depends on the value already in accountLiveData, which
 * loadSignedInAccount or setCachedAccount fill.
 */
package com.valvirex.bronga.presentation.session.profile.signin

import account.AccountUseCase
import analytics.AnalyticsService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.webview.AuthErrorMapper
import authentication.AuthenticationServiceManager
import viewstate.CheckoutViewState
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import encryption.EncryptionHelper
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import app.util.setValueSafely
import validation.FieldError
import validation.FieldType
import beltato.bridge.BeltatoApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import newrelicevents.NewRelicEvent
import monitoring.NewRelicClient
import personalization.repository.PersonalizationInfoProvider
import result.ApiError
import result.Failure
import result.Success
import tracking.BeltatoDelegate
import tracking.BeltatoTracker
import app.session2.PageTracker
import java.net.HttpURLConnection
import validation.rules.CardFieldValidator
import valuecenter.ValueCenterFlagUseCase
import wallet.WalletUseCase

/**
 * PageTracker calls on this class go to a SessionProfilePresenter built from analyticsService,
 * while the injected sessionAnalytics tracker loads the wallet and sets up the encrypted account.
 * ErrorTriggerViewModel goes to the same errorTrigger instance that onFlowIdReceived uses to emit
 * errors, so observers of this view model receive those errors.
 */
class SignInNativeViewModel(
    private val accountUseCase: AccountUseCase,
    private val valueCenterFlagUseCase: ValueCenterFlagUseCase,
    private val sessionAnalytics: PageTracker,
    private val walletUseCase: WalletUseCase,
    fieldsIds: List<Int>,
    private val encryptionHelper: EncryptionHelper,
    private val authenticationServiceManager: AuthenticationServiceManager,
    private val analyticsService: AnalyticsService,
    private val newRelicClient: NewRelicClient,
    private val beltatoManager: BeltatoApi?,
    private val personalizationService: PersonalizationInfoProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl()
) : ViewModel(), PageTracker by SessionProfilePresenter(analyticsService),
    ErrorTriggerViewModel by errorTrigger,
    BeltatoTracker by BeltatoDelegate(),
    CardFieldValidator {

    /**
     * Outcomes a login can produce. SignInBiometricPromptNeeded carries the trimmed password and
     * is emitted only when the user has not enabled biometrics.
     */
    sealed class SignInStatus {
        object SignedIn : SignInStatus()
        object WrongCredentials : SignInStatus()
        object AccessDenied : SignInStatus()
        object AccountLocked : SignInStatus()
        object TemporaryAccountLocked : SignInStatus()
        object PasswordResetRequired : SignInStatus()
        object UnknownError : SignInStatus()
        data class SignInBiometricPromptNeeded(
            val password: String
        ) : SignInStatus()
    }

    private val authErrorMapper = AuthErrorMapper()

    /**
     * An empty value means no reauthentication flow; signInWithCredentials turns it into null
     * before calling login.
     */
    private var currentFlowId: String = ""
    /**
     * Every field id starts as invalid; for ids [a, b] the map begins as {a=false, b=false}.
     */
    override val fieldValidity: MutableMap<Int, Boolean> = fieldsIds.associateWith { false }.toMutableMap()
    /**
     * SingleLiveEvent fields carry one-shot events, while the MutableLiveData fields below keep
     * their latest value for new observers.
     */
    private val reauthCompleted = SingleLiveEvent<Boolean>()
    private val errorMessageRes = SingleLiveEvent<Int>()
    private var showLoading = SingleLiveEvent<Boolean>()
    private var signInStatus = SingleLiveEvent<SignInStatus>()
    private var accountLiveData = SingleLiveEvent<Account>()
    private val fieldsValid = MutableLiveData<Boolean>()
    private val fieldErrors = MutableLiveData<FieldError>()
    private val flowId = MutableLiveData<String>()
    private val checkoutState = SingleLiveEvent<CheckoutViewState>()
    /**
     * Set only by setCachedAccount; when present, loadSignedInAccount returns it without asking
     * the account use case.
     */
    private var cachedAccount: Account? = null


    /**
     * Holds each field type that last validated as valid, with no duplicates.
     */
    private val validFields = ArrayList<FieldType>()
    /**
     * The form counts as valid only when both of these types are in validFields.
     */
    private val requiredFields = listOf(FieldType.EMAIL, FieldType.MATCH_PASSWORD)

    // Without a flow id a new customer sign-in is started; otherwise the id is kept for reauthentication.
    fun onFlowIdReceived(flowId: String? = null, screenCode: String? = null) {
        // With no flow id, a fresh sign-in session is prepared through the authentication manager.
        if (flowId == null) {
            viewModelScope.launch {
                newRelicClient.record(NewRelicEvent.Action("New customer Sign In", "started"))
                // The previous session is cleared only when a non-blank screen code is given,
                // before readiness is checked.
                if (!screenCode.isNullOrBlank()) authenticationServiceManager.clearSession()
                authenticationServiceManager
                    .checkReadyToSignIn(emptyMap(), null)
                    .onStart {
                        // postValue is used here, so these updates can be made from any thread.
                        showLoading.postValue(true)
                        checkoutState.postValue(CheckoutViewState.Loaded)
                    }
                    .catch {
                        // A thrown exception hides the loader and marks the checkout state as
                        // Failed.
                        showLoading.postValue(false)
                        checkoutState.postValue(CheckoutViewState.Failed)
                    }
                    .collect {
                        when (it) {
                            is Success -> {
                                newRelicClient.record(NewRelicEvent.Action("New customer Sign In", "completed"))
                                reauthCompleted.setValueSafely(true)
                            }

                            is Failure -> {
                                val error = it.error
                                val erroMsg = String.format("Code %d Message %s", error.code, error.message)
                                newRelicClient.record(NewRelicEvent.Action("New customer Sign In", String.format("error %s", erroMsg)))
                                // The retry action calls this method again with a null flow id and
                                // the same screen code, so a retry clears the session again if the
                                // code is non-blank.
                                errorTrigger.emitError(error) { onFlowIdReceived(screenCode = screenCode) }
                            }
                        }
                    }
            }
        } else {
            // No network call in this branch: the id is stored for the next login and
            // reauthentication is reported as complete at once.
            currentFlowId = flowId
            newRelicClient.record(NewRelicEvent.Action("Reauthenticate User", "completed"))
            reauthCompleted.setValueSafely(true)
        }
    }

    fun loadSignedInAccount() {
        // Runs on the injected dispatcher, which is Dispatchers.IO by default.
        viewModelScope.launch(dispatcher) {
            // A cached account wins over a fresh lookup.
            if (cachedAccount != null) {
                accountLiveData.setValueSafely(cachedAccount)
                return@launch
            }
            val account = accountUseCase.getAccount()
            // An account with a null or empty email is not emitted, so observers receive nothing.
            if (account != null && !account.userEmail.isNullOrEmpty()) {
                accountLiveData.setValueSafely(account)
            }
        }
    }

    /**
     * To reauthenticate, we call the same sign in endpoint.
     */
    fun reauthenticate(
        userEmail: String,
        userPassword: String
    ) = signInWithCredentials(userEmail.trim(), userPassword.trim(), true)

    /**
     * A null screen code is stored as an empty string, and the flag is always turned on; neither
     * flowId nor currentFlowId changes.
     */
    fun getDefaultFlowId(screenCode: String?): Job = viewModelScope.launch {
        valueCenterFlagUseCase.setScreenType(screenCode ?: "")
        valueCenterFlagUseCase.setFlagEnabled(true)
    }

    /**
     * Loads the wallet through the injected sessionAnalytics tracker, not the delegated
     * PageTracker.
     */
    fun loadWalletAsync(): Job = viewModelScope.launch(dispatcher) {
        sessionAnalytics.loadWallet(walletUseCase)
    }

    fun signIn(
        account: Account,
        isBiometricEnabledByUser: Boolean
    ) {
        val email = account.userEmail
        val password = account.userPassword
        // The empty check runs on the untrimmed values, and trimming happens only when the
        // credentials are passed on.
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            errorMessageRes.setValueSafely(R.string.error_msg_field_cannot_be_empty)
        } else {
            signInWithCredentials(email.trim(), password.trim(), isBiometricEnabledByUser)
        }
    }

    fun clearAuthSession() {
        authenticationServiceManager.clearSession()
    }

    fun getReAuthCompleted(): LiveData<Boolean> = reauthCompleted

    fun getErrorMsgRes(): LiveData<Int> = errorMessageRes

    fun getShowLoading(): LiveData<Boolean> = showLoading

    fun getAccount(): LiveData<Account> = accountLiveData

    /**
     * The account is published before it is cached; onSignInSuccess later reads accountLiveData to
     * decide between updating and saving.
     */
    fun setCachedAccount(account: Account) {
        accountLiveData.setValueSafely(account)
        cachedAccount = account
    }

    fun getFlowId(): LiveData<String> = flowId

    /**
     * Returns the reauthentication id from onFlowIdReceived, not the flowId LiveData, which
     * carries the user id after a login.
     */
    fun getFlowRequireId() = currentFlowId

    /**
     * Returned as MutableLiveData, so callers can also write the validity flag.
     */
    fun getFieldValidityFlag(): MutableLiveData<Boolean> = fieldsValid

    fun getSignInStatus(): LiveData<SignInStatus> = signInStatus

    fun getFieldErrors(): LiveData<FieldError> = fieldErrors

    fun getCheckoutState(): LiveData<CheckoutViewState> = checkoutState

    fun validateField(
        viewId: Int,
        fieldType: FieldType,
        text: CharSequence?
    ) {
        // Delegates to the validator overload that takes the text as a String, then publishes the
        // result for that view.
        val validationResult = validateField(text?.toString(), fieldType, viewId)
        fieldErrors.postValue(FieldError(fieldType, viewId, validationResult))

        // Adds or removes the type so that validFields reflects only the latest result for each
        // type.
        if (validationResult.isValid && !validFields.contains(fieldType)) {
            validFields.add(fieldType)
        } else if (!validationResult.isValid && validFields.contains(fieldType)) {
            validFields.remove(fieldType)
        }
        // For example, if EMAIL is valid and MATCH_PASSWORD is not, this posts false; once both
        // are valid, it posts true.
        fieldsValid.postValue(validFields.containsAll(requiredFields))
    }

    private fun signInWithCredentials(
        email: String,
        password: String,
        isBiometricEnabledByUser: Boolean
    ) {
        viewModelScope.launch {
            newRelicClient.record(NewRelicEvent.Action("Sign In", "started"))
            // An empty currentFlowId is sent as null, which starts a plain sign-in; otherwise the
            // stored reauthentication flow id is passed.
            authenticationServiceManager.login(email, password, emptyMap(), currentFlowId.ifEmpty { null })
                .onStart { showLoading.setValueSafely(true) }
                .catch { e ->
                    showLoading.setValueSafely(false)
                    // Exceptions are logged by message, or by class name when the message is null,
                    // and always end as UnknownError.
                    logSignInError(e.message ?: e.javaClass.simpleName)
                    signInStatus.setValueSafely(SignInStatus.UnknownError)
                }
                .collect {
                    when (it) {
                        is Success -> {
                            // Personalization data is fetched before success is recorded, and the
                            // customer's first name is passed on for account setup.
                            val personalizationInfo = personalizationService.getPersonalizationInformation(true)
                            newRelicClient.record(NewRelicEvent.Action("Sign In", "completed"))
                            onSignInSuccess(it.value, password, isBiometricEnabledByUser, personalizationInfo.customer.firstName)
                        }

                        is Failure -> {
                            val error = it.error
                            // An HTTP 403 is handled before the code-based mapping and becomes
                            // AccessDenied.
                            if (error is ApiError.HttpError && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                logSignInError("Access denied from Akamai")
                                signInStatus.setValueSafely(SignInStatus.AccessDenied)
                            } else if (error is ApiError.PasswordReset) {
                                logSignInError("Password reset required")
                                signInStatus.setValueSafely(SignInStatus.PasswordResetRequired)
                            } else {
                                // All other failures are mapped by their error code.
                                handleSignInError(error)
                            }
                        }
                    }
                }
        }
    }

    private fun onSignInSuccess(
        pair: Pair<TokenInformation, IdToken>,
        password: String,
        isBiometricEnabledByUser: Boolean,
        firstName: String
    ) {
        // Account persistence runs in its own coroutine, so the status below is emitted only after
        // saving or updating finishes.
        viewModelScope.launch {
            // An existing account means an update that keeps its allowsPush setting; otherwise a
            // new account is saved.
            val acc = accountLiveData.value
            val idToken = pair.second
            val userId = idToken.sub
            if (acc != null) {
                updateSignedInAccount(
                    Account(
                        userType = idToken.user_type,
                        userEmail = idToken.email,
                        userId = userId,
                        allowsPush = acc.allowsPush,
                        userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus,
                        showAuthenticationError = false
                    ),
                    firstName
                )
            } else {
                saveSignedInAccount(
                    Account(
                        userType = idToken.user_type,
                        userEmail = idToken.email,
                        userId = userId,
                        userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus,
                        showAuthenticationError = false
                    ),
                    firstName
                )
            }
            // The flowId LiveData receives the id token's sub value, which is the user id.
            flowId.postValue(userId)
            // Reauthentication passes true here, so it always ends with SignedIn instead of a
            // biometric prompt.
            if (!isBiometricEnabledByUser) {
                signInStatus.setValueSafely(SignInStatus.SignInBiometricPromptNeeded(password))
            } else {
                signInStatus.setValueSafely(SignInStatus.SignedIn)
            }
        }
    }

    /**
     * Used for a new account; updateSignedInAccount does the same steps but updates an existing
     * one. A null externalCustomerId is sent as an empty string.
     */
    private suspend fun saveSignedInAccount(account: Account, firstName: String) {
        accountUseCase.saveAccount(account)
        sessionAnalytics.setupEncryptedAccount(account, firstName, encryptionHelper)
        setBeltatoShopperId(beltatoManager, account.externalCustomerId ?: "")
    }

    private suspend fun updateSignedInAccount(account: Account, firstName: String) {
        accountUseCase.updateAccount(account)
        sessionAnalytics.setupEncryptedAccount(account, firstName, encryptionHelper)
        setBeltatoShopperId(beltatoManager, account.externalCustomerId ?: "")
    }

    private fun handleSignInError(error: ApiError) {
        // 2000 becomes WrongCredentials, 2002 AccountLocked and 2003 TemporaryAccountLocked; any
        // other code becomes UnknownError after its code and message are logged.
        when (error.code) {
            2000 -> {
                logSignInError("Wrong credentials")
                signInStatus.setValueSafely(SignInStatus.WrongCredentials)
            }

            2002 -> {
                logSignInError("Account Locked")
                signInStatus.setValueSafely(SignInStatus.AccountLocked)
            }

            2003 -> {
                logSignInError("Temporary Account Locked")
                signInStatus.setValueSafely(SignInStatus.TemporaryAccountLocked)
            }

            else -> {
                val erroMsg = String.format("Code %d Message %s", error.code, error.message)
                logSignInError(erroMsg)
                signInStatus.setValueSafely(SignInStatus.UnknownError)
            }
        }
    }

    private fun logSignInError(error: String) {
        // Every sign-in error is recorded as a "Sign In" action whose value starts with "error ".
        newRelicClient.record(NewRelicEvent.Action("Sign In", String.format("error %s", error)))
    }

}
