/*
 * Shows a bottom sheet where a guest enters a pickup person's first and last name and, while the
 * checkbox is checked, a phone number, then saves that person into the activity-scoped
 * CheckoutViewModel. Submission goes through a fragment-scoped FormAddressViewModel.
 * submitFieldValues sends the visible fields for validation, fieldErrors drives error text and end
 * icons, and submitRequested triggers savePerson. The checkout model's personSaved then closes the
 * sheet. onViewCreated must build the form view model before observers and views are bound, since
 * both read it. A global layout listener adds bottom padding to the scroll view while the soft
 * keyboard covers enough of the screen.
 */
package com.valvirex.bronga.presentation.home.buy.bagnorthstar.acceleratedguest

import app.tracking.InteractionTracker
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import brand2.Brand
import brandmanager.BrandManager
import checkout.CheckoutViewModel
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.data.home.profile.account.address.form.AddressValidationRepositoryImpl
import com.valvirex.bronga.data.home.profile.account.address.form.PlacesApiRepositoryImpl
import com.valvirex.bronga.databinding.BottomSheetAddPickupPersonBinding
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationDataSourceImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationService
import com.valvirex.bronga.framework.home.profile.account.address.form.StatesJsonDataSource
import com.valvirex.bronga.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.bronga.framework.profile.account.address.form.StateUiMapper
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.common.ui.view.TextInputLayout
import address.lazyPlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.error.ErrorAwareFragment
import ui.error.ErrorRetryQueue
import featureflags.FeatureFlagHelper
import app.view.util.focusFirstTextInputError
import app.ui.brand.headerConfigFor
import app.address.form.FormAddressHints
import icons.resolve
import viewsetup.FocusHelper
import app.tracking.Interaction
import java.lang.ref.WeakReference
import loading.LoadingListener
import loading.ProgressDelegate
import pagetracking.PageConfigDelegate
import pagetracking.PageConfigAware
import performance.FeatureFlagLoadTimeFlags
import phone.PhoneNumberWatcher
import app.screens.GuestFlowAddPickupPage
import encryption.EncryptionHelper
import app.image.TextStyle
import app.image.format
import app.address2.AddressValidator
import app.address2.PlaceAddressFetcher
import app.address2.StatesLoader
import validation.FieldType
import viewstate.CheckoutViewState
import app.ui.LifecycleHelper
import app.ui.LocaleProvider
import app.ui.onDebouncedClick

/**
 * Error handling, page config and the loading indicator are delegated to an ErrorRetryQueue, a
 * PageConfigDelegate and a ProgressDelegate created with each fragment instance.
 */
