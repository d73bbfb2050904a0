/*
 * Shows a bottom sheet that asks the signed-in user to type their password again, reauthenticates
 * it through SignInNativeViewModel and reports the outcome to the hosting activity as a
 * PasswordForBiometricsResult. The view is inflated first, then the sheet, toolbar and input are
 * set up, and then the observers start loading the account. A done action on the keyboard submits
 * the password and keeps a copy of it. Each sign-in status then either shows a snackbar or sends a
 * result and closes the sheet. All results go to the activity's fragment manager under the class's
 * simple name.
 */
package com.valvirex.bronga.presentation.session.profile.signin.password.biometrics

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import brand2.Brand
import com.valvirex.bronga.databinding.BottomSheetFragmentBiometricsPasswordBinding
import com.valvirex.bronga.presentation.session.profile.signin.SignInNativeViewModel
import com.valvirex.bronga.presentation.session.profile.signin.SignInNativeViewModel.SignInStatus
import validation.FieldType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import app.ui.widget.AppConfig
import ui.styleToolbar
import toolbar.toolbarStyle
import extensions.bind
import kotlinx.parcelize.Parcelize
import loading.LoadingListener
import loading.ProgressDelegate
import snackbar.SnackbarDelegate
import snackbar.SnackbarHandler
import app.ui.autoCleared
import ui.hideKeyboard
import app.ui.setOnEditorDoneListener
import viewmodels.SignInFormViewModelHolder

