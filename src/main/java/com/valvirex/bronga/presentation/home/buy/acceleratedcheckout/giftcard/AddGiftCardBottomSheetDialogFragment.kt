/*
 * Shows a bottom sheet that reads a gift card number and pin, checks them locally, then sends them
 * to the backend and collects the resulting flow. The use case is built lazily on the first valid
 * submit, from the app config and session headers. Every result the flow emits hides the loader. A
 * success replaces the shared checkout and dismisses the sheet; a failure keeps the sheet open and
 * shows a message.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.core.AppDependencies
import app.data.mapper.CartItemDataMapper
import app.ui.autoCleared
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import bottomsheet.setupBottomSheetBehavior
import cartusecase.SessionHeaders
import checkoutmapper.CheckoutDataMapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirex.bronga.R
import com.valvirex.bronga.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.bronga.databinding.BottomSheetAddGiftCardBinding
import com.valvirex.bronga.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.bronga.framework.home.buy.payment.GiftCardService
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import usecase.GiftCardUseCase

/**
 * The add gift card sheet, opened by [CheckoutSharedViewModel.DirectionsState.GoToAddGiftCardDirections]
 * (the gift card sheet's add row): the card's number and pin are applied to the checkout through
 * [GiftCardUseCase.addGiftCard]. The checkout that comes back goes to the shared checkout and the sheet
 * closes; a card or pin the backend refuses shows its message.
 */
class AddGiftCardBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var binding: BottomSheetAddGiftCardBinding by autoCleared()
    /**
     * Scoped to the activity, so the checkout set here is the same instance that other fragments
     * of that activity get from activityViewModels.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    /**
     * Built on first access, which only happens from a submit click on the sheet's view, so
     * requireContext runs while the fragment is attached.
     */
    private val giftCardUseCase by lazy {
        val config = AppConfig.getInstance(requireContext())
        val dataSource = GiftCardDataSourceImpl(
            config.getNetworkClient().create(GiftCardService::class.java),
            SessionHeaders.from(AppDependencies.provideSessionServiceManager()),
        )
        GiftCardUseCase(GiftCardRepositoryImpl(dataSource, CheckoutDataMapper(CartItemDataMapper())), config.featureFlagHelper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetAddGiftCardBinding.inflateAttachToParent(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior(this, binding.root)
        binding.header.setTitle(getString(R.string.add_gift_card))
        binding.header.setCloseClickListener { dismiss() }
        binding.submitButton.onDebouncedClick { applyGiftCard() }
    }

    private fun applyGiftCard() {
        val number = binding.giftCardNumberInput.text.toString().filter(Char::isDigit)
        val pin = binding.pinInput.text.toString().trim()
        // Non-digits are stripped first, so "1234 5678" counts as eight digits. Fewer than four
        // digits cannot supply the last four sent with the request, and a blank or all-space pin
        // is refused before any call.
        if (number.length < LAST_FOUR || pin.isEmpty()) {
            binding.messageView.showError(getString(R.string.gift_card_number_and_pin_needed))
            return
        }
        binding.loader.root.visibility = View.VISIBLE
        // Tied to the view's lifecycle, so collection is cancelled when the sheet's view is
        // destroyed rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            // For the number "1234567890", takeLast sends "7890" as the last four, alongside the
            // full number.
            giftCardUseCase.addGiftCard(number, pin, number.takeLast(LAST_FOUR)).collect { result ->
                binding.loader.root.visibility = View.GONE
                when (result) {
                    is Success -> {
                        checkoutSharedViewModel.setCheckout(result.value)
                        dismiss()
                    }
                    is Failure -> binding.messageView.showError(result.error.message ?: getString(R.string.gift_card_not_applied))
                }
            }
        }
    }

    private companion object {
        const val LAST_FOUR = 4
    }
}
