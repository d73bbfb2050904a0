/*
 * Runs the registration form. Each input layout is bound to a field type, and the view model
 * reports field states, overall form validity and loading. The fragment turns these into field
 * errors and the Join button's enabled state. Join sends a RegistrationAccount built from the
 * trimmed inputs. The view model's events then either show a message or start the biometric offer,
 * and the password sheet's fragment result ends the flow. The view-id holder is created with the
 * fragment and cleared in onDestroyView.
 */
package com.valvirex.bronga.presentation.session.profile.register

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.bronga.presentation.session.profile.register.RegisterViewModel.RegisterEvent
import com.valvirex.bronga.presentation.session.profile.signin.password.biometrics.PasswordForBiometricsBottomSheetFragment
import com.valvirex.bronga.presentation.session.profile.signin.password.biometrics.PasswordForBiometricsBottomSheetFragment.PasswordForBiometricsResult
import extensions.bind
import settings.prefs.BiometricPreferencesImpl
import validation.FieldType
import viewmodels.SignInFormViewModelHolder

/**
 * Registration (the session's register tab, onboarding's Join): names, e-mail and password, checked field by field
 * by [RegisterViewModel] (from the [SignInFormViewModelHolder] factory), which makes the account at the backend and signs it in.
 * Signed in, the session code offers biometric sign-in: where the device can use it and it is not on yet, the
 * password sheet asks for the password again and a correct one turns it on. Then the flow finishes with RESULT_OK.
 */
class RegisterFragment : Fragment(R.layout.fragment_register) {
    /**
     * Pairs each input layout's id with its validation type; every id must name a TextInputLayout
     * in fragment_register.
     */
    private val fields = listOf(
        R.id.registerFirstNameLayout to FieldType.FIRST_NAME_REGISTER,
        R.id.registerLastNameLayout to FieldType.LAST_NAME,
        R.id.registerEmailLayout to FieldType.EMAIL,
        R.id.registerPasswordLayout to FieldType.PASSWORD,
    )
    /**
     * Built from the layout ids in the order above; it supplies the view model factory and is
     * cleared in onDestroyView.
     */
    private val focusIds = SignInFormViewModelHolder(fields.map { it.first })
    private val viewModel: RegisterViewModel by viewModels { focusIds.factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val join = view.findViewById<Button>(R.id.registerJoinButton)
        val message = view.findViewById<TextView>(R.id.registerMessage)
        // Reads a field's text trimmed and never null, so stray spaces around names, e-mail or
        // password are not sent.
        fun text(id: Int) = view.findViewById<TextInputLayout>(id).editText?.text?.toString()?.trim().orEmpty()
        fun show(text: String) {
            message.text = text
            message.isVisible = true
        }
        fields.forEach { (id, type) -> view.findViewById<TextInputLayout>(id).bind(type, viewModel::updateFieldValidity) }
        // A field shows its message only while invalid; a valid field, or one with no message id,
        // gets a null error, which clears the shown one.
        viewModel.getFieldStates().observe(viewLifecycleOwner) { field ->
            val error = field.validationResult.validationErrorMessage?.takeUnless { field.validationResult.isValid }
            view.findViewById<TextInputLayout>(field.viewId).error = error?.let(::getString)
        }
        // Both observers write the button's state. Whichever emits last wins, so the loading
        // observer also checks form validity.
        viewModel.formValid.observe(viewLifecycleOwner) { join.isEnabled = it }
        // While loading the button is off even for a valid form. Once loading ends it turns on
        // only if formValid is exactly true; a null value keeps it off.
        viewModel.getLoadingStatus().observe(viewLifecycleOwner) { loading -> join.isEnabled = !loading && viewModel.formValid.value == true }
        join.setOnClickListener {
            // Hides the previous attempt's message before the new request.
            message.isVisible = false
            viewModel.registerAccount(RegistrationAccount(Account(
                userEmail = text(R.id.registerEmailLayout), userPassword = text(R.id.registerPasswordLayout),
                firstName = text(R.id.registerFirstNameLayout), lastName = text(R.id.registerLastNameLayout),
            )))
        }
        // Only the biometric prompt continues the flow; every other event leaves the shopper on
        // the form with a message.
        viewModel.getErrorEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                is RegisterEvent.SignInBiometricPromptNeeded -> offerBiometrics()
                is RegisterEvent.EmailAlreadyAssociated -> show(getString(R.string.register_email_in_use, event.account.userEmail))
                is RegisterEvent.ForbiddenError -> show(getString(R.string.register_forbidden))
                is RegisterEvent.AutomaticSignError -> show(getString(event.errorMessageId))
            }
        }
        // Falls back to the generic message when the error carries no text of its own.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { show(it.error.errorMessage() ?: getString(R.string.generic_error_msg)) }
        // Listens on the activity's fragment manager under the sheet's tag, bound to this view's
        // lifecycle. Any result finishes the flow, but only Success turns biometrics on, so a
        // cancelled sheet still signs the shopper in.
        requireActivity().supportFragmentManager.setFragmentResultListener(PasswordForBiometricsBottomSheetFragment.getTag(), viewLifecycleOwner) { _, result ->
            val outcome = BundleCompat.getParcelable(result, "PASSWORD_FOR_BIOMETRICS_RESULT_KEY", PasswordForBiometricsResult::class.java)
            if (outcome is PasswordForBiometricsResult.Success) BiometricPreferencesImpl(requireContext()).setBiometricEnabled(true)
            finishSignedIn()
        }
    }

    /** The device's biometric manager decides whether biometric sign-in can be offered. */
    private fun offerBiometrics() {
        // A missing system service makes canUse false, and the flow simply finishes.
        val biometrics = requireContext().getSystemService(BiometricManager::class.java)
        val canUse = biometrics?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        // The sheet is offered only when strong biometrics are available and the preference is
        // still off; otherwise the flow finishes at once.
        if (canUse && !BiometricPreferencesImpl(requireContext()).isBiometricEnabled()) {
            findNavController().navigate(R.id.action_register_to_password_for_biometrics)
        } else {
            finishSignedIn()
        }
    }

    private fun finishSignedIn() {
        // Returns if the fragment has no activity or the activity is already finishing, so a
        // second call does nothing.
        val activity = activity ?: return
        if (activity.isFinishing) return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onDestroyView() {
        // Clears the holder before the view goes away.
        focusIds.clear()
        super.onDestroyView()
    }
}
