/*
 * Shows which address the code was sent to, reads the typed code and navigates to the new password
 * step with it. The view binding exists only between onCreateView and onDestroyView.
 */
package auth.otpreset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentOtpSmsCodeBinding

/**
 * The password reset's code step: the one-time code mailed to the account's e-mail (argument "email"), handed
 * with the e-mail to the new password step ([OtpResetNewPasswordFragmentArgs]).
 */
class OtpCodeFragment : Fragment() {
    private var binding: FragmentOtpSmsCodeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOtpSmsCodeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val email = requireArguments().getString("email").orEmpty()
        binding.labelView.text = getString(R.string.otp_code_sent, email)
        binding.submitButton.setOnClickListener {
            // The code is trimmed and sent as otpSessionId, the key the next step reads it under;
            // a missing text becomes empty.
            val code = binding.codeInput.text?.toString()?.trim().orEmpty()
            binding.submitButton.showFinished()
            findNavController().navigate(R.id.action_otp_code_to_new_password,
                bundleOf("otpSessionId" to code, "externalCustomerId" to "", "email" to email))
        }
    }

    override fun onDestroyView() {
        // Dropping the binding when the view goes keeps the fragment from holding a destroyed
        // view.
        binding = null
        super.onDestroyView()
    }
}
