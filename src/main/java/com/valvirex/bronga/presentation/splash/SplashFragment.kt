/*
 * Shows the splash screen and routes the app once the view model decides where it goes. The view
 * model comes from the static factory override or the default factory. Its UI model and logo bytes
 * are observed through adapters built around this fragment, and its error stream opens a dialog.
 * initialize runs on first creation, after a successful anonymous sign-in and on retry. Each of
 * these first shows the loader, and an outcome or error hides it again.
 */
package com.valvirex.bronga.presentation.splash

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentSplashBinding
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import kotlin.jvm.functions.Function1
import ui.error.RetryableError

/**
 * First destination of the main graph. SplashViewModel decides where the app goes: home,
 * onboarding, an anonymous sign-in (the welcome flow, after which the decision runs again) or an
 * error with a retry.
 */
class SplashFragment : Fragment() {

    /**
     * Nulled in onDestroyView; every use goes through a safe call, so callbacks that arrive
     * without a view do nothing.
     */
    private var binding: FragmentSplashBinding? = null
    /**
     * Holds at most one dialog: a new error dismisses the old one, and the view's destruction
     * dismisses and drops it.
     */
    private var errorDialog: AlertDialog? = null

    lateinit var viewModel: SplashViewModel
        private set

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val anonymousSignIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // A completed sign-in runs the decision again; a cancelled one leaves the app.
            if (result.resultCode == Activity.RESULT_OK) {
                showLoading(true)
                viewModel.initialize()
            } else {
                activity?.finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion's factory, when set, replaces the default one built from the application.
        val factory = viewModelFactory ?: SplashViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(this, factory)[SplashViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentSplashBinding.inflateAndAttach(inflater, container, false)
        binding = b
        return b.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts let both adapters take a Function1 over Any?.
        viewModel.getUiModel().observe(viewLifecycleOwner, ObserverAdapter(NextActionFunction(this) as Function1<Any?, Unit>))
        viewModel.getImageData().observe(viewLifecycleOwner, ObserverAdapter(ImageRetrieveFunction(this) as Function1<Any?, Unit>))
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showError(it) }
        // Only a fresh creation starts the decision; a recreated fragment starts nothing and
        // relies on its observers.
        if (savedInstanceState == null) {
            showLoading(true)
            viewModel.initialize()
        }
    }

    override fun onDestroyView() {
        errorDialog?.dismiss()
        errorDialog = null
        binding = null
        super.onDestroyView()
    }

    fun onImageRetrieve(bytes: ByteArray) {
        // Bytes that do not decode to a bitmap leave the current logo unchanged.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        binding?.logoImage?.setImageBitmap(bitmap)
    }

    fun onNextAction(model: SplashViewModel.UiModel) {
        showLoading(false)
        val navController = findNavController()
        // Once the app has left the splash destination, a later UI model is ignored, so the same
        // decision cannot navigate twice.
        if (navController.currentDestination?.id != R.id.splash_dest) return
        when (model) {
            // Passes the launching intent's data URI, if any, on to home as its deep link.
            SplashViewModel.UiModel.Home -> navController.navigate(
                SplashFragmentDirections.actionToHome(
                    navigateToHome = true,
                    deepLink = activity?.intent?.data?.toString(),
                    isCompleteOnboarding = false,
                )
            )
            SplashViewModel.UiModel.Onboarding -> navController.navigate(SplashFragmentDirections.actionToOnboarding())
            SplashViewModel.UiModel.AnonymousSignIn ->
                anonymousSignIn.launch(WelcomeFlow.anonymousSignInIntent(requireContext()))
            is SplashViewModel.UiModel.OnError -> showError(model.error) { viewModel.initialize() }
        }
    }

    private fun showError(error: RetryableError) {
        // An error without a message uses the default splash text; a null retryAction gets a plain
        // OK button.
        showError(error.error.message ?: getString(R.string.splash_error_default), error.retryAction)
    }

    /** The error with a Retry button; retry runs the view model's action again. */
    private fun showError(message: String, retry: (() -> Unit)?) {
        showLoading(false)
        // Closes the dialog already shown before building the next one.
        errorDialog?.dismiss()
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
        if (retry != null) {
            builder.setPositiveButton(R.string.splash_retry) { dialog, _ ->
                dialog.dismiss()
                // Shows the loader before the retry starts, so the screen is not left blank while
                // the action runs.
                showLoading(true)
                retry()
            }
        } else {
            builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        }
        errorDialog = builder.show()
    }

    private fun showLoading(visible: Boolean) {
        // Hides with GONE rather than INVISIBLE, so the loader takes no space while hidden.
        binding?.loader?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /** Replaces the default factory (tests, or a host that builds the view model itself). */
        @JvmStatic
        var viewModelFactory: ViewModelProvider.Factory? = null
    }
}
