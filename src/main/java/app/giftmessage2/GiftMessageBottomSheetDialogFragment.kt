/*
 * Builds its own view model through a factory that wires the gift message API from the app's
 * network client, the session headers and the feature flags into an interactor. Save trims the
 * text, clears any old error and sends it. Three LiveData streams then drive the sheet: sending
 * toggles the loader, a returned checkout is handed to the activity-scoped shared view model
 * before the sheet closes, and an error hides the loader and shows its message under the field.
 */
package app.giftmessage2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import app.core.AppDependencies
import app.giftmessage.GiftMessageApi
import app.giftmessage.GiftMessageInteractor
import app.giftmessage.GiftMessageRepositoryImpl
import app.screens.GiftMessagePage
import app.ui.autoCleared
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import bottomsheet.setupBottomSheetBehavior
import cartusecase.SessionHeaders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.BottomSheetGiftMessageBinding
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import pagetracking.PageConfigDelegate

/**
 * The gift message sheet, opened from the review's gift message row with its current message
 * ([GiftMessageBottomSheetArgs]): the message typed is saved on the checkout through [GiftMessageViewModel]
 * (a blank one takes it off). The checkout that comes back goes to the shared checkout and the sheet closes;
 * a message the service refuses shows its error under the field.
 */
class GiftMessageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read only from the view callbacks that follow it.
     */
    private var binding: BottomSheetGiftMessageBinding by autoCleared()
    private val args: GiftMessageBottomSheetArgs by navArgs()
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    /**
     * The factory runs the first time viewModel is read, which is in onViewCreated, so
     * requireContext is attached by then. The view model is scoped to this fragment, so the
     * repository and API are built once per sheet rather than once per view.
     */
    private val viewModel: GiftMessageViewModel by viewModels {
        viewModelFactory {
            initializer {
                val config = AppConfig.getInstance(requireContext())
                val repository = GiftMessageRepositoryImpl(
                    config.getNetworkClient().create(GiftMessageApi::class.java),
                    SessionHeaders.from(AppDependencies.provideSessionServiceManager()),
                )
                GiftMessageViewModel(GiftMessageInteractor(repository, config.featureFlagHelper()))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetGiftMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior(this, binding.root)
        binding.header.setTitle(getString(R.string.string_checkout_gift_message))
        binding.header.setCloseClickListener { dismiss() }
        // Only on a fresh start: after recreation the restored field keeps what the shopper typed
        // instead of resetting it to the argument.
        if (savedInstanceState == null) binding.messageInput.setText(args.giftMessage)
        binding.cancelButton.onDebouncedClick { dismiss() }
        binding.saveButton.onDebouncedClick {
            // Clears the previous refusal so a retry does not show a stale error while it is
            // sending.
            binding.messageLayout.error = null
            // Trimming makes a message of spaces empty, which the repository treats as blank and
            // stores as no gift message; "  Hi " is sent as "Hi".
            viewModel.sendGiftMessage(binding.messageInput.text.toString().trim())
        }
        viewModel.sending.observe(viewLifecycleOwner) { binding.loader.root.visibility = if (it) View.VISIBLE else View.GONE }
        // The shared view model belongs to the activity, so the checkout outlives this sheet; it
        // is set before dismiss.
        viewModel.checkout.observe(viewLifecycleOwner) { checkout ->
            checkoutSharedViewModel.setCheckout(checkout)
            dismiss()
        }
        // The loader is hidden here directly, whatever sending last reported.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.loader.root.visibility = View.GONE
            binding.messageLayout.error = it.error.message
        }
        PageConfigDelegate().setPageConfig(lifecycle, GiftMessagePage)
    }
}
