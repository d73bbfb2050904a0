/*
 * Embeds a card-entry form in a parent fragment and reports the outcome back through Listener. The
 * view model is built with the ids of the fields it must check, and the CVV id is dropped when the
 * CVV is off. Each edit to the card number goes to the view model for analysis. The view model
 * answers with LiveData: errors per field, which fields are needed, and a final validation event.
 */
package com.valvirex.bronga.presentation.home.profile.account.paymentcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.payments.CyviTecWarningPreferences
import app.view.util.InputLengthLimiter
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.databinding.FragmentFormPaymentCardBinding
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.bronga.presentation.home.profile.account.paymentcard.FormPaymentCardViewModel.ValidationEvent
import domain.usecase.GetPreScannerWarningStateUseCase
import formatting.ExpiryDateFormatWatcher
import validation.FieldType

/**
 * The card form a hosting screen embeds: number, expiry (MM/YY) and, when asked for, the CVV.
 * submitForm has [FormPaymentCardViewModel] check the fields (each failing one shows its rule's
 * message) and hands a complete card to the hosting fragment's [Listener].
 */
class FormPaymentCardFragment : Fragment() {

    /**
     * The parent fragment must implement this. The fragment finds it through parentFragment, so a
     * host that is an activity, or that does not implement it, gets no callbacks.
     */
    interface Listener {
        fun onPaymentCardSubmitted(formPaymentCard: FormPaymentCard)
        fun onPaymentCardError()
    }

    private var binding: FragmentFormPaymentCardBinding? = null
    /**
     * Defaults to true when there are no arguments or no flag, so the CVV field shows unless
     * newInstance turned it off.
     */
    private val isCvvEnabled get() = arguments?.getBoolean(ARG_CVV_ENABLED) ?: true
    private val viewModel: FormPaymentCardViewModel by viewModels {
        viewModelFactory {
            initializer {
                // takeIf yields null when the CVV is off, and listOfNotNull drops that null, so
                // the view model gets two ids instead of three.
                FormPaymentCardViewModel(
                    listOfNotNull(R.id.firstEditText, R.id.secondEditText, R.id.thirdEditText.takeIf { isCvvEnabled }),
                    isCvvEnabled,
                    CardValidatorImpl(),
                    GetPreScannerWarningStateUseCase(CyviTecWarningPreferences(requireContext().applicationContext))
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFormPaymentCardBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.titleText.setText(R.string.add_payment)
        // The form has no submit button of its own; the parent starts submission through
        // submitForm.
        b.submitButton.visibility = View.GONE
        b.thirdInputLayout.visibility = if (isCvvEnabled) View.VISIBLE else View.GONE
        // Five characters is the length of MM/YY, as in "08/27".
        InputLengthLimiter.setMaxLength(b.secondEditText, 5)
        b.secondEditText.addTextChangedListener(ExpiryDateFormatWatcher(b.secondEditText))
        b.firstEditText.doAfterTextChanged { viewModel.analyzeCardNumber(b.firstEditText.id, FieldType.PAYMENT_CARD, it) }
        observeViewModel(b)
    }

    private fun observeViewModel(b: FragmentFormPaymentCardBinding) {
        // Maps each edit text id to its layout, so errors from the view model, keyed by view id,
        // land on the right field. Ids that are not in the map are ignored.
        val layouts = mapOf(b.firstEditText.id to b.firstInputLayout, b.secondEditText.id to b.secondInputLayout, b.thirdEditText.id to b.thirdInputLayout)
        // A null message clears the field's error; otherwise the string resource id is resolved to
        // text.
        viewModel.fieldErrors.observe(viewLifecycleOwner) { field ->
            layouts[field.viewId]?.error = field.validationResult.validationErrorMessage?.let(::getString)
        }
        // A field still short of its length shows no verdict yet.
        viewModel.errorFieldId.observe(viewLifecycleOwner) { layouts[it]?.error = null }
        // After the card number is analysed, the status can hide the expiry or the CVV. The CVV
        // stays hidden whenever isCvvEnabled is false, whatever the status says.
        viewModel.requiredFieldsStatus.observe(viewLifecycleOwner) {
            b.secondInputLayout.isVisible = !it.isExpirationDateDisabled
            b.thirdInputLayout.isVisible = isCvvEnabled && !it.isCvvDisabled
        }
        viewModel.validationEvent.observe(viewLifecycleOwner) { event ->
            val listener = parentFragment as? Listener
            // With no Listener parent, both results are dropped.
            when (event) {
                is ValidationEvent.IsValid -> listener?.onPaymentCardSubmitted(event.formPaymentCard)
                ValidationEvent.Invalid -> listener?.onPaymentCardError()
                ValidationEvent.Cleared -> Unit
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun submitForm() {
        val b = binding ?: return
        val fields = listOf(
            Triple(b.firstEditText.id, FieldType.PAYMENT_CARD, b.firstEditText.text.toString()),
            Triple(b.secondEditText.id, FieldType.PAYMENT_CARD_DATE, b.secondEditText.text.toString()),
            Triple(b.thirdEditText.id, FieldType.PAYMENT_CARD_CVV, b.thirdEditText.text.toString())
        )
        // take(2) keeps the number and the expiry, which matches the two ids the view model was
        // built with when the CVV is off.
        viewModel.validateItems(if (isCvvEnabled) fields else fields.take(2))
    }

    companion object {
        private const val ARG_SCREEN_NAME = "screenName"
        private const val ARG_CVV_ENABLED = "isCvvEnabled"

        /**
         * Instances are created through this function so that the CVV flag lives in the arguments
         * bundle and survives recreation.
         */
        fun newInstance(screenName: String, isCvvEnabled: Boolean) = FormPaymentCardFragment().apply {
            arguments = bundleOf(ARG_SCREEN_NAME to screenName, ARG_CVV_ENABLED to isCvvEnabled)
        }
    }
}
