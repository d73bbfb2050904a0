/*
 * Shows an email form and a card-application button, passing input to LannoTraViewModel, whose
 * LiveData drives the field error, the Continue button's enabled state and the click reactions.
 * The view model is built lazily by a local factory that reads the email field's view id, so it
 * can only be created once the view exists. onViewCreated sets up navigation, then observers,
 * listeners, the toolbar and error triggers. All error-handling callbacks go to one
 * ErrorTriggerPresenter owned by the fragment.
 */
package com.valvirex.wallet.barclays.app.presentation.session.lannotra

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import com.valvirex.wallet.barclays.databinding.FragmentLannoTraBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import creditcard.CreditCardDetailsFragmentDirections
import error.handler.ErrorAwareFragment
import error.handler.ErrorHandler
import error.handler.ErrorTriggerPresenter
import error.handler.ErrorTriggerViewModel
import com.valvirex.bronga.R
import app.util.setDebouncedClickListener
import app.util.setupFieldListener
import app.util.setupToolbar
import app.util.updateFieldError
import ui.viewbinding.viewBinding
import environment.EnvironmentManager

@Instrumented
class LannoTraFragment : Fragment(R.layout.fragment_lanno_tra), ErrorAwareFragment, TraceFieldInterface {
    // Trace set by the New Relic agent
    private var trace: Trace? = null

    /**
     * Every ErrorAwareFragment callback below is passed to this presenter.
     */
    private val errorTriggerHandler = ErrorTriggerPresenter()
    private val binding by viewBinding(FragmentLannoTraBinding::bind)
    /**
     * Lazy because the factory reads binding.textFieldEmail.id, which needs the view; the first
     * access happens in initObservers.
     */
    private val viewModel: LannoTraViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The form is described by a single id, the email field's.
                return LannoTraViewModel(
                        listOf(binding.textFieldEmail.id)
                ) as T
            }
        }

        // A provider scoped to this fragment returns any stored instance, so the factory runs only
        // when none exists yet.
        ViewModelProvider(this, factory).get(LannoTraViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated; openWebView reads it, and using it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * The instrumentation agent hands its trace here; the fragment only stores it.
     */
    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }

    // region Setup Methods
    private fun setUpEmailField() {
        with(binding.textFieldEmail) {
            // Registers viewModel::onFieldChanged as the change handler, with FieldType.EMAIL as
            // the field type.
            setupFieldListener(FieldType.EMAIL, viewModel::onFieldChanged)
        }

        // Uses the view's lifecycle, the same owner the LiveData observers use.
        binding.emailTextField.lifecycleOwner = this@LannoTraFragment.viewLifecycleOwner
    }

    private fun setUpButtons() {
        with(binding) {
            buttonStartCardApplication.setDebouncedClickListener { viewModel.onCardApplicationClicked() }
            // Sends the field's text as it is at the moment of the click.
            buttonContinue.setDebouncedClickListener { viewModel.onEmailSubmitted(emailTextField.text.toString()) }
            // Returning true consumes the long press, so no ordinary click follows it.
            buttonContinue.setOnLongClickListener {
                viewModel.showUnknownError()
                true
            }
        }
    }
    // endregion

    // region Update UI
    private fun openWebView(url: String) {
        // The action comes from CreditCardDetailsFragmentDirections, so navigate throws
        // IllegalArgumentException if the current destination has no such action.
        navController.navigate(
                CreditCardDetailsFragmentDirections.actionCreditCardDetailsFragmentToWebView().apply {
                    setUrl(url)
                }
        )
    }

    private fun handleClickStatus(type: LannoTraViewModel.TypeClickStatus) {
        // A null arguments bundle and a missing key both fall back; a base URL B and resource text
        // P are joined as B followed by P, with no separator added.
        when(type) {
            // The apply link's fallbackUrl, else the application page on the environment's backend.
            is LannoTraViewModel.TypeClickStatus.CardApplication -> openWebView(arguments?.getString("fallbackUrl")
                ?: (EnvironmentManager(requireContext()).baseUrl() + getString(type.urlStringId)))
            is LannoTraViewModel.TypeClickStatus.ContinueLannoTra -> {
                Toast.makeText(requireContext(), "Click on Continue email -> " + type.email, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null field changes nothing, since let skips the update.
     */
    private fun showFieldError(field: Field?) = field?.let { binding.textFieldEmail.updateFieldError(it) }
    // endregion

    // region Configure Observers
    private fun initObservers() {
        with(viewModel) {
            // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
            // recreated view does not stack duplicates.
            fieldData.observe(viewLifecycleOwner, ::showFieldError)
            formValid.observe(viewLifecycleOwner) { isValid -> binding.buttonContinue.isEnabled = isValid }
            clickStatus.observe(viewLifecycleOwner, ::handleClickStatus)
        }
    }
    // endregion

    // region Error Triggers
    fun observeErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) {
        errorTriggerHandler.observe(errorTriggerViewModelList, lifecycleOwner)
    }

    override fun onErrorFragmentDestroyed() {
        errorTriggerHandler.onErrorFragmentDestroyed()
    }

    override fun bindErrorHandler(barclaysNetworkExceptionHandler: ErrorHandler) {
        errorTriggerHandler.bindErrorHandler(barclaysNetworkExceptionHandler)
    }

    override fun onLoadingFinished() {
        errorTriggerHandler.onLoadingFinished()
    }
    // endregion

    // region Lifecycle Methods
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before anything else, so no later step can reach an uninitialized controller.
        navController = findNavController()

        // The first use of viewModel, which creates it and reads binding; it therefore runs after
        // super.onViewCreated.
        initObservers()
        setUpEmailField()
        setUpButtons()

        // Empty title, with a back button.
        setupToolbar(binding.toolbarLayout.toolbarBarclays, String(), withBackButton = true)
        // The fragment's own view model is the only error trigger, tied to the view lifecycle.
        observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
    }
    // endregion
}
