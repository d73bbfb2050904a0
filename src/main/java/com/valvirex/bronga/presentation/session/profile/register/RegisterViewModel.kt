/*
 * Runs a registration form: it checks each field as the user types, tracks which field types are
 * currently valid and publishes whether all required ones are. It also drives the password rule
 * indicator images. On submit, registerAccount formats the phone number and calls the registration
 * interactor; on success, registerAccountIfNeeded checks sign-in readiness and authenticateAccount
 * logs in with the new email and password. After login it saves the authenticated account, enables
 * the value-center flag and refreshes personalization. Results reach the screen through LiveData,
 * single-shot RegisterEvent values and the retryable-error delegate.
 */
package com.valvirex.bronga.presentation.session.profile.register

import result.ApiError
import result.Failure
import result.Success
import validation.rules.CardFieldValidator
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.image.TextFormatter.formatPhoneNumber
import app.util.setValueSafely
import valuecenter.ValueCenterFlagUseCase
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import authentication.AuthenticationServiceManager
import personalization.repository.PersonalizationInfoProvider
import registration.RegistrationInteractor
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError
import validation.FieldError
import validation.FieldType
import account.AccountUseCase
import encryption.EncryptionHelper
import java.net.HttpURLConnection

internal class RegisterViewModel(
    private val accountUseCase: AccountUseCase,
    private val registerAccountUseCase: RegistrationInteractor,
    private val encryptionHelper: EncryptionHelper,
    private val authenticationServiceManager: AuthenticationServiceManager,
    private val valueCenterFlagUseCase: ValueCenterFlagUseCase,
    private val personalizationService: PersonalizationInfoProvider,
    fieldsIds: List<Int>,
) : ViewModel(), CardFieldValidator, ErrorTriggerViewModel {

    private val errorHandlerDelegate = ErrorTriggerViewModelImpl()

    /**
     * Every id in fieldsIds starts as false, and duplicate ids collapse into one key.
     */
    override val fieldValidity: MutableMap<Int, Boolean> = fieldsIds.associateWith { false }.toMutableMap()
    override val errorLiveData: LiveData<RetryableError>
        get() = errorHandlerDelegate.errorLiveData

    private val fieldStates = MutableLiveData<FieldError>()
    val formValid = MutableLiveData<Boolean>()
    val imageViewStates = MutableLiveData<Map<ImageView, Boolean>>()

    private var loadingStatus = SingleLiveEvent<Boolean>()
    private val errorEvents = SingleLiveEvent<RegisterEvent>()
    val registrationCompleted = MutableLiveData<Unit>()
    val account = MutableLiveData<Account>()
    private val email = MutableLiveData<String>()
    /**
     * Holds the field types whose last check passed; the checks in updateFieldValidity keep each
     * type in it at most once.
     */
    private val validFields = ArrayList<FieldType>()
    /**
     * formValid is true only when validFields contains every entry here; updateRequiredFields adds
     * and removes entries at runtime.
     */
    private val requiredFields = mutableListOf(
        FieldType.FIRST_NAME_REGISTER,
        FieldType.LAST_NAME,
        FieldType.EMAIL,
        FieldType.PASSWORD,
    )

    fun getFieldStates(): LiveData<FieldError> = fieldStates

    fun getLoadingStatus(): LiveData<Boolean> = loadingStatus

    fun getErrorEvents(): LiveData<RegisterEvent> = errorEvents

    fun getEmail(): LiveData<String> = email

    /**
     * Publishes the field result, updates validFields, then recomputes formValid. With
     * FIRST_NAME_REGISTER, LAST_NAME and EMAIL valid, formValid stays false until PASSWORD also
     * passes.
     */
    fun updateFieldValidity(
        viewId: Int,
        fieldType: FieldType,
        text: CharSequence?
    ) {
        val fieldState =
            validateField(
                value = text?.toString(),
                fieldType = fieldType,
                viewId = viewId
            )

        fieldStates.value = FieldError(fieldType, viewId, fieldState)

        // A type is added only when absent and removed only when present, so one remove always
        // clears it.
        if (fieldState.isValid && !validFields.contains(fieldType)) {
            validFields.add(fieldType)
        } else if (!fieldState.isValid && validFields.contains(fieldType)) {
            validFields.remove(fieldType)
        }

        formValid.value = validFields.containsAll(requiredFields)
    }

    fun updateImageViews(
        imageViewRules: List<ImageView>, viewId: Int, fieldType: FieldType, text: String
    ) {
        // Main.immediate runs at once when already on the main thread, so the LiveData writes
        // below happen on the thread setValue requires.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val imageViewMap = mutableMapOf<ImageView, Boolean>()

            // zip pairs the validators with images by index and drops extras. With only four
            // images, the fifth rule (special and forbidden characters) gets no indicator.
            createValidators().zip(imageViewRules).forEach {
                val (result, imageView) = it.first(text) to it.second
                imageViewMap[imageView] = result
            }

            // The same text also goes through general field validation, so the password field's
            // validity and formValid update together with the rule images.
            updateFieldValidity(viewId, fieldType, text)

            imageViewStates.value = imageViewMap
        }
    }

    /**
     * Unlike updateFieldValidity, this changes requiredFields and leaves validFields alone.
     */
    fun updateRequiredFields(
        viewId: Int,
        fieldType: FieldType,
        text: CharSequence?,
    ) {
        val fieldState = validateField(
            value = text?.toString(),
            fieldType = fieldType,
            viewId = viewId
        )

        fieldStates.value = FieldError(fieldType, viewId, fieldState)

        // While OPTIONAL_DAY_PHONE is not in the list, every call adds fieldType, and a mutable
        // list keeps duplicates. Two invalid calls add two copies, and one later valid call
        // removes only one, so the type stays required.
        if (!requiredFields.contains(FieldType.OPTIONAL_DAY_PHONE)) {
            requiredFields.add(fieldType)
        }

        if (fieldState.isValid) {
            requiredFields.remove(fieldType)
        }

        // This is checked against validFields, so a field that passes here still needs a passing
        // updateFieldValidity call to count.
        formValid.value = validFields.containsAll(requiredFields)
    }

    fun registerAccount(registrationAccount: RegistrationAccount) {
        viewModelScope.launch {
            // An empty phone number becomes null, and a non-empty one is formatted. The account is
            // changed in place, so a retry sends the already formatted value.
            registrationAccount.account.apply {
                phoneNumber =
                    phoneNumber
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { formatPhoneNumber(it) }
            }

            registerAccountUseCase.register(
                account = registrationAccount
            ).onStart {
                // Loading stays on after Success; the sign-in steps that follow switch it off.
                loadingStatus.value = true
            }.collect { result ->
                when (result) {
                    is Success -> registerAccountIfNeeded(
                        result.value,
                        registrationAccount.account.userPassword
                    )
                    is Failure -> {
                        val error = result.error
                        // An email already in use marks the account as not new and hands it to the
                        // screen instead of showing a generic error.
                        if (error is ApiError.EmailAlreadyExistsError) {
                            registrationAccount.account.isNewAccount = false
                            errorEvents.setValueSafely(
                                RegisterEvent.EmailAlreadyAssociated(registrationAccount.account)
                            )
                        } else if (error is ApiError.HttpError && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            errorEvents.setValueSafely(RegisterEvent.ForbiddenError)
                        } else {
                            // The retry runs registerAccount again with the same object, including
                            // the already formatted phone number.
                            handleError(error) {
                                registerAccount(registrationAccount)
                            }
                        }
                        // Runs after every failure branch, so loading always ends on a
                        // registration failure.
                        loadingStatus.setValueSafely(false)
                    }
                }
            }
        }
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandlerDelegate.emitError(error, retryAction)
    }

    /**
     * A null result leaves the current account value unchanged.
     */
    fun loadAccount() {
        viewModelScope.launch {
            val loadedAccount = accountUseCase.getAccount()
            if (loadedAccount != null) {
                account.setValueSafely(loadedAccount)
            }
        }
    }

    /**
     * Both checks must pass: the text needs a special character and no forbidden character.
     */
    private fun validateContainsSpecialAndNotForbiddenCharacters(text: String): Boolean =
        validateNoForbiddenCharacters(text) && validateContainsSpecialCharacter(text)

    /**
     * onStart and onCompletion bracket the login, so loading turns off on success and on failure.
     */
    private suspend fun authenticateAccount(
        account: Account,
        userEmail: String,
        password: String
    ) {
        authenticationServiceManager.login(
            username = userEmail,
            password = password,
            additionalHeaders = emptyMap(),
            flowIdParams = null
        ).onStart {
            loadingStatus.setValueSafely(true)
        }.onCompletion {
            loadingStatus.setValueSafely(false)
        }.collect { apiResult ->
            when (apiResult) {
                is Success -> {
                    // The status is set before saveAccount, so the stored account is already
                    // marked authenticated.
                    account.userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus
                    accountUseCase.saveAccount(account)
                    valueCenterFlagUseCase.setFlagEnabled(true)
                    // The email stream is fed the email used to sign in.
                    email.setValueSafely(userEmail)
                    errorEvents.setValueSafely(
                        RegisterEvent.SignInBiometricPromptNeeded(password)
                    )
                    // Runs in its own coroutine, so the login flow does not wait for the
                    // personalization refresh.
                    updatePersonalization()
                }
                is Failure -> {
                    val error = apiResult.error
                    // A 403 is reported as ForbiddenError here as well as during registration; any
                    // other failure shows the generic message.
                    if (error is ApiError.HttpError && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        errorEvents.setValueSafely(RegisterEvent.ForbiddenError)
                    } else {
                        emitGenericError()
                    }
                }
            }
        }
    }

    private fun updatePersonalization() {
        viewModelScope.launch {
            personalizationService.getPersonalizationInformation(flushCache = true)
        }
    }

    /**
     * The order must match the order of the imageViewRules passed to updateImageViews, since the
     * two are paired by index.
     */
    private fun createValidators(): List<(String) -> Boolean> =
        listOf(
            ::validateLengthPassword,
            ::validateContainsNumber,
            ::validateContainsLower,
            ::validateContainsUpper,
            ::validateContainsSpecialAndNotForbiddenCharacters
        )

    /**
     * The email comes from the account returned by registration, and the password from the
     * submitted form. If either is null, sign-in is skipped and a generic error is shown.
     */
    private suspend fun registerAccountIfNeeded(
        account: Account,
        password: String?,
    ) {
        val currentEmail = account.userEmail

        if (currentEmail != null && password != null) {
            authenticationServiceManager.checkReadyToSignIn(
                additionalHeaders = emptyMap(),
                progressiveLoginEmail = null
            ).onStart {
                // There is no onCompletion here: authenticateAccount or the Failure branch below
                // clears loading.
                loadingStatus.setValueSafely(true)
            }.collect { apiResult ->
                when (apiResult) {
                    is Success -> authenticateAccount(
                        account,
                        userEmail = currentEmail,
                        password = password
                    )
                    is Failure -> {
                        loadingStatus.setValueSafely(false)
                        emitGenericError()
                    }
                }
            }
        } else {
            loadingStatus.setValueSafely(false)
            emitGenericError()
        }
    }

    private fun emitGenericError() {
        // Every automatic sign-in failure except a 403 uses this one generic message resource.
        errorEvents.setValueSafely(RegisterEvent.AutomaticSignError(R.string.generic_error_msg))
    }

    /**
     * These are one-time outcomes sent through errorEvents, separate from the retryable errors in
     * errorLiveData.
     */
    sealed class RegisterEvent {
        object ForbiddenError : RegisterEvent()
        /**
         * Carries the password just used to sign in, so the screen can offer biometric sign-in
         * with it.
         */
        data class SignInBiometricPromptNeeded(val password: String) : RegisterEvent()
        data class AutomaticSignError(val errorMessageId: Int) : RegisterEvent()
        /**
         * Carries the submitted account, already marked isNewAccount = false.
         */
        data class EmailAlreadyAssociated(val account: Account) : RegisterEvent()
    }
}
