/*
 * Shows the card issuer's sign-in page in a WebView made in code, and catches navigation to the
 * redirect URI. A matching URL goes to the view model instead of loading. The view model supplies
 * the page URL to load and reports the outcome on signInSuccess. handleTokenResponse posts that
 * outcome to the parent fragment manager, then either leaves the screen or shows a message and
 * starts sign-in again.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import android.widget.Toast
import app.core.AppDependencies
import app.signin.SignInUrlBuilder
import barclays.session.GetAccessTokenBarclaysUseCase
import barclays.signin.BarclaysSignInViewModel
import barclays.usecase.LocalSessionTokenUseCase
import com.valvirex.bronga.R

/**
 * The card issuer's sign-in page: the redirect's code is exchanged for the card session, and the
 * result goes back to the opener under [REQUEST_KEY]; signed in, the screen closes, and a refused
 * code is told and the sign-in page opened again.
 */
class SignInFragment(
    private val signInUrlBuilder: SignInUrlBuilder = AppDependencies.provideCardSignInUrlBuilder(),
    private val getAccessTokenUseCase: GetAccessTokenBarclaysUseCase = AppDependencies.provideGetAccessTokenBarclaysUseCase(),
    private val sessionTokenUseCase: LocalSessionTokenUseCase = AppDependencies.provideCardSessionTokenUseCase(),
) : Fragment(R.layout.fragment_sign_in_barclays) {

    /**
     * The view model is scoped to this fragment, so it outlives view recreation. Its factory gets
     * the same URL builder and token use case that the constructor received.
     */
    private val viewModel: BarclaysSignInViewModel by viewModels {
        ViewModelFactory(signInUrlBuilder, getAccessTokenUseCase, this)
    }

    fun localSessionTokenUseCase(): LocalSessionTokenUseCase = sessionTokenUseCase

    /**
     * Needed for the cast of the response handler to (Any?) -> Unit before it is wrapped as an
     * observer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = Binder(view)
        val webView = WebView(requireContext())
        binding.root.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Only URLs starting with the redirect URI are taken over, and returning true
                // stops the WebView loading them. Returning false lets the WebView load any other
                // page itself.
                if (!request.url.toString().startsWith(signInUrlBuilder.redirectUri)) return false
                viewModel.handleRedirect(request.url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                viewModel.hideLoading()
            }
        }
        viewModel.getSignInUrl().observe(viewLifecycleOwner) { webView.loadUrl(it) }
        viewModel.signInSuccess.observe(viewLifecycleOwner, ObserverAdapter(TokenResponseHandler(this) as (Any?) -> Unit))
        // Starts only on a fresh creation; after recreation the retained view model is not asked
        // to start again.
        if (savedInstanceState == null) viewModel.startSignIn()
    }

    fun handleTokenResponse(success: Boolean) {
        // The result is set before navigating, so it is stored for the opener even though this
        // screen is popped next.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(SIGNED_IN to success))
        if (success) {
            findNavController().popBackStack()
        } else {
            Toast.makeText(requireContext(), R.string.card_sign_in_refused, Toast.LENGTH_LONG).show()
            viewModel.startSignIn()
        }
    }

    companion object {
        const val REQUEST_KEY = "barclays_sign_in"
        const val SIGNED_IN = "signedIn"
    }
}
