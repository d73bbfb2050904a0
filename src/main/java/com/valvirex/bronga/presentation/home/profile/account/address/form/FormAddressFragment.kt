/*
 * Builds the form's field map from the layout, creates the view model with those field ids, then
 * wires both directions: text watchers, focus and click listeners report edits to the view model,
 * and LiveData observers write hints, values, errors and dialogs back to the fields. setValue
 * raises the applyingValues flag while writing, so the watchers do not echo those writes back. A
 * host calls submit, the view model validates, and a completed formAddress is passed to the parent
 * fragment. The field map must be built before the view model, because the factory reads the field
 * ids.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form

import address.lazyPlacesClient
import addressform.AddressFormListener
import addressform.FormAddressListener
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.address.form.FormAddressHints
import app.address2.AddressValidator
import app.address2.PlaceAddressFetcher
import app.address2.StatesLoader
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.data.home.profile.account.address.form.AddressValidationRepositoryImpl
import com.valvirex.bronga.data.home.profile.account.address.form.PlacesApiRepositoryImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationDataSourceImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationService
import com.valvirex.bronga.framework.home.profile.account.address.form.StatesJsonDataSource
import com.valvirex.bronga.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.bronga.framework.profile.account.address.form.StateUiMapper
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import encryption.EncryptionHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import result.Success
import validation.FieldType

/**
 * The address form the add/edit address sheets embed: one text field per [FormAddress] value,
 * backed by [FormAddressViewModel]. [submit] checks the fields and the address; the checked
 * address goes to the hosting fragment as a [FormAddressListener] or [AddressFormListener].
 */
class FormAddressFragment : Fragment() {

    lateinit var viewModel: FormAddressViewModel

    /**
     * Keeps insertion order; submit sends the values in this order, with the optional email field
     * last.
     */
    private var fields: Map<FieldType, EditText> = emptyMap()
    private var addressLine2: EditText? = null

