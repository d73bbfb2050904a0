/*
 * Sends a one-time code to the typed e-mail and, on success, moves to the code step carrying that
 * e-mail. On failure it shows the server's message, or a generic one when there is none. The send
 * is a flow collected in the view's lifecycle scope, with its upstream moved to the IO dispatcher.
 */
package auth.otpreset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.RepositoryRegistry
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentOtpLocateAccountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/**
 * The password reset's first step: the shopper's e-mail finds the account, which is sent a one-time code
 * ([com.valvirex.bronga.domain.session.otp.OtpResetPasswordRepository.sendCode]); then the code step.
 */
class OtpLocateAccountFragment : Fragment() {
    private var binding: FragmentOtpLocateAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOtpLocateAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.button.setOnClickListener {
            val email = binding.emailInput.text?.toString()?.trim().orEmpty()
            // Launched in the view lifecycle's scope, the collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                RepositoryRegistry.otpResetPasswordRepository.sendCode(email).flowOn(Dispatchers.IO).collect { result ->
                    this@OtpLocateAccountFragment.binding?.button?.showFinished()
                    // Each emitted result either navigates, passing the e-mail as the code step's
                    // "email" argument, or shows an error.
                    when (result) {
                        is Success -> findNavController().navigate(R.id.action_otp_locate_account_to_code, bundleOf("email" to email))
                        is Failure -> binding.messageView.showError(result.error.errorMessage() ?: getString(R.string.generic_error_msg))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
