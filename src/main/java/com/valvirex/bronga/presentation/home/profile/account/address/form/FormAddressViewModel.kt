package com.valvirex.bronga.presentation.home.profile.account.address.form

import address.PlaceSuggestion
import address.PlacesAutocompleteClient
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.address.form.FormAddressHints
import app.address2.AddressValidator
import app.address2.PlaceAddressFetcher
import app.address2.StatesLoader
import app.lifecycle.SingleLiveEvent
import app.ui.formatPhoneNumber
import app.ui.stripPhone
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AutoCompleteAddress
import com.valvirex.bronga.framework.profile.account.address.form.StateUiMapper
import com.valvirex.bronga.framework.profile.account.address.form.model.StateUiModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.confirm.ConfirmAddressModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.notrecognized.AddressNotRecognizedModel
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import validation.FieldError
import validation.FieldType
import validation.Validation
import com.valvirex.bronga.R
import validation.rules.CardFieldValidator

/**
 * The address argument is read only for prefilling and for hasEmail. Each id in fieldsIds seeds
 * fieldValidity. The dispatcher is used only by the autocomplete search. The error trigger is both
 * the delegate for the ErrorTriggerViewModel members and the object validateAddress reports
 * failures to, so observers see the same errors and retry actions.
 */
class FormAddressViewModel(
    placesClient: PlacesClient,
    fieldsIds: List<Int>,
    address: FormAddress?,
    formAddressFieldHintsMapper: FormAddressHints,
    private val addressValidationUseCase: AddressValidator,
    private val placesUseCase: PlaceAddressFetcher,
    private val statesUseCase: StatesLoader,
    private val stateUiMapper: StateUiMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) : ViewModel(), CardFieldValidator, ErrorTriggerViewModel by errorTrigger {

    /**
     * Assigned only when the states load succeeds. prefillForm, onPlaceSelected and the STATE
     * branch of validateField search it, so they must not run before that first success.
     */
    private lateinit var states: List<StateUiModel>
    /**
     * These lateinit texts are set by prefillForm only when the address holds a non-blank value,
     * and otherwise by the change callbacks. validateAddress and the FormAddress builders read
     * them, so each must be set before the user submits.
     */
    private lateinit var firstNameText: String
    private lateinit var lastNameText: String
    private lateinit var addressLine1Text: String
    private lateinit var cityText: String
    private lateinit var zipCodeText: String
    private lateinit var dayPhoneText: String
    /**
     * These optional texts are nullable, and prefillForm assigns them even when the address value
     * is null.
     */
    private var addressLine2Text: String? = null
    private var emailText: String? = null
    /**
     * Written by prefillForm, the state picker, place selection and a matching typed state.
     * validateAddress does nothing while this is null.
     */
    private var selectedState: StateUiModel? = null

    /**
     * Holds one entry per id in fieldsIds, all starting false, so a field counts as invalid until
     * a validation marks it. The STATE branch of validateField records its result here. In
     * updateFieldValues, an id missing from this map reads null and so fails the == true check.
     */
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()
    /**
     * Wraps the injected PlacesClient and is used only by searchAddresses.
     */
    private val placesAutocompleteClient = PlacesAutocompleteClient(placesClient)

    /**
     * These hint holders are filled once by setHints, after the states have loaded.
     */
    private val _firstNameHint = SingleLiveEvent<String>()
    private val _lastNameHint = SingleLiveEvent<String>()
    private val _addressLine1Hint = SingleLiveEvent<String>()
    private val _addressLine2Hint = SingleLiveEvent<String>()
    private val _cityHint = SingleLiveEvent<String>()
    private val _stateHint = SingleLiveEvent<String>()
    private val _zipCodeHint = SingleLiveEvent<String>()
    private val _dayPhoneHint = SingleLiveEvent<String>()
    private val _emailHint = SingleLiveEvent<String>()
    private val _addressLine2 = SingleLiveEvent<String>()
    private val _email = SingleLiveEvent<String>()
    private val _firstName = MutableLiveData<String>()
    private val _lastName = MutableLiveData<String>()
    private val _addressLine1 = MutableLiveData<String>()
    private val _city = MutableLiveData<String>()
    private val _state = MutableLiveData<String>()
    private val _zipCode = MutableLiveData<String>()
    private val _dayPhone = MutableLiveData<String>()
    /**
     * Set to true after a successful states load and never set back to false. If loading fails, it
     * is never set at all.
     */
    private val _statesLoaded = MutableLiveData<Boolean>()
    private val _focusedViewId = MutableLiveData<Int>()
    private val _selectedStateId = MutableLiveData<String?>()
    private val _autoCompleteSelection = MutableLiveData<AutoCompleteAddress?>()
    private val _autoCompleteRequested = MutableLiveData<Unit?>()
    private val _fieldErrors = MutableLiveData<FieldError?>()
    private val _localValidationRequested = SingleLiveEvent<Unit?>()
    private val _formAddress = MutableLiveData<FormAddress?>()
    private val _formInvalid = MutableLiveData<Unit?>()
    private val _loading = MutableLiveData<Boolean?>()
    private val _validationLoading = MutableLiveData<Boolean?>()
    /**
     * Written on the main thread with value, except by searchAddresses, which posts from its
     * dispatcher.
     */
    private val _navigationEvents = SingleLiveEvent<NewShippingAddressState>()
    private val _autoCompleteSelected = SingleLiveEvent<Unit?>()
    private val _stateSelected = SingleLiveEvent<Unit?>()
    private val _autoCompleteDone = SingleLiveEvent<Unit?>()
    private val _checkoutEvent = SingleLiveEvent<Checkout?>()

    /**
     * Computed once from the constructor address. A null address or a blank email gives false.
     */
    val hasEmail = liveData {
        emit(!address?.email.isNullOrBlank())
    }

    /**
     * Every Success from the flow replaces states and runs the hints and prefill again, so a
     * second emission resets the fields to the constructor address. Failure results are ignored.
     */
    init {
        viewModelScope.launch {
            statesUseCase.loadStates().collect { result ->
                if (result is Success) {
                    // States must be set first because prefillForm searches them. statesLoaded is
                    // set last, so observers see it only after the hints and values are already
                    // published.
                    states = stateUiMapper.stateToUiState(result.value)
                    setHints(formAddressFieldHintsMapper)
                    prefillForm(address)
                    _statesLoaded.value = true
                }
            }
        }
    }

    private fun selectState(state: StateUiModel?) {
        this.selectedState = state
    }

    private fun focusView(@IdRes viewId: Int) {
        _focusedViewId.value = viewId
    }

    /**
     * The state is matched by either id or name. Blank values skip both the LiveData and the
     * backing text, so the lateinit text stays unset. _state receives the raw address value, not
     * the matched model's id.
     */
    private fun prefillForm(formAddress: FormAddress?) {
        val state = states.find { formAddress?.state == it.id || formAddress?.state == it.name }
        selectState(state)
        // The also call stores the same value, null included, in the backing text that submission
        // reads.
        _addressLine2.value = formAddress?.addressLine2.also { addressLine2Text = it }
        _email.value = formAddress?.email.also { emailText = it }
        formAddress?.firstName?.takeIf { it.isNotBlank() }?.let {
            _firstName.value = it
            firstNameText = it
        }
        formAddress?.lastName?.takeIf { it.isNotBlank() }?.let {
            _lastName.value = it
            lastNameText = it
        }
        formAddress?.addressLine1?.takeIf { it.isNotBlank() }?.let {
            _addressLine1.value = it
            addressLine1Text = it
        }
        formAddress?.city?.takeIf { it.isNotBlank() }?.let {
            _city.value = it
            cityText = it
        }
        formAddress?.state?.takeIf { it.isNotBlank() }?.let { _state.value = it }
        formAddress?.zipCode?.takeIf { it.isNotBlank() }?.let {
            _zipCode.value = it
            zipCodeText = it
        }
        // The phone is shown and stored in formatted form. stripPhone removes the formatting again
        // when a FormAddress is built.
        formAddress?.dayPhone?.takeIf { it.isNotBlank() }?.let {
            _dayPhone.value = it.formatPhoneNumber().also { dayPhone ->
                dayPhoneText = dayPhone
            }
        }
    }

    /**
     * Holds the most recent autocomplete search, so the next one can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Runs on the injected dispatcher, off the main thread, which is why the result is posted
     * rather than set. A new search cancels the one before, whose result is then not posted.
     */
    private fun searchAddresses(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) {
            val suggestions = placesAutocompleteClient.searchAddresses(query)
            ensureActive()
            _navigationEvents.postValue(
                NewShippingAddressState.ShowAddressSelector(suggestions)
            )
        }
    }

    //region Exposed LiveData
    val firstNameHint get() = _firstNameHint as LiveData<String?>
    val lastNameHint get() = _lastNameHint as LiveData<String?>
    val addressLine1Hint get() = _addressLine1Hint as LiveData<String?>
    val addressLine2Hint get() = _addressLine2Hint as LiveData<String?>
    val cityHint get() = _cityHint as LiveData<String?>
    val stateHint get() = _stateHint as LiveData<String?>
    val zipCodeHint get() = _zipCodeHint as LiveData<String?>
    val dayPhoneHint get() = _dayPhoneHint as LiveData<String?>
    val emailHint get() = _emailHint as LiveData<String?>
    val addressLine2Event get() = _addressLine2 as LiveData<String?>
    val emailEvent get() = _email as LiveData<String?>
    val firstName get() = _firstName as LiveData<String?>
    val lastName get() = _lastName as LiveData<String?>
    val addressLine1 get() = _addressLine1 as LiveData<String?>
    val city get() = _city as LiveData<String?>
    val state get() = _state as LiveData<String?>
    val zipCode get() = _zipCode as LiveData<String?>
    val dayPhone get() = _dayPhone as LiveData<String?>
    val statesLoaded get() = _statesLoaded as LiveData<Boolean?>
    val focusedViewId get() = _focusedViewId as LiveData<Int?>
    val selectedStateId get() = _selectedStateId as LiveData<String?>
    val autoCompleteSelection get() = _autoCompleteSelection as LiveData<AutoCompleteAddress?>
    val autoCompleteRequested get() = _autoCompleteRequested as LiveData<Unit?>
    val fieldErrors get() = _fieldErrors as LiveData<FieldError?>
    val localValidationRequested get() = _localValidationRequested as LiveData<Unit?>
    val formAddress get() = _formAddress as LiveData<FormAddress?>
    val formInvalid get() = _formInvalid as LiveData<Unit?>
    val loading get() = _loading as LiveData<Boolean?>
    val validationLoading get() = _validationLoading as LiveData<Boolean?>
    /**
     * Unlike the other properties, this one exposes the mutable event holder itself, and
     * onStateSelectorOpened writes through it.
     */
    val navigationEvents get() = _navigationEvents
    val autoCompleteSelected get() = _autoCompleteSelected as LiveData<Unit?>
    val stateSelected get() = _stateSelected as LiveData<Unit?>
    //endregion

    //region Text Changes
    fun onFirstNameChanged(@IdRes viewId: Int, text: CharSequence?) {
        // First and last names are trimmed before storing, while city, zip and phone are stored as
        // typed. A null text keeps the previous value.
        text?.let { firstNameText = it.toString().trim() }
        focusView(viewId)
        notifyTextEntered(text)
    }

    fun onLastNameChanged(@IdRes viewId: Int, text: CharSequence?) {
        text?.let { lastNameText = it.toString().trim() }
        focusView(viewId)
        notifyTextEntered(text)
    }

    fun onAddressLine1Changed(@IdRes viewId: Int, text: CharSequence?) {
        // Every change starts a new places search with the full line, and any search still pending
        // is cancelled.
        addressLine1Text = text.toString()
        searchAddresses(addressLine1Text)
        focusView(viewId)
        notifyTextEntered(text)
    }

    fun onAddressLine2Changed(text: CharSequence?) {
        addressLine2Text = text.toString()
        notifyTextEntered(text)
    }

    fun onCityChanged(@IdRes viewId: Int, text: CharSequence?) {
        text?.let { cityText = it.toString() }
        focusView(viewId)
        notifyTextEntered(text)
    }

    fun onZipCodeChanged(@IdRes viewId: Int, text: CharSequence?) {
        text?.let { zipCodeText = it.toString() }
        focusView(viewId)
        notifyTextEntered(text)
    }

    fun onDayPhoneChanged(@IdRes viewId: Int, text: CharSequence?) {
        text?.let { dayPhoneText = it.toString() }
        focusView(viewId)
        notifyTextEntered(text)
    }

    /**
     * The email is only stored. It does not move the focus or request autocomplete.
     */
    fun onEmailChanged(text: CharSequence?) {
        text?.let { emailText = it.toString() }
    }
    //endregion

    //region User Actions
    fun onStateSelected(state: StateUiModel) {
        selectState(state)
        _selectedStateId.value = state.id
        _stateSelected.value = Unit
        notifyTextEntered(state.name)
    }

    fun onFieldFocused(@IdRes viewId: Int) {
        focusView(viewId)
    }

    /**
     * Fetches the place details by placeId and shows loading when the fetch starts. The catch
     * clears loading only when the flow throws. On Success the state is matched by id alone,
     * unlike prefill; with no match, selectedState becomes null and validateAddress stays idle
     * until a state is picked. Failure results are ignored.
     */
    fun onPlaceSelected(address: PlaceSuggestion) {
        viewModelScope.launch {
            placesUseCase.fetchAddress(address.placeId)
                .onStart { _loading.value = true }
                .catch { _loading.value = false }
                .collect { result ->
                    if (result is Success) {
                        val placeAddress = result.value
                        val state = states.find { placeAddress.state == it.id }
                        selectState(state)
                        _autoCompleteSelection.value = placeAddress
                        _autoCompleteSelected.value = Unit
                        _autoCompleteDone.value = Unit
                    }
                }
        }
    }
    //endregion

    //region Validation & Address Confirmation
    fun validateFields(itemsToValidate: List<FieldValue>, shouldOnlyValidLocalForm: Boolean) {
        itemsToValidate.forEach { fieldValue ->
            fieldValue.let { (id, fieldType, text) ->
                validateAndUpdate(id, fieldType, text)
            }
        }

        if (isFormValid()) {
            if (shouldOnlyValidLocalForm) {
                _localValidationRequested.value = Unit
            } else {
                validateAddress()
            }
        } else {
            _formInvalid.value = Unit
        }
    }

    private fun validateAddress() {
        selectedState?.let { state ->
            viewModelScope.launch {
                addressValidationUseCase.validateAddress(
                    addressLine1Text,
                    cityText,
                    state.id,
                    zipCodeText,
                    addressLine2Text,
                ).onStart { _validationLoading.value = false; _loading.value = true }
                    .catch { _loading.value = false }
                    .collect { result ->
                        when (result) {
                            is Success -> {
                                val validationResult = result.value
                                when (validationResult.matchAccuracy) {
                                    "MATCH_FOUND" -> {
                                        // On an exact match the entered values go out directly
                                        // with the normalized verification status. The phone is
                                        // stripped of formatting, and a null email becomes an
                                        // empty string.
                                        _formAddress.value = FormAddress(
                                            firstName = firstNameText,
                                            lastName = lastNameText,
                                            addressLine1 = addressLine1Text,
                                            addressLine2 = addressLine2Text,
                                            city = cityText,
                                            state = state.id,
                                            zipCode = zipCodeText,
                                            dayPhone = dayPhoneText.stripPhone(),
                                            email = emailText.orEmpty(),
                                            addressVerifiedStatus = validationResult.normalizedAddress.verificationStatus
                                        )
                                    }

                                    // Suggestions found: the user confirms the first suggested address
                                    "APPROXIMATE_MATCH_FOUND",
                                    "ADDRESS_LINE_SUGGESTIONS_FOUND",
                                    "LAST_LINE_SUGGESTIONS_FOUND" ->
                                        validationResult.suggestedAddresses.firstOrNull()?.let { suggestedAddress ->
                                            _navigationEvents.value = NewShippingAddressState.ShowConfirmAddress(
                                                suggested = ConfirmAddressModel(
                                                    addressLine1 = suggestedAddress.addressLine1,
                                                    city = suggestedAddress.cityName,
                                                    state = suggestedAddress.stateProvinceCode,
                                                    zipCode = suggestedAddress.postalCode,
                                                    addressLine2 = suggestedAddress.addressLine2,
                                                    verificationStatus = suggestedAddress.verificationStatus
                                                ),
                                                entered = ConfirmAddressModel(
                                                    addressLine1Text,
                                                    cityText,
                                                    state.id,
                                                    zipCodeText,
                                                    addressLine2Text,
                                                    validationResult.normalizedAddress.verificationStatus
                                                ),
                                            )
                                        }

                                    "NO_MATCH_FOUND" -> {
                                        // The dialog carries the entered values and the normalized
                                        // status, so the user can keep them through
                                        // onAddressNotRecognized.
                                        _navigationEvents.value = NewShippingAddressState.ShowNotRecognizedDialog(
                                            address = AddressNotRecognizedModel(
                                                addressLine1 = addressLine1Text,
                                                city = cityText,
                                                state = state.id,
                                                zipCode = zipCodeText,
                                                addressLine2 = addressLine2Text,
                                                verificationStatus = validationResult.normalizedAddress.verificationStatus
                                            ),
                                        )
                                    }

                                    else -> Unit
                                }
                            }

                            is Failure -> {
                                // The validation loading flag is set to true here, and the onStart
                                // step sets it back to false on the next attempt.
                                _validationLoading.value = true
                                errorTrigger.emitError(result.error, ::validateAddress)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Builds the address from the chosen model's lines, while names, phone and email come from the
     * form. If city, state or zip is null, nothing is published. addressVerifiedStatus is not
     * passed, so FormAddress's default applies.
     */
    fun onConfirmAddress(address: ConfirmAddressModel) {
        address.city?.let { city ->
            address.state?.let { state ->
                address.zipCode?.let { zipCode ->
                    _formAddress.value = FormAddress(
                        firstName = firstNameText,
                        lastName = lastNameText,
                        addressLine1 = address.addressLine1,
                        addressLine2 = address.addressLine2,
                        city = city,
                        state = state,
                        zipCode = zipCode,
                        dayPhone = dayPhoneText.stripPhone(),
                        email = emailText.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Works like onConfirmAddress but takes its values from the not-recognized dialog: a null
     * city, state or zip publishes nothing, and the verification status is not passed.
     */
    fun onAddressNotRecognized(address: AddressNotRecognizedModel) {
        address.city?.let { city ->
            address.state?.let { state ->
                address.zipCode?.let { zipCode ->
                    _formAddress.value = FormAddress(
                        firstName = firstNameText,
                        lastName = lastNameText,
                        addressLine1 = address.addressLine1,
                        addressLine2 = address.addressLine2,
                        city = city,
                        state = state,
                        zipCode = zipCode,
                        dayPhone = dayPhoneText.stripPhone(),
                        email = emailText.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * The event carries the current selection, which is null when no state is chosen yet.
     */
    fun onStateSelectorOpened() {
        navigationEvents.value = NewShippingAddressState.ShowStatesPicker(previousSelection = selectedState)
    }

    /**
     * Lets the screen raise the same invalid signal that validateFields raises for a failing form.
     */
    fun notifyFormInvalid() {
        _formInvalid.value = Unit
    }

    /**
     * The short forms (a pickup person: names and an optional phone) submit their values here; each
     * field's result goes to [fieldErrors]. Passing values ask the screen to save them through
     * [submitRequested] (or check the address remotely when not local only); otherwise the screen
     * focuses the first error ([layoutRefreshed]) and attaches its text listeners
     * ([addressListenersChanged]), so the submitted fields are checked again as they change.
     */
    fun updateFieldValues(fieldValues: List<FieldValue>, shouldOnlyValidLocalForm: Boolean) {
        // Records each submitted field's type so that updateFieldValue can recheck it later.
        // Entries are never removed, so a field once submitted is rechecked from then on.
        fieldValues.forEach { submittedFieldTypes[it.id] = it.fieldType }
        // Resets the listeners flag first, and it becomes true again only when a submitted field
        // fails.
        _addressListenersChanged.value = false
        fieldValues.forEach { (id, fieldType, text) -> validateAndUpdate(id, fieldType, text) }
        // Only the submitted fields count: a phone left out (its box unchecked) no longer holds the form back.
        if (fieldValues.all { fieldValidity[it.id] == true }) {
            if (shouldOnlyValidLocalForm) _submitRequested.value = Unit else validateAddress()
        } else {
            _layoutRefreshed.value = Unit
            _addressListenersChanged.value = true
        }
    }

    /** A field's new text: checked again when the field was submitted before (its type is known). */
    fun updateFieldValue(@IdRes viewId: Int, value: CharSequence?) {
        // Ids that were never passed to updateFieldValues are ignored here.
        submittedFieldTypes[viewId]?.let { validateAndUpdate(viewId, it, value) }
    }

    private val submittedFieldTypes = mutableMapOf<Int, FieldType>()
    private val _addressListenersChanged = SingleLiveEvent<Boolean>()
    private val _submitRequested = SingleLiveEvent<Unit>()
    private val _layoutRefreshed = SingleLiveEvent<Unit>()
    val addressListenersChanged get() = _addressListenersChanged as LiveData<Boolean>
    val submitRequested get() = _submitRequested as LiveData<Unit>
    val layoutRefreshed get() = _layoutRefreshed as LiveData<Unit>
    //endregion

    private fun validateAndUpdate(@IdRes id: Int, fieldType: FieldType, text: CharSequence?) {
        // Every call publishes a FieldError, for valid and invalid results alike, so a fixed field
        // clears its error.
        val result = validateField(text?.toString(), fieldType, id)
        _fieldErrors.value = FieldError(fieldType, id, result)
    }

    /** A typed state counts once it names one of the states (its code or name), which [validateAddress] then sends. */
    override fun validateField(value: String?, fieldType: FieldType, viewId: Int): Validation {
        // Non-STATE fields and blank values go to the CardFieldValidator default. The match trims
        // the value and ignores case, so a value of " ca " matches a state whose id is "CA". A
        // miss leaves the earlier selectedState in place but marks the field invalid, and only a
        // miss carries the error message.
        if (fieldType != FieldType.STATE || value.isNullOrBlank()) return super.validateField(value, fieldType, viewId)
        val state = states.find { value.trim().equals(it.id, true) || value.trim().equals(it.name, true) }
        if (state != null) selectState(state)
        return Validation(isValid = state != null, defaultErrorMessage = R.string.address_state_error.takeIf { state == null })
            .also { fieldValidity[viewId] = it.isValid }
    }

    /**
     * Copies each hint from the mapper into its holder, once per successful states load.
     */
    private fun setHints(formAddressFieldHintsMapper: FormAddressHints) {
        formAddressFieldHintsMapper.apply {
            _firstNameHint.value = firstName
            _lastNameHint.value = lastName
            _addressLine1Hint.value = addressLine1
            _addressLine2Hint.value = addressLine2
            _cityHint.value = city
            _stateHint.value = state
            _zipCodeHint.value = zipCode
            _dayPhoneHint.value = dayPhone
            _emailHint.value = email
        }
    }

    /**
     * Any non-blank text raises autoCompleteRequested, and null or blank text raises nothing.
     */
    private fun notifyTextEntered(text: CharSequence?) {
        if (!text.isNullOrBlank()) {
            _autoCompleteRequested.value = Unit
        }
    }

    /**
     * These are the four navigation outcomes. ShowAddressSelector is posted from the search
     * dispatcher, while the others are set on the main thread.
     */
    sealed class NewShippingAddressState {
        data class ShowAddressSelector(val items: List<PlaceSuggestion>) : NewShippingAddressState()
        data class ShowNotRecognizedDialog(val address: AddressNotRecognizedModel) : NewShippingAddressState()
        data class ShowConfirmAddress(
            val suggested: ConfirmAddressModel,
            val entered: ConfirmAddressModel,
        ) : NewShippingAddressState()

        data class ShowStatesPicker(val previousSelection: StateUiModel?) : NewShippingAddressState()
    }
}