    /** Set while the form shows values from the view model, so they are not echoed back as typing. */
    private var applyingValues = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_form_address_fields, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initialAddress = arguments?.getParcelable<FormAddress>(ARG_ADDRESS)
        val hints = arguments?.getParcelable<FormAddressFieldHints>(ARG_HINTS)
        fields = linkedMapOf(
            FieldType.FIRST_NAME to view.findViewById(R.id.formFirstName),
            FieldType.LAST_NAME to view.findViewById(R.id.formLastName),
            FieldType.ADDRESS_LINE_1 to view.findViewById(R.id.formAddressLine1),
            FieldType.CITY to view.findViewById(R.id.formCity),
            FieldType.STATE to view.findViewById(R.id.formState),
            FieldType.ZIP_CODE to view.findViewById(R.id.formZipCode),
            FieldType.DAY_PHONE to view.findViewById(R.id.formDayPhone),
        )
        // The email field is added and made visible only when the initial address carries a
        // non-blank email.
        if (!initialAddress?.email.isNullOrBlank()) {
            fields = fields + (FieldType.EMAIL to view.findViewById<EditText>(R.id.formEmail).apply { visibility = View.VISIBLE })
        }
        addressLine2 = view.findViewById(R.id.formAddressLine2)
        // The factory reads fields, so the map must be complete before this call; it runs only
        // when no view model exists yet for this fragment.
        viewModel = ViewModelProvider(this, factory(initialAddress, hints))[FormAddressViewModel::class.java]
        bindFields()
        observeViewModel()
    }

    private fun factory(initialAddress: FormAddress?, hints: FormAddressFieldHints?) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val context = requireContext()
            return FormAddressViewModel(
                placesClient = lazyPlacesClient(context),
                fieldsIds = fields.values.map { it.id },
                address = initialAddress,
                formAddressFieldHintsMapper = FormAddressHints(context, hints),
                addressValidationUseCase = AddressValidator(
                    AddressValidationRepositoryImpl(
                        AddressValidationDataSourceImpl(
                            AppConfig.getInstance(context).retrofit.create(AddressValidationService::class.java)
                        )
                    )
                ),
                placesUseCase = PlaceAddressFetcher(
                    PlacesApiRepositoryImpl(getString(R.string.bgn_maps_key), PlacesApiServiceImpl(EncryptionHelper(context)))
                ),
                statesUseCase = StatesLoader(StatesJsonDataSource(resources.openRawResource(R.raw.usstates))),
                stateUiMapper = StateUiMapper(),
            ) as T
        }
    }

    private fun bindFields() {
        val vm = viewModel
        field(FieldType.FIRST_NAME).onText { vm.onFirstNameChanged(it.first, it.second) }
        field(FieldType.LAST_NAME).onText { vm.onLastNameChanged(it.first, it.second) }
        field(FieldType.ADDRESS_LINE_1).onText { vm.onAddressLine1Changed(it.first, it.second) }
        addressLine2?.onText { vm.onAddressLine2Changed(it.second) }
        field(FieldType.CITY).onText { vm.onCityChanged(it.first, it.second) }
        field(FieldType.ZIP_CODE).onText { vm.onZipCodeChanged(it.first, it.second) }
        field(FieldType.DAY_PHONE).onText { vm.onDayPhoneChanged(it.first, it.second) }
        // Email has its own watcher, and is skipped entirely when the field was not added.
        fields[FieldType.EMAIL]?.addTextChangedListener(EmailTextWatcher(this))
        field(FieldType.STATE).setOnClickListener { vm.onStateSelectorOpened() }
        // Focus reports tell the view model which field the user is in, by view id.
        fields.values.forEach { editText ->
            editText.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) vm.onFieldFocused(v.id) }
        }
    }

    private fun observeViewModel() {
        val vm = viewModel
        // Hints and values arrive as nullable LiveData; show drops nulls, so a null never clears a
        // field.
        show(vm.firstNameHint) { field(FieldType.FIRST_NAME).hint = it }
        show(vm.lastNameHint) { field(FieldType.LAST_NAME).hint = it }
        show(vm.addressLine1Hint) { field(FieldType.ADDRESS_LINE_1).hint = it }
        show(vm.addressLine2Hint) { addressLine2?.hint = it }
        show(vm.cityHint) { field(FieldType.CITY).hint = it }
        show(vm.stateHint) { field(FieldType.STATE).hint = it }
        show(vm.zipCodeHint) { field(FieldType.ZIP_CODE).hint = it }
        show(vm.dayPhoneHint) { field(FieldType.DAY_PHONE).hint = it }
        show(vm.emailHint) { fields[FieldType.EMAIL]?.hint = it }
        show(vm.firstName) { setValue(field(FieldType.FIRST_NAME), it) }
        show(vm.lastName) { setValue(field(FieldType.LAST_NAME), it) }
        show(vm.addressLine1) { setValue(field(FieldType.ADDRESS_LINE_1), it) }
        show(vm.addressLine2Event) { addressLine2?.let { line2 -> setValue(line2, it) } }
        show(vm.city) { setValue(field(FieldType.CITY), it) }
        show(vm.state) { setValue(field(FieldType.STATE), it) }
        // Both the state name and the selected state id write to the same state field; whichever
        // arrives last is what the field shows.
        show(vm.selectedStateId) { setValue(field(FieldType.STATE), it) }
        show(vm.zipCode) { setValue(field(FieldType.ZIP_CODE), it) }
        show(vm.dayPhone) { setValue(field(FieldType.DAY_PHONE), it) }
        show(vm.emailEvent) { value -> fields[FieldType.EMAIL]?.let { setValue(it, value) } }
        // Filling the fields through setValue silences their watchers, so the street, city and zip
        // code are then reported to the view model directly.
        vm.autoCompleteSelection.observe(viewLifecycleOwner) { place ->
            place ?: return@observe
            setValue(field(FieldType.ADDRESS_LINE_1), place.street)
            setValue(field(FieldType.CITY), place.city)
            setValue(field(FieldType.STATE), place.state)
            setValue(field(FieldType.ZIP_CODE), place.zipCode)
            vm.onAddressLine1Changed(field(FieldType.ADDRESS_LINE_1).id, place.street)
            vm.onCityChanged(field(FieldType.CITY).id, place.city)
            vm.onZipCodeChanged(field(FieldType.ZIP_CODE).id, place.zipCode)
        }
        // The error is matched to a field by view id; an id outside fields is ignored, and a valid
        // result or one without a message clears the error.
        vm.fieldErrors.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            val message = error.validationResult.validationErrorMessage
            fields.values.firstOrNull { it.id == error.viewId }?.error =
                if (error.validationResult.isValid || message == null) null else getString(message)
        }
        // A parent implementing both listener interfaces receives the address twice, once through
        // each.
        vm.formAddress.observe(viewLifecycleOwner) { address ->
            address ?: return@observe
            (parentFragment as? FormAddressListener)?.onAddressSubmitted(address)
            (parentFragment as? AddressFormListener)?.onFormSubmitted(address)
        }
        // The not-recognized dialog sends the entered address on OK and does nothing on cancel;
        // the states picker is built by showStates.
        vm.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FormAddressViewModel.NewShippingAddressState.ShowAddressSelector -> if (event.items.isNotEmpty()) {
                    // Places are listed by their toString text; an empty list shows no dialog, and
                    // a pick is mapped back by index.
                    AlertDialog.Builder(requireContext())
                        .setItems(event.items.map { it.toString() }.toTypedArray()) { _, which -> vm.onPlaceSelected(event.items[which]) }
                        .show()
                }
                is FormAddressViewModel.NewShippingAddressState.ShowConfirmAddress -> {
                    val choices = listOf(event.suggested, event.entered)
                    AlertDialog.Builder(requireContext())
                        .setItems(choices.map { listOfNotNull(it.addressLine1, it.addressLine2, it.city, it.state, it.zipCode).joinToString(", ") }.toTypedArray()) { _, which ->
                            vm.onConfirmAddress(choices[which])
                        }
                        .show()
                }
                is FormAddressViewModel.NewShippingAddressState.ShowNotRecognizedDialog ->
                    AlertDialog.Builder(requireContext())
                        .setMessage(listOfNotNull(event.address.addressLine1, event.address.addressLine2, event.address.city, event.address.state, event.address.zipCode).joinToString(", "))
                        .setPositiveButton(android.R.string.ok) { _, _ -> vm.onAddressNotRecognized(event.address) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                is FormAddressViewModel.NewShippingAddressState.ShowStatesPicker -> showStates()
            }
        }
    }

    private fun showStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The states are read afresh from the raw JSON resource on each opening, and only the
            // first emission is used.
            val result = StatesLoader(StatesJsonDataSource(resources.openRawResource(R.raw.usstates))).loadStates().first()
            // Anything but a Success result ends here without a dialog.
            val states = (result as? Success)?.value?.let { StateUiMapper().stateToUiState(it) } ?: return@launch
            AlertDialog.Builder(requireContext())
                .setItems(states.map { it.name }.toTypedArray()) { _, which -> viewModel.onStateSelected(states[which]) }
                .show()
        }
    }

    /** Checks every field, then the address; a checked address goes to the hosting sheet. */
    fun submit() {
        // Each FieldValue pairs a field's view id, its type and its current text, read at the
        // moment of submit.
        viewModel.validateFields(
            fields.map { (type, editText) -> FieldValue(editText.id, type, editText.text.toString()) },
            shouldOnlyValidLocalForm = false,
        )
    }

    /**
     * Same as submit, for callers that use this name.
     */
    fun triggerSubmitButton() = submit()

    /**
     * getValue throws for a type missing from the map, so this is used only for the seven fields
     * that are always present; email is read with fields[] instead.
     */
    private fun field(type: FieldType): EditText = fields.getValue(type)

    /**
     * A null is ignored and equal text is not rewritten, which keeps the cursor in place and
     * avoids needless watcher calls; the flag mutes onText watchers during setText.
     */
    private fun setValue(editText: EditText, value: String?) {
        if (value == null || editText.text.toString() == value) return
        applyingValues = true
        editText.setText(value)
        applyingValues = false
    }

    /**
     * Observes on the view lifecycle, so observers end with the view; null values are skipped.
     */
    private fun <T> show(liveData: LiveData<T?>, block: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) { value -> value?.let(block) }
    }

    /**
     * Only afterTextChanged reports, with the field's own id, and nothing is reported while
     * applyingValues is set.
     */
    private fun EditText.onText(block: (Pair<Int, CharSequence?>) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!applyingValues) block(id to s)
            }
        })
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onViewCreated.
         */
        private const val ARG_ADDRESS = "initialAddress"
        private const val ARG_HINTS = "fieldHints"

        /**
         * Both arguments may be null; getParcelable then gives null, which means an empty form
         * without the email field.
         */
        fun newInstance(initialAddress: FormAddress? = null, fieldHints: FormAddressFieldHints? = null) =
            FormAddressFragment().apply {
                arguments = bundleOf(ARG_ADDRESS to initialAddress, ARG_HINTS to fieldHints)
            }
    }
}
