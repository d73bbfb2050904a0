/*
 * Shows a bottom sheet where the pickup person's two name fields and an optional phone field are
 * edited, pre-filled from the activity-scoped checkout state. Saving hides the keyboard and hands
 * the field values to FormAddressViewModel, which replies only through the LiveData observed in
 * initObservers. A submitRequested event builds a Person, sends it to
 * CheckoutViewModel.fetchShippingInfo and stores it on CheckoutSharedViewModel. The checkout that
 * comes back is copied to the shared view model and the sheet closes. The error and loading
 * interfaces only forward to ErrorRetryQueue and ProgressDelegate, and the view models must be
 * built before any observer is registered, both inside onViewCreated.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup

import app.core.HomeUseCaseProvider
import buy.ShippingInfoDataSourceImpl
import buy.ShippingInfoApi
import insets.handleWindowInsets
import loading.LoadingListener
import loading.ProgressDelegate
import phone.PhoneNumberWatcher
import app.address.form.FormAddressHints
import app.address2.AddressValidator
import app.address2.PlaceAddressFetcher
import app.address2.StatesLoader
import app.screens.PickUpPage
import app.ui.LocaleProvider
import app.ui.onDebouncedClick
import app.view.util.focusFirstTextInputError
import checkout2.CheckoutViewModel
import app.data.mapper.CartItemDataMapper
import featureflags.FeatureFlagHelper
import shippingdata.ShippingInfoRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import checkoutmapper.CheckoutDataMapper
import icons.IconResolver
import analytics.FSPageConfig
import pagetracking.PageConfigDelegate
import ui.error.ErrorAwareFragment
import ui.error.ErrorHandler
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel
import androidx.lifecycle.LifecycleOwner
import validation.FieldType
import shippinginfo.ShippingInfoUseCase
import encryption.EncryptionHelper
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.data.home.profile.account.address.form.AddressValidationRepositoryImpl
import com.valvirex.bronga.data.home.profile.account.address.form.PlacesApiRepositoryImpl
import com.valvirex.bronga.databinding.BottomSheetDialogFragmentAcceleratedEditPickupBinding
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationDataSourceImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationService
import com.valvirex.bronga.framework.home.profile.account.address.form.StatesJsonDataSource
import com.valvirex.bronga.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.bronga.framework.profile.account.address.form.StateUiMapper
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.common.ui.view.TextInputLayout
import address.lazyPlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import java.lang.ref.WeakReference

class AcceleratedEditPickupBottomSheet : BottomSheetDialogFragment(), ErrorAwareFragment, LoadingListener {
    private var _binding: BottomSheetDialogFragmentAcceleratedEditPickupBinding? = null
    /**
     * Throws NullPointerException before onCreateView and after onDestroyView, so every binding
     * access must fall inside the view's lifetime.
     */
    private val binding: BottomSheetDialogFragmentAcceleratedEditPickupBinding get() = _binding!!
    private val errorRetryQueue = ErrorRetryQueue()
    private val progressDelegate = ProgressDelegate()
    private val appConfig by lazy { AppConfig.getInstance(requireContext()) }
    private val dependencies: FeatureFlagHelper by lazy { appConfig.featureFlagHelper() }
    private val pickupUseCase by lazy {
        val repository = ShippingInfoRepositoryImpl(
            dataSource = ShippingInfoDataSourceImpl(appConfig.retrofit().create(ShippingInfoApi::class.java)),
            addressBodyMapper = CheckoutAddressBodyMapper(),
            checkoutMapper = CheckoutDataMapper(CartItemDataMapper())
        )
        HomeUseCaseProvider.shippingInfoUseCase
    }
    private lateinit var viewModel: CheckoutViewModel
    private lateinit var formAddressViewModel: FormAddressViewModel

    private var formAddress: FormAddress? = null

    /**
     * Lazy, so it captures the views of whichever view first reads it; its ids become
     * FormAddressViewModel's fieldsIds and it supplies the values when the third layout is hidden.
     */
    private val nonPhoneLayouts by lazy {
        listOf(
            binding.firstInputLayout,
            binding.secondInputLayout
        )
    }

    /**
     * Read by submitFieldValues only while the third layout is visible, so a phone value is sent
     * only then.
     */
    private val allFieldLayouts by lazy {
        listOf(
            binding.firstInputLayout,
            binding.secondInputLayout,
            binding.thirdInputLayout
        )
    }
    /**
     * Records each watcher that toggleTextListeners adds, with its view, so the removal branch can
     * detach exactly those. The PhoneNumberFormattingTextWatcher added in onViewCreated is not
     * recorded and stays attached.
     */
    private val textWatcherViews = HashMap<TextWatcher, TextView>()
    private val fullStoryTracker = PageConfigDelegate()

    private val viewCache = HashMap<Int, WeakReference<View>>()

    /**
     * Reuses a cached view while its weak reference still holds it; otherwise it looks the view up
     * under the root and caches the result.
     */
    private fun findViewCached(id: Int): View = viewCache[id]?.get() ?: binding.root.findViewById<View>(id).also {
        viewCache[id] = WeakReference(it)
    }

    /**
     * Scoped to the activity, so the checkout and pickup person written here are still there after
     * the sheet closes, for any fragment of that activity.
     */
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()

    private fun initViewModels() {
        // ViewModelProvider returns an instance already stored for this fragment, so both
        // factories run only when no instance exists yet. Only then are pickupUseCase, formAddress
        // and the resources they use read.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return CheckoutViewModel(pickupUseCase) as T
                }
            }
        ).get(CheckoutViewModel::class.java)

        formAddressViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Runs inside create, so requireContext is called when the view model is first
                    // built, which happens in onViewCreated while the fragment is attached.
                    val context = requireContext()
                    val placesClient = lazyPlacesClient(context)
                    @Suppress("UNCHECKED_CAST")
                    return FormAddressViewModel(
                        placesClient = placesClient,
                        fieldsIds = nonPhoneLayouts.map { it.id },
                        address = formAddress,
                        formAddressFieldHintsMapper = FormAddressHints(context),
                        addressValidationUseCase = AddressValidator(
                            AddressValidationRepositoryImpl(
                                AddressValidationDataSourceImpl(
                                    appConfig.retrofit().create(AddressValidationService::class.java)
                                )
                            )
                        ),
                        placesUseCase = PlaceAddressFetcher(
                            PlacesApiRepositoryImpl(
                                googleApiKey = getString(R.string.bgn_maps_key),
                                placesApiService = PlacesApiServiceImpl(EncryptionHelper(context))
                            )
                        ),
                        statesUseCase = StatesLoader(
                            StatesJsonDataSource(resources.openRawResource(R.raw.usstates))
                        ),
                        stateUiMapper = StateUiMapper()
                    ) as T
                }
            }
        ).get(FormAddressViewModel::class.java)
    }

    /**
     * Must run after initViewModels because it reads both lateinit view models. It uses
     * viewLifecycleOwner, so all observers stop when the view is destroyed and are added again for
     * a new view.
     */
    private fun initObservers() = with(formAddressViewModel) {
        addressListenersChanged.observe(viewLifecycleOwner) { shouldAdd ->
            toggleTextListeners(shouldAdd)
        }
        submitRequested.observe(viewLifecycleOwner) {
            savePickupPerson()
        }
        layoutRefreshed.observe(viewLifecycleOwner) {
            binding.root.focusFirstTextInputError()
        }
        // shows the validation message of a required field, or its status icon when it is valid
        fieldErrors.observe(viewLifecycleOwner) { error ->
            if (error == null || !error.fieldType.isRequired) return@observe
            (findViewCached(error.viewId) as TextInputLayout).apply {
                // A null message resource means the field passed, so the error text is cleared and
                // IconResolver's icon for that field type is shown; any message removes the icon.
                val message = error.validationResult.validationErrorMessage?.let { getString(it) }
                this.error = message
                if (message == null) this.endIconDrawable = IconResolver.resolve(error.fieldType)
                else this.endIconDrawable = null
            }
        }

        // Each checkout delivered here is copied to the shared view model first and then closes
        // the sheet, so the new data is in place before the sheet goes away.
        viewModel.getCheckout().observe(viewLifecycleOwner) { checkout ->
            checkoutViewModel.updateCheckout(checkout)
            dismiss()
        }
        // The shipping-success flag is treated as the loading state, so true locks the sheet and
        // false unlocks it.
        viewModel.getShippingSuccess().observe(viewLifecycleOwner, ::onDisplayLoader)
    }

    /**
     * With true, the first input gets a fresh pair of watchers: one forwards each edit to
     * updateFieldValue, and one is a PhoneNumberWatcher. A second true call without a false in
     * between adds another pair.
     */
    private fun toggleTextListeners(shouldAdd: Boolean) {
        if (shouldAdd) {
            binding.firstInput.also { firstInputView ->
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        formAddressViewModel.updateFieldValue(binding.firstInput.id, s)
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }.also { watcher ->
                    firstInputView.addTextChangedListener(watcher)
                    textWatcherViews[watcher] = firstInputView
                }

                PhoneNumberWatcher(firstInputView).also { phoneNumberWatcher ->
                    firstInputView.addTextChangedListener(phoneNumberWatcher)
                    textWatcherViews[phoneNumberWatcher] = firstInputView
                }
            }
        } else {
            // Removes every recorded watcher and empties the map, so a later true call starts from
            // no recorded watchers.
            textWatcherViews.forEach { (watcher, view) -> view.removeTextChangedListener(watcher) }
            textWatcherViews.clear()
        }
    }

    /**
     * While loading, isCancelable is false, so back presses and outside taps cannot close the
     * sheet mid-request; false restores both.
     */
    fun onDisplayLoader(isLoading: Boolean) {
        if (isLoading) {
            isCancelable = false
            showLoading()
        } else {
            isCancelable = true
            hideLoading()
        }
    }

    /**
     * Names are trimmed but the phone is not, and the phone is sent only while the checkbox is
     * ticked, otherwise null.
     */
    private fun savePickupPerson() {
        val person = Person(
            firstName = binding.secondInput.text.toString().trim(),
            lastName = binding.thirdInput.text.toString().trim(),
            phone = if (binding.checkBox.isChecked) binding.firstInput.text.toString() else null
        )
        // Both calls get the same Person, so the shared view model holds this person even before
        // the shipping request returns.
        viewModel.fetchShippingInfo(person)
        checkoutViewModel.setPickupPerson(person)
    }

    /**
     * Maps layout ids to field types, then emits one FieldValue for each layout that has a type.
     * With the third layout hidden, two values go out. With it visible, DAY_PHONE is added and
     * three go out.
     */
    private fun submitFieldValues() {
        val fieldValues = mutableListOf<FieldValue>()

        val idToType = hashMapOf(
            binding.firstInputLayout.id to FieldType.FIRST_NAME,
            binding.secondInputLayout.id to FieldType.LAST_NAME
        )

        // The third layout's visibility follows the checkbox, so ticking it is what makes the
        // phone field part of the submitted values.
        val phoneNumberEnabled = binding.thirdInputLayout.isVisible
        if (phoneNumberEnabled) {
            idToType[binding.thirdInputLayout.id] = FieldType.DAY_PHONE

            allFieldLayouts.forEach {
                idToType[it.id]?.let { fieldType ->
                    fieldValues.add(FieldValue(it.id, fieldType, value = it.editText?.text.toString()))
                }
            }
        }
        else {
            nonPhoneLayouts.forEach {
                idToType[it.id]?.let { fieldType ->
                    fieldValues.add(FieldValue(it.id, fieldType, value = it.editText?.text.toString()))
                }
            }
        }

        // The outcome arrives through submitRequested, layoutRefreshed or fieldErrors, not as a
        // return value.
        formAddressViewModel.updateFieldValues(fieldValues, true)
    }

    /**
     * This and the overrides below only forward to ProgressDelegate or ErrorRetryQueue, which hold
     * the state.
     */
    override fun show() {
        progressDelegate.show()
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        errorRetryQueue.attachErrorHandler(errorHandler)
    }

    override fun hide() {
        progressDelegate.hide()
    }

    override fun retry() {
        errorRetryQueue.retry()
    }

    override fun initErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) =
        errorRetryQueue.initErrorTriggers(errorTriggerViewModelList, lifecycleOwner)

    override fun release() {
        progressDelegate.release()
    }

    fun attachLoader(viewGroup: ViewGroup) {
        progressDelegate.attach(viewGroup)
    }

    override fun detachErrorHandler() {
        errorRetryQueue.detachErrorHandler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetDialogFragmentAcceleratedEditPickupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the button listeners before dropping the binding, because the binding getter
        // would throw once _binding is null.
        binding.apply {
            secondaryButton.setOnClickListener(null)
            button.setOnClickListener(null)
        }
        _binding = null
    }

    override fun onStop() {
        // Releases the progress delegate before the platform's onStop runs, each time the fragment
        // stops.
        release()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet container is the parent of this fragment's root view, so this cast holds only
        // inside a bottom sheet dialog.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state = 3
        // Peek height equals the full display height in pixels, so even the collapsed state uses
        // the whole screen height.
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

        handleWindowInsets(binding.root)

        // Must precede initObservers, which reads the lateinit view models.
        initViewModels()
        initObservers()
        with(binding) {
            // loading
            attachLoader(loader.root)

            // header
            header.apply {
                setTitle(getString(R.string.edit_pickup_person))
                setCloseClickListener { dismiss() }
            }

            // check box listener
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                with(thirdInputLayout) {
                    // Registered before the pre-fill below, so ticking the box during pre-fill
                    // also shows the third layout.
                    isVisible = isChecked
                }
            }
            // phone number auto formatting
            firstInput.addTextChangedListener(PhoneNumberFormattingTextWatcher(LocaleProvider.current().country))

            // pre-fill views
            checkoutViewModel.pickupInfo?.let { pickupPerson ->
                secondInput.setText(pickupPerson.firstName)
                thirdInput.setText(pickupPerson.lastName)
                firstInput.setText(pickupPerson.phone)
                // The let block ends in an assignment and yields Unit, so the fallback to the
                // checkout's own pickup person runs only when pickupInfo is null. For example, a
                // stored person with phone "" fills both names and leaves the box unticked.
                checkBox.isChecked = !pickupPerson.phone.isNullOrEmpty()
            } ?: checkoutViewModel.checkout.value?.pickUp?.person?.let { pickupPerson ->
                secondInput.setText(pickupPerson.firstName)
                thirdInput.setText(pickupPerson.lastName)
                firstInput.setText(pickupPerson.phone)
                checkBox.isChecked = !pickupPerson.phone.isNullOrEmpty()
            }

            // save
            secondaryButton.onDebouncedClick {
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(this@AcceleratedEditPickupBottomSheet.view?.windowToken, 0)
                // Runs after the keyboard is hidden, using the fragment view's window token; if
                // the view is gone the token is null.
                submitFieldValues()
            }
            // cancel
            button.onDebouncedClick { dismiss() }
        }
        // Passes this fragment's lifecycle and PickUpPage to the page tracker at the end of view
        // setup.
        setFullStoryPageConfig(lifecycle, PickUpPage)
    }

    /**
     * Unlike onDisplayLoader(false), this only hides the progress and leaves isCancelable as it
     * was.
     */
    fun resetLoading() {
        progressDelegate.hide()
    }

    fun setFullStoryPageConfig(lifecycle: Lifecycle, fSPageConfig: FSPageConfig) {
        fullStoryTracker.setPageConfig(lifecycle, fSPageConfig)
    }
}