class AddPickupPersonBottomSheetDialogFragment : BottomSheetDialogFragment(),
    ErrorAwareFragment by ErrorRetryQueue(),
    PageConfigAware by PageConfigDelegate(),
    LoadingListener by ProgressDelegate() {

    /**
     * Assigned in createViewModel from onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException, so observers and watchers may only touch it after that
     * call.
     */
    private lateinit var formAddressViewModel: FormAddressViewModel
    /**
     * Null until onCreateView inflates the layout; every access goes through getBindingInstance,
     * which throws while it is null.
     */
    private var binding: BottomSheetAddPickupPersonBinding? = null

    private val appConfig: AppConfig by lazy { AppConfig.getInstance(requireContextNonNull()) }
    private val tracker: FeatureFlagHelper by lazy { appConfig.featureFlagHelper() }
    /**
     * The two name layouts: their ids become the fieldsIds of FormAddressViewModel, and they are
     * the fields submitted while the phone field is hidden. Being lazy, the first read must come
     * after the binding exists.
     */
    private val nameFieldLayouts by lazy {
        listOf(
            getBindingInstance().firstNameInputLayout,
            getBindingInstance().lastNameInputLayout
        )
    }
    /**
     * The name layouts plus emailInputLayout, submitted instead of nameFieldLayouts whenever the
     * phone field is visible.
     */
    private val phoneFieldLayouts by lazy {
        listOf(
            getBindingInstance().firstNameInputLayout,
            getBindingInstance().lastNameInputLayout,
            getBindingInstance().emailInputLayout
        )
    }
    private var formAddress: FormAddress? = null
    private val addressFormatter: InteractionTracker by lazy { getAppConfigInstance().interactionTracker() }
    /**
     * Holds the id returned by trackStartInteraction until a Stopped view state ends that
     * interaction.
     */
    private var pendingRequestId: String? = null

    /**
     * Built on first use in onStart against the activity's root view; keeping one lazy instance
     * lets onStop remove exactly the listener that onStart added.
     */
    private val globalLayoutListener by lazy {
        requireActivity().window.decorView.rootView?.let { rootView ->
            ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = rootView.height

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom
                // Worked example: with screenHeight 2000 and r.bottom 1200, keypadHeight is 800,
                // above 2000 * 0.15 = 300, so padding is added; with r.bottom 1950 the gap is 50
                // and padding is reset.
                if (keypadHeight > screenHeight * 0.15)
                // 0.15 ratio is perhaps enough to determine keypad height.
                {
                    // keyboard is opened
                    with(getBindingInstance().scrollView) {
                        // Keeps the current left, top and right padding and only sets the bottom
                        // from a dimension resource.
                        setPadding(
                            this.paddingLeft,
                            this.paddingTop,
                            this.paddingRight,
                            this@AddPickupPersonBottomSheetDialogFragment.resources.getDimension(2131166192).toInt()
                        )
                    }
                } else
                // keyboard is closed

                {
                    // Resets all four sides to zero, not only the bottom that the open branch
                    // changed.
                    with(getBindingInstance().scrollView) {
                        setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps each watcher added by setTextWatchers to the view it was attached to, so the removal
     * branch can detach exactly those watchers and no others.
     */
    private val watcherTargets = hashMapOf<TextWatcher, TextView>()
    /**
     * Weak references let the cache skip repeated findViewById calls without keeping a discarded
     * view hierarchy reachable.
     */
    private val viewCache = hashMapOf<Int, WeakReference<View>>()

    /**
     * Scoped to the activity, so pickUpPerson, checkoutResult and savePerson refer to the same
     * instance as any other fragment of that activity that requests it.
     */
    private val viewModel by activityViewModels<CheckoutViewModel>()

    /**
     * The provider is scoped to this fragment: the factory runs only when no FormAddressViewModel
     * is stored for it yet, otherwise the stored instance is returned and none of the dependencies
     * below are built.
     */
    private fun createViewModel() {
        formAddressViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {

                    val placesClient =
                        lazyPlacesClient(requireContextNonNull())
                    // Only the two name layout ids are passed here; the phone layout id is not
                    // among them.
                    val phoneViewIds = nameFieldLayouts.map { it.id }

                    val addressToEdit = formAddress
                    val formAddressHints = FormAddressHints(requireContextNonNull())

                    // The service is created from the Retrofit instance held by AppConfig.
                    val addressValidationService = getAppConfigInstance()
                        .retrofit()
                        .create(AddressValidationService::class.java) as AddressValidationService

                    // The service is wrapped in a data source, then a repository, then the
                    // AddressValidator handed to the view model as its validation use case.
                    val addressValidationRepository = AddressValidationRepositoryImpl(
                        addressValidationDataSource = AddressValidationDataSourceImpl(
                            addressValidationService = addressValidationService
                        )
                    )
                    val addressValidator = AddressValidator(
                        addressValidationRepository = addressValidationRepository
                    )
                    val encryptionHelper = EncryptionHelper(requireContextNonNull())
                    // The places chain is built the same way: service with an EncryptionHelper,
                    // then a repository given a key from a string resource, then a
                    // PlaceAddressFetcher.
                    val placesApiService = PlacesApiServiceImpl(encryptionHelper)
                    val placesApiRepository = PlacesApiRepositoryImpl(
                        googleApiKey = getString(2132017153),
                        placesApiService = placesApiService
                    )
                    val placeAddressFetcher = PlaceAddressFetcher(
                        placesApiRepository = placesApiRepository
                    )
                    // The states list comes from a raw resource stream, read through
                    // StatesJsonDataSource and StatesLoader.
                    val statesJsonDataSource = StatesJsonDataSource(
                        statesStream = resources.openRawResource(2131951649)
                    )

                    return FormAddressViewModel(
                        placesClient = placesClient,
                        fieldsIds = phoneViewIds,
                        address = addressToEdit,
                        formAddressFieldHintsMapper = formAddressHints,
                        addressValidationUseCase = addressValidator,
                        placesUseCase = placeAddressFetcher,
                        statesUseCase = StatesLoader(statesJsonDataSource),
                        stateUiMapper = StateUiMapper()
                    ) as U
                }
            }).get(
            FormAddressViewModel::class.java
        )
    }

    /**
     * Runs after initObservers in onViewCreated. It styles the header, checkbox and hints, wires
     * the click listeners and pre-fills the fields.
     */
    private fun bindViews() {
        // Set brand specific header style
        val headerConfig = headerConfigFor(BrandManager.getInstance().currentBrand())
        getBindingInstance().header.setTitleStyle(
            font = headerConfig.font,
            textSize = headerConfig.textSize,
            textStyle = headerConfig.textStyle,
            textColor = headerConfig.textColor
        )

        // shop only Customer Checkbox Style
        getBindingInstance().checkBox.setButtonDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                getButtonDrawableRes()
            )
        )

        // Adding styles to text and input layouts
        getBindingInstance().hintText.text = getString(2132018585).format(TextStyle.SENTENCE)
        getBindingInstance().firstNameInputLayout.hint = getString(2132019315).format(TextStyle.SENTENCE)
        getBindingInstance().lastNameInputLayout.hint = getString(2132019316).format(TextStyle.SENTENCE)
        getBindingInstance().emailInputLayout.hint = getString(2132018538).format(TextStyle.SENTENCE)

        // Setting loaders
        with(getBindingInstance().loader.root) {
            // Registers the loader view with the ProgressDelegate, so the later showLoading and
            // hideLoading calls from onDisplayLoader act on it.
            attachLoadingView(this)
        }

        // Header Setup
        with(getBindingInstance().header) {
            setTitle(getString(2132018346).format(TextStyle.TITLE))
            setCloseClickListener {
                dismiss()
            }
        }

        // Show the phone field only while the checkbox is checked
        with(getBindingInstance()) {
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                emailInputLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }

        // This watcher is not recorded in watcherTargets, so setTextWatchers(false) leaves it on
        // emailInput. It uses the country of the current locale.
        getBindingInstance().emailInput.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(
                LocaleProvider.current().country
            )
        )

        // A pickUpPerson already held by the checkout model takes priority; the last checkout
        // result's person is used only when that is null, and with neither the fields stay empty.
        // The checked-change listener is set above, so setting isChecked here also shows the phone
        // field when a phone is present.
        viewModel.pickUpPerson?.let {
            getBindingInstance().apply {
                firstNameInput.setText(it.firstName)
                lastNameInput.setText(it.lastName)
                emailInput.setText(it.phone)
                checkBox.isChecked = !it.phone.isNullOrEmpty()
            }
        } ?: run {
            viewModel.checkoutResult.value?.pickUp?.person?.let { person ->
                getBindingInstance().apply {
                    firstNameInput.setText(person.firstName)
                    lastNameInput.setText(person.lastName)
                    emailInput.setText(person.phone)
                    checkBox.isChecked = !person.phone.isNullOrEmpty()
                }
            }
        }

        // Hides the soft keyboard before submitting, so the layout listener sees it close.
        getBindingInstance().submitButton.onDebouncedClick {
            val imm = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            submitFieldValues()
        }

        getBindingInstance().labelText.onDebouncedClick {
            dismiss()
        }

        // Initial focus goes to firstNameInput once all fields have been filled.
        getBindingInstance().firstNameInput.requestFocus()
    }

    /**
     * The current brand picks one of two checkbox drawables; every other brand gets the second.
     */
    private fun getButtonDrawableRes() = if (BrandManager.getInstance().currentBrand() == Brand.OldNavy) {
        2131231575
    } else {
        2131231574
    }

    /**
     * Throws NullPointerException if called before onCreateView has set the binding.
     */
    private fun getBindingInstance() = binding!!

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
     * and resume for a new view.
     */
    private fun initObservers() {
        with(formAddressViewModel) {
            // The form view model decides when the phone watchers are attached (true) or all
            // detached (false).
            addressListenersChanged.observe(viewLifecycleOwner) { isWatchListenersEnabled ->
                setTextWatchers(isWatchListenersEnabled)
            }
            submitRequested.observe(viewLifecycleOwner) {
                savePerson()
            }

            // After a layout refresh, focus moves to the first input layout that shows an error.
            layoutRefreshed.observe(viewLifecycleOwner) {
                getBindingInstance().root.focusFirstTextInputError()
            }
            // Only errors on required field types are shown; all others are ignored. The view id
            // is looked up through the cache and expected to be a TextInputLayout.
            fieldErrors.observe(viewLifecycleOwner) { fieldError ->
                if (fieldError?.fieldType?.isRequired == true) {

                    val inputLayout =
                        findCachedView(fieldError.viewId) as TextInputLayout

                    val errorMessage = fieldError.validationResult
                        .validationErrorMessage?.let { getString(it) }

                    // The error text is null when the validation result carries no message
                    // resource.
                    inputLayout.error = errorMessage

                    // No message means the field passed, so the end icon for its field type is
                    // shown; with a message the icon is removed.
                    if (errorMessage == null) {
                        inputLayout.endIconDrawable = resolve(fieldError.fieldType)
                    } else {
                        inputLayout.endIconDrawable = null
                    }
                }
            }
        }

        viewModel.personSaved.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.loadingState.observe(viewLifecycleOwner, ::onDisplayLoader)
        // Pairs a Started state with the following Stopped state to time the pickup screen load;
        // the flags are read again on each emission.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            val flags = FeatureFlagLoadTimeFlags(tracker)
            when (viewState) {
                is CheckoutViewState.Started -> {
                    pendingRequestId = addressFormatter.trackStartInteraction(
                        Interaction.CheckoutPickupLoadTime,
                        flags.isNewRelicScreenLoadTimeEnabled,
                        flags.isCustomScreenLoadTimeEnabled
                    )
                }

                is CheckoutViewState.Stopped -> {
                    // A Stopped state without a pending id ends nothing. Clearing the id afterward
                    // stops a second Stopped from ending the same interaction again.
                    pendingRequestId?.let { requestId ->
                        addressFormatter.trackEndInteraction(
                            requestId,
                            flags.isNewRelicScreenLoadTimeEnabled,
                            flags.isCustomScreenLoadTimeEnabled
                        )
                        pendingRequestId = null
                    }
                }
                else -> Unit
            }
        }

        // Any error event shows the drop-down message with a fixed background color and text
        // resource.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            with(getBindingInstance().dropDownMessage) {
                setMessageBackground(2131099951)
                setMessage(getString(2132018553))
            }
        }
    }

    /**
     * Returns the cached view while its weak reference still holds it; otherwise finds it under
     * the binding root and caches the new reference.
     */
    private fun findCachedView(id: Int): View {
        val view = viewCache[id]?.get()
        if (view == null) {
            return getBindingInstance().root.findViewById<View>(id).also {
                viewCache[id] = WeakReference(it)
            }
        }
        return view
    }

    private fun requireContextNonNull(): Context = requireContext()

    /**
     * Adds the watchers on the phone field (one notifying the view model on text change,
     * one formatting the phone number), or removes every watcher added here.
     */
    private fun setTextWatchers(addListeners: Boolean) {
        // Each call with true attaches a new pair of watchers without removing earlier ones; one
        // call with false then detaches every pair recorded in watcherTargets.
        if (addListeners) {
            val target = getBindingInstance().emailInput

            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends each edit of the phone field to the form view model, keyed by the
                    // phone field's id.
                    formAddressViewModel.updateFieldValue(
                        viewId = getBindingInstance().emailInput.id,
                        value = s
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }

            target.addTextChangedListener(textWatcher)
            watcherTargets[textWatcher] = target

            // The formatting watcher is recorded too, so the false branch removes it along with
            // the update watcher.
            val phoneWatcher = PhoneNumberWatcher(target)

            target.addTextChangedListener(phoneWatcher)
            watcherTargets[phoneWatcher] = target
        } else {
            watcherTargets.forEach { (watcher, target) ->
                target.removeTextChangedListener(watcher)
            }
            // Emptying the map after detaching keeps the next false call from removing watchers
            // that are already gone.
            watcherTargets.clear()
        }

    }

    /**
     * Example: with the checkbox unchecked the phone layout is GONE, so two values are sent,
     * FIRST_NAME and LAST_NAME; with it checked, DAY_PHONE is added and three are sent.
     */
    private fun submitFieldValues() {
        val map = hashMapOf(
            R.id.firstNameInputLayout to FieldType.FIRST_NAME,
            R.id.lastNameInputLayout to FieldType.LAST_NAME,
        )
        val inputLayouts = if (getBindingInstance().emailInputLayout.visibility == View.VISIBLE) {
            map[R.id.emailInputLayout] = FieldType.DAY_PHONE
            phoneFieldLayouts
        } else {
            nameFieldLayouts
        }

        // Layouts with no entry in the map are dropped by mapNotNull.
        val fields = inputLayouts.mapNotNull { layout ->

            map[layout.id]?.let { type ->
                FieldValue(
                    id = layout.id,
                    fieldType = type,
                    value = layout.editText?.text.toString()
                )
            }
        }
        // Results come back through fieldErrors and submitRequested, not from this call.
        formAddressViewModel.updateFieldValues(fields, true)
    }

    /**
     * Called from the submitRequested observer. Names are trimmed, but the phone text is taken as
     * typed, and only while the checkbox is checked; otherwise the phone is null even if text
     * remains in the field.
     */
    private fun savePerson() {
        var phone: String? = null
        if (getBindingInstance().checkBox.isChecked) {
            phone = getBindingInstance().emailInput.text.toString()
        }
        val person = Person(
            firstName = getBindingInstance().firstNameInput.text.toString().trim(),
            lastName = getBindingInstance().lastNameInput.text.toString().trim(),
            phone = phone
        )
        viewModel.savePerson(person)
    }

    private fun getAppConfigInstance() = appConfig

    /**
     * While loading, the sheet cannot be dismissed by back press or an outside tap; cancelable is
     * restored when loading ends.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAddPickupPersonBinding.inflate(inflater, container, false)
        return getBindingInstance().root
    }

    /**
     * Paired with the removal in onStop, so the keyboard listener is attached only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().window.decorView.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    override fun onStop() {
        release()
        requireActivity().window.decorView.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
        super.onStop()
    }

    /**
     * The order matters: the form view model must exist before initObservers and bindViews read
     * it, and the observers are registered before bindViews pre-fills the fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        initObservers()
        bindViews()
        setPageConfig(lifecycle, GuestFlowAddPickupPage)
        // The sheet's parent container must carry a BottomSheetBehavior, or from() throws
        // IllegalArgumentException. Setting the peek height to the full screen height opens the
        // sheet at its full height.
        BottomSheetBehavior.from(view.parent as View)
            .setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        FocusHelper.setup(this, getBindingInstance().root)
    }
}
