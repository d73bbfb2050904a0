/*
 * Checks that the two password fields match, then sends the e-mail, code and new password from the
 * navigation arguments to the reset call and reacts to its result. On success a dialog that cannot
 * be dismissed finishes the activity with RESULT_OK. On failure the message is kept in failure,
 * and the view model is asked for the customer service contact. When the contact arrives, its
 * observer shows the message again with a help line naming the phone.
 */
package auth.otpreset

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics5.AnalyticsTrackerImpl
import app.core.AppDependencies
import app.core.RepositoryRegistry
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentOtpResetNewPasswordBinding
import customerservice.CustomerServiceContactUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/**
 * The password reset's last step: the new password, typed twice, is set with the code
 * ([OtpResetNewPasswordFragmentArgs]); done, the flow finishes with RESULT_OK. A refused reset says why, with
 * the customer service contact ([OtpResetNewPasswordViewModel]).
 */
class OtpResetNewPasswordFragment : Fragment() {
    private var binding: FragmentOtpResetNewPasswordBinding? = null
    /**
     * Built on first use by viewModels, with the analytics tracker, the contact use case and the
     * current brand.
     */
    private val viewModel: OtpResetNewPasswordViewModel by viewModels {
        viewModelFactory {
            initializer {
                OtpResetNewPasswordViewModel(
                    AnalyticsTrackerImpl(AppDependencies.provideAnalyticsService()),
                    CustomerServiceContactUseCase(RepositoryRegistry.customerServiceContactRepository),
                    AppConfig.BrandConfigCompanion.instance().brand(),
                )
            }
        }
    }
    /**
     * The last refused reset's message, kept so the contact observer can put it above the help
     * line; done() clears it.
     */
    private var failure: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOtpResetNewPasswordBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val args = OtpResetNewPasswordFragmentArgs.fromBundle(requireArguments())
        // listOfNotNull drops a null failure, so with none stored only the help line shows;
        // otherwise both show, joined by a newline.
        viewModel.result.observe(viewLifecycleOwner) { phone ->
            binding.messageView.showError(listOfNotNull(failure, getString(R.string.otp_need_help, phone)).joinToString("\n"))
        }
        binding.button.setOnClickListener {
            val password = binding.passwordInput.text?.toString().orEmpty()
            // A mismatch shows an error and stops before any network call.
            if (password != binding.confirmPasswordInput.text?.toString()) {
                binding.button.showFinished()
                binding.messageView.showError(getString(R.string.otp_passwords_differ))
                return@setOnClickListener
            }
            viewLifecycleOwner.lifecycleScope.launch {
                RepositoryRegistry.otpResetPasswordRepository.resetPassword(args.email, args.otpSessionId, password)
                    .flowOn(Dispatchers.IO).collect { result ->
                        binding.button.showFinished()
                        when (result) {
                            is Success -> done()
                            is Failure -> {
                                // Assigned here and read on the next line, then read again by the
                                // result observer when the contact arrives.
                                failure = result.error.errorMessage() ?: getString(R.string.generic_error_msg)
                                binding.messageView.showError(failure!!)
                                // Its answer reaches the view through viewModel.result, observed
                                // in onViewCreated.
                                viewModel.postCustomerServiceContact()
                            }
                        }
                    }
            }
        }
    }

    private fun done() {
        // An earlier refused password's message goes.
        failure = null
        binding?.messageView?.hideMessage()
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.otp_password_reset_done)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requireActivity().run {
                    // RESULT_OK tells the activity that started this flow that the password was
                    // reset.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            .show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
