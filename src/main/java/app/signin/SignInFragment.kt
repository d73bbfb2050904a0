package app.signin

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.signin.viewmodel.SignInViewModel
import auth.webview.LoginWebManager
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentSignInBinding
import com.valvirex.bronga.framework.utils.BrongaSecureWebView
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import encryption.EncryptionHelper

/**
 * The sign-in screen: the sign-in page in a web view, driven by [SignInViewModel] through [LoginWebManager].
 * Once the view model has stored the signed-in account, the hosting activity finishes with RESULT_OK.
 * A failed sign-in shows a message; the view model's errors show in a dialog with a retry. The page's
 * forgot password opens the password reset.
 */
class SignInFragment : Fragment(), BrongaSecureWebView.SecurityErrorListener {

    private val viewModel: SignInViewModel by viewModels {
        viewModelFactory {
            initializer {
                SignInViewModel(
                    HomeUseCaseProvider.getSignInUrlUseCase,
                    HomeUseCaseProvider.guestHeadersUseCase,
                    AppDependencies.provideEventService(),
                    AppDependencies.provideSessionServiceManager(),
                    HomeUseCaseProvider.accountUseCase,
                    AppDependencies.providePersonalizationService(),
                    HomeUseCaseProvider.valueCenterFlagUseCase,
                    HomeUseCaseProvider.signInScopeUseCaseGuest,
                    EncryptionHelper(requireContext().applicationContext),
                    SessionProfilePresenter(AppDependencies.provideAnalyticsService()),
                    AppDependencies.provideNewRelicClient(),
                    HomeUseCaseProvider.walletUseCase,
                    AppDependencies.provideAnalyticsService(),
                    AppDependencies.provideBeltatoSdk(),
                )
            }
        }
    }
    private val loginWebManager = LoginWebManager()
    private var binding: FragmentSignInBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSignInBinding.inflateAndAttach(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = binding?.webView ?: return
        loginWebManager.configure(webView, this)
        loginWebManager.bindViewModel(viewModel)
        viewModel.signInUrlLive.observe(viewLifecycleOwner) { signInUrl ->
            loginWebManager.setSessionCookie(signInUrl.url)
            webView.loadUrl(signInUrl.url, signInUrl.headers.toMutableMap())
        }
        viewModel.webViewLoadingLive.observe(viewLifecycleOwner) { signedIn ->
            if (signedIn) requireActivity().run {
                // The Authorization value the app's clients retried with was the previous shopper's (a guest's).
                AppDependencies.clearSessionStates()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.sign_in_failed, Toast.LENGTH_LONG).show()
        }
        // The page's forgot password: the password reset flow.
        viewModel.profileRefreshLive.observe(viewLifecycleOwner) {
            startActivity(WelcomeFlow.resetPasswordIntent(requireContext()))
        }
        // The view model's errors (an insecure page, a failed code exchange), each with its retry.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { retryable ->
            AlertDialog.Builder(requireContext())
                .setMessage(retryable.error.errorMessage() ?: getString(R.string.sign_in_failed))
                .setPositiveButton(R.string.splash_retry) { _, _ -> retryable.retryAction() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        if (savedInstanceState == null) viewModel.reloadSignInWebView()
    }

    override fun onSecurityError() {
        viewModel.showUnsecureWebViewError()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