internal class PasswordForBiometricsBottomSheetFragment :
    BottomSheetDialogFragment(), LoadingListener by ProgressDelegate(), SnackbarHandler by SnackbarDelegate() {

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Password from the latest submission, read when SignedIn arrives; it stays null until the
     * first submit, so a SignedIn before any submit reports Error.
     */
    private var lastPassword: String? = null

    private val currentBrand: Brand by lazy { AppConfig.BrandConfigCompanion.instance().brand() }

    /**
     * Lazy, so binding is first read after onCreateView has assigned it; it carries the password
     * layout id and supplies the ViewModel factory.
     */
    private val focusIds: SignInFormViewModelHolder by lazy {
        SignInFormViewModelHolder(listOf(binding.passwordLayout.id))
    }

    /**
     * The factory comes from focusIds, which reads binding, so the first access to viewModel must
     * come after onCreateView; setupToolbar and initObservers run late enough.
     */
    private val viewModel: SignInNativeViewModel by viewModels { focusIds.factory }

    // Reports a cancellation when the snackbar is swiped away or times out
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // Other dismiss events, such as a manual dismiss or one snackbar replacing another,
            // leave the sheet open.
            when (event) {
                Snackbar.Callback.DISMISS_EVENT_SWIPE,
                Snackbar.Callback.DISMISS_EVENT_TIMEOUT -> {
                    dispatchResult(PasswordForBiometricsResult.CancelledByError)
                    if (isVisible) dismiss()
                }
            }
        }
    }

    private var binding: BottomSheetFragmentBiometricsPasswordBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog's theme must be known before the dialog is created.
        setStyle(STYLE_NORMAL, styleVariant)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentBiometricsPasswordBinding.inflate(inflater, container, false)
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        // Runs whenever the dialog closes, reporting CancelledByUser and removing this destination
        // from the navigation back stack.
        dialog?.setOnDismissListener {
            dispatchResult(PasswordForBiometricsResult.CancelledByUser)
            findNavController().popBackStack()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, while the view and binding still exist.
        focusIds.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureBottomSheet()
        setupToolbar()
        initObservers()
    }

    private fun configureBottomSheet() {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet down to collapsed or hidden closes it, so it never rests
                    // half open.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setCustomTitle(getString(2132018384))

            // Only one brand gets the custom title font.
            setToolbarTitleFont(currentBrand == Brand.BananaRepublic)
            styleToolbar(binding.toolbar, currentBrand.toolbarStyle())

            // The navigation icon reports CancelledByUser itself before dismissing.
            setNavigationOnClickListener {
                dispatchResult(PasswordForBiometricsResult.CancelledByUser)
                dismiss()
            }

            elevation = 0f
        }

        with(binding) {
            // Registers the loader view that showLoading and hideLoading toggle when the observer
            // in initObservers fires.
            attachLoadingView(loader.root)
            passwordInput.run {
                requestFocus()
                // The soft keyboard is requested after 500 ms because showSoftInput is ignored
                // while the view does not yet hold window focus; a sheet closed by then has no
                // view left, so nothing is requested.
                postDelayed({ if (this@PasswordForBiometricsBottomSheetFragment.view != null) showKeyboard() }, 500L)
                // Returning true consumes the done action after the password is submitted and the
                // keyboard is hidden.
                setOnEditorDoneListener {
                    submitPassword()
                    this@PasswordForBiometricsBottomSheetFragment.hideKeyboard()
                    true
                }
            }
            passwordLayout.bind(FieldType.PASSWORD) { _, _, _ -> }
            passwordLayout.bind(FieldType.MATCH_PASSWORD, viewModel::validateField)
        }
    }

    private fun showKeyboard() {
        binding.passwordInput.run {
            // If the service cannot be cast to InputMethodManager, no keyboard is requested.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun submitPassword() {
        with(viewModel) {
            // The account comes from loadSignedInAccount in initObservers; until it has a value, a
            // submit reports Error and the sheet stays open.
            val userEmail = getAccount().value?.userEmail
            if (userEmail == null) {
                dispatchResult(PasswordForBiometricsResult.Error)
                return
            }

            val password = binding.passwordLayout.editText?.text.toString()
            reauthenticate(userEmail, password)
            this@PasswordForBiometricsBottomSheetFragment.lastPassword = password
        }
    }

    private fun dispatchResult(result: PasswordForBiometricsResult) {
        // Sent on the activity's fragment manager, so a listener must register there with getTag()
        // as the request key.
        val supportFragmentManager = requireActivity().supportFragmentManager
        supportFragmentManager.setFragmentResult(
            TAG,
            Bundle().apply { putParcelable("PASSWORD_FOR_BIOMETRICS_RESULT_KEY", result) }
        )
    }

    private fun initObservers() = viewModel.run {
        // The account load starts before the observers attach, so it is under way before the first
        // submit.
        loadSignedInAccount()
        getSignInStatus().observe(viewLifecycleOwner, ::handleOnSignInStatusReceived)
        getShowLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
    }

    /**
     * Locked or denied accounts get a snackbar that closes the sheet with CancelledByError when
     * swiped away or timed out. UnknownError keeps the sheet open so the user can retry. Other
     * statuses send a result and dismiss.
     */
    private fun handleOnSignInStatusReceived(signInStatus: SignInStatus) = when (signInStatus) {
        is SignInStatus.TemporaryAccountLocked -> showSnackbar(2132019369, true)
        is SignInStatus.UnknownError -> showSnackbar(2132019372)
        is SignInStatus.AccessDenied -> showSnackbar(2132019367, true)
        is SignInStatus.AccountLocked -> showSnackbar(2132019369, true)
        is SignInStatus.PasswordResetRequired -> {
            dispatchResult(PasswordForBiometricsResult.ResetPasswordNeeded)
            dismiss()
        }

        is SignInStatus.SignedIn -> {
            // Copied to a local so the null check can smart-cast the mutable property.
            val password = lastPassword
            dispatchResult(
                if (password != null) PasswordForBiometricsResult.Success(password)
                else PasswordForBiometricsResult.Error
            )
            dismiss()
        }

        else -> {
            dispatchResult(PasswordForBiometricsResult.Error)
            dismiss()
        }
    }

    private fun showSnackbar(stringResId: Int, shouldDismissBottomSheet: Boolean = false) {
        with(makeSnackbar(binding.coordinatorLayout, getString(stringResId), resources.getDimension(2131165726))) {
            // Removing the callback for snackbars that should not close the sheet means a callback
            // added by an earlier locked-account snackbar cannot dismiss it.
            if (shouldDismissBottomSheet) addCallback(snackbarCallback) else removeCallback(snackbarCallback)
            show()
        }
    }

    sealed class PasswordForBiometricsResult : Parcelable {

        @Parcelize
        data class Success(val password: String) : PasswordForBiometricsResult()

        @Parcelize
        object CancelledByUser : PasswordForBiometricsResult()

        @Parcelize
        object CancelledByError : PasswordForBiometricsResult()

        @Parcelize
        object Error : PasswordForBiometricsResult()

        @Parcelize
        object ResetPasswordNeeded : PasswordForBiometricsResult()
    }

    companion object {
        private const val styleVariant = 2132082712
        /**
         * Key of the fragment result; getTag() exposes it to callers that listen for the result.
         */
        private val TAG: String = PasswordForBiometricsBottomSheetFragment::class.java.simpleName
        fun getTag(): String = TAG
    }
}
