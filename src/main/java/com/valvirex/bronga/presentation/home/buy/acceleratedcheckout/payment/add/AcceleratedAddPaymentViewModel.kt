/*
 * Drives the add-payment step of accelerated checkout: it turns a validated card and a billing
 * address into saved billing info and publishes the resulting Checkout. Save emits
 * submitPaymentCardFormEvent, and the view answers with onPaymentCardSubmitted. That call either
 * bills the selected shipping address through updateBillingInfo, or asks for the address form and
 * resumes in onNewAddressSaved. Both paths run submitBillingInfo, which gets a vault token for the
 * card and hands it to saveBillingInfo. onCheckoutLoaded should run first, because it sets
 * selectedAddress and the two address states that later choices read.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.bag.checkout.CheckoutCardMapper
import app.checkout.mapping.CheckoutAddressMapper
import result.ApiError
import result.Failure
import result.Success
import app.lifecycle.SingleLiveEvent
import format.toCardExpiry
import paymentui.AcceleratedAddPaymentUIMapper
import app.checkout.domain.BillingInfoUseCase
import usecase.CreditCardVaultEntriesUseCase
import viewstate.CheckoutViewState

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.PickupOrderType
import com.valvirex.bronga.presentation.home.buy.common.model.payment.BillingInfoParameters
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl

@Suppress("TooManyFunctions")
class AcceleratedAddPaymentViewModel(
    private val billingInfoUseCase: BillingInfoUseCase,
    private val creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase,
    private val acceleratedAddPaymentUIMapper: AcceleratedAddPaymentUIMapper,
    private val billingInfoCheckoutCardMapper: CheckoutCardMapper,
    private val addressMapper: CheckoutAddressMapper,
    private val fromPaymentChooser: Boolean
) : ViewModel(), ErrorTriggerViewModel {

    /**
     * Errors are forwarded with a retry lambda, so the view can repeat the exact step that failed.
     */
    private val errorTrigger = ErrorTriggerViewModelImpl()
    override val errorLiveData get() = errorTrigger.errorLiveData

    private val navigationEvent = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> get() = navigationEvent

    private val shippingAddressTextEvent = MutableLiveData<String>()
    val shippingAddressText: LiveData<String> get() = shippingAddressTextEvent

    private val pickupOnlyEvent = MutableLiveData<Unit>()
    val pickupOnly: LiveData<Unit> get() = pickupOnlyEvent

    private val newAddressStateEvent = MutableLiveData<NewShippingAddressState>()
    val newAddressState: LiveData<NewShippingAddressState> get() = newAddressStateEvent

    private val existingAddressStateEvent = MutableLiveData<NewShippingAddressState>()
    val existingAddressState: LiveData<NewShippingAddressState> get() = existingAddressStateEvent

    /**
     * Set true when the vault lookup starts and set false on a vault Failure or when the save flow
     * throws.
     */
    private val loadingState = SingleLiveEvent<Boolean>()
    val isLoading: LiveData<Boolean> get() = loadingState

    /**
     * Carries the Checkout returned by a successful saveBillingInfo.
     */
    private val checkoutResultEvent = SingleLiveEvent<Checkout>()
    val checkoutResult: LiveData<Checkout> get() = checkoutResultEvent

    private val addressUpdatedEvent = SingleLiveEvent<Unit>()
    val addressUpdated: LiveData<Unit> get() = addressUpdatedEvent

    /**
     * Fires when submitSelectedAddress cannot bill the shipping address, either because that
     * option is not shown or because no address was selected.
     */
    private val billingInfoNotReadyEvent = SingleLiveEvent<Unit>()
    val billingInfoNotReady: LiveData<Unit> get() = billingInfoNotReadyEvent

    /**
     * Written only by setShippingAddress, so it stays null for pickup-only orders or when the
     * checkout has no shipping addresses.
     */
    private var selectedAddress: CheckoutAddress? = null
    /**
     * Read by both submitBillingInfo and saveBillingInfo, including their retries, so it must hold
     * the current card before either runs.
     */
    private var billingInfoParameters = BillingInfoParameters()
    private val viewStateEvent = SingleLiveEvent<CheckoutViewState>()
    /**
     * Template with both flags false; every published state is a copy of it.
     */
    private val defaultAddressState = NewShippingAddressState()

    val viewState: LiveData<CheckoutViewState> get() = viewStateEvent

    fun onAddAddressClicked() {
        navigationEvent.value = Navigation.NavigateToAddressForm
    }

    fun onNewAddressSaved(formAddress: FormAddress) {
        submitBillingInfo(formAddress)
    }

    fun onAddressUpdated() {
        addressUpdatedEvent.value = Unit
    }

    /**
     * Pickup-only orders never publish an address state, so isNewAddressVisible stays false for
     * them.
     */
    fun onCheckoutLoaded(checkout: Checkout) {
        when (checkout.pickUpOrderType) {
            is PickupOrderType.OnlyPickup -> pickupOnlyEvent.value = Unit
            else -> handleShippingAddresses(checkout)
        }
    }

    fun onError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }

    /**
     * The raw expiration string is converted with toCardExpiry before it is stored.
     */
    fun updateBillingInfo(cardNumber: String, expirationDate: String, cvv: String) {
        billingInfoParameters = BillingInfoParameters(
            cardNumber,
            expirationDate.toCardExpiry(),
            cvv
        )
        submitSelectedAddress()
    }

    /**
     * With [A, B(selected)] this returns B; with none selected it returns A. An empty list would
     * throw, which handleShippingAddresses avoids by checking first.
     */
    private fun findShippingAddress(shippingAddresses: List<CheckoutAddress>): CheckoutAddress {
        return shippingAddresses.firstOrNull { it.selected } ?: shippingAddresses.first()
    }

    private fun setShippingAddress(shippingAddresses: List<CheckoutAddress>) {
        val selectedAddress = findShippingAddress(shippingAddresses)
        shippingAddressTextEvent.value = acceleratedAddPaymentUIMapper.toDisplayText(selectedAddress)
        this.selectedAddress = selectedAddress
    }

    /**
     * Treated as false until an address state has been published.
     */
    private fun isNewAddressVisible() = newAddressStateEvent.value?.isVisible ?: false

    /**
     * Looks up the vault entry by the stored card number and passes its token on; a Failure
     * retries the lookup with the same address.
     */
    private fun submitBillingInfo(address: FormAddress) {
        viewModelScope.launch {
            creditCardVaultEntriesUseCase.getCreditCardVaultEntries(billingInfoParameters.cardNumber)
                .onStart { loadingState.value = true }
                .collect {
                    when (it) {
                        is Success -> saveBillingInfo(address, it.value.token)
                        is Failure -> {
                            loadingState.value = false
                            onError(it.error) { submitBillingInfo(address) }
                        }
                    }
                }
        }
    }

    /**
     * Builds the card from the token plus the stored number and expiry, then saves it with the
     * mapped address.
     */
    private fun saveBillingInfo(address: FormAddress, token: String) {
        viewModelScope.launch {
            val checkoutAddress = addressMapper.toCheckoutAddress(address)
            val card = billingInfoCheckoutCardMapper.createCheckoutCard(
                token,
                billingInfoParameters.cardNumber,
                billingInfoParameters.expirationDate
            )
            billingInfoUseCase.saveBillingInfo(card, checkoutAddress)
                .onStart {
                    // From the payment chooser, viewState reads CheckoutSucceeded while saving and
                    // returns to Idle after each result.
                    if (fromPaymentChooser) {
                        viewStateEvent.value = CheckoutViewState.CheckoutSucceeded
                    }
                }
                .catch { loadingState.value = false }
                .collect {
                    when (it) {
                        is Success -> checkoutResultEvent.value = it.value
                        is Failure -> onError(it.error) { saveBillingInfo(address, token) }
                    }
                    if (fromPaymentChooser) {
                        viewStateEvent.value = CheckoutViewState.Idle
                    }
                }
        }
    }

    private fun handleShippingAddresses(checkout: Checkout) {
        val shippingAddresses = checkout.shippingAddresses

        // isNullOrEmpty treats a null list like an empty one, so both cases take the else branch.
        if (!shippingAddresses.isNullOrEmpty()) {
            setShippingAddress(shippingAddresses)
            updateNewAddressVisibility(isChecked = true)
        } else {
            updateNewAddressVisibility(isChecked = false, isAddressArrayEmpty = true)
        }
    }

    /**
     * The two states always mirror each other's visibility and share the empty flag. For example,
     * (false, true) gives new = (false, true) and existing = (true, true).
     */
    fun updateNewAddressVisibility(isChecked: Boolean, isAddressArrayEmpty: Boolean = false) {
        newAddressStateEvent.value = defaultAddressState.copy(
            isVisible = isChecked,
            isAddressArrayEmpty = isAddressArrayEmpty
        )

        existingAddressStateEvent.value = defaultAddressState.copy(
            isVisible = !isChecked,
            isAddressArrayEmpty = isAddressArrayEmpty
        )
    }

    private fun submitSelectedAddress() {
        if (isNewAddressVisible() && selectedAddress != null) {
            // The selected shipping address is converted back to a FormAddress so it goes through
            // the same path as a newly entered one.
            submitBillingInfo(addressMapper.toFormAddress(selectedAddress!!))
        } else {
            billingInfoNotReadyEvent.value = Unit
        }
    }

    data class NewShippingAddressState(
        val isVisible: Boolean = false,
        val isAddressArrayEmpty: Boolean = false
    ) {
        /**
         * Alias of isVisible, so setting visibility also sets the checked state.
         */
        val isChecked: Boolean get() = isVisible

        /** A shopper with no saved shipping address (a guest or a new account). */
        val isFromGuestOrNewUser: Boolean get() = isAddressArrayEmpty
    }

    sealed class Navigation {
        object NavigateToAddressForm : Navigation()
        object Dismiss : Navigation()
    }

    /**
     * Tells the view to validate its card form, and the view replies through
     * onPaymentCardSubmitted.
     */
    private val submitPaymentCardFormLiveEvent = SingleLiveEvent<Unit>()
    val submitPaymentCardFormEvent: LiveData<Unit> get() = submitPaymentCardFormLiveEvent

    /**
     * Tells the view to validate its address form, and the view replies through onNewAddressSaved.
     */
    private val submitAddressFormLiveEvent = SingleLiveEvent<Unit>()
    val submitAddressFormEvent: LiveData<Unit> get() = submitAddressFormLiveEvent

    /** Save checks the card form first; a checked card comes back through [onPaymentCardSubmitted]. */
    fun onSaveClicked() {
        submitPaymentCardFormLiveEvent.value = Unit
    }

    fun onCancelClicked() {
        // Dismiss is emitted only here.
        navigationEvent.value = Navigation.Dismiss
    }

    /**
     * A checked card is billed to the shipping address when that one is used; otherwise the billing
     * address form is checked next and its address goes on through [onNewAddressSaved].
     */
    fun onPaymentCardSubmitted(cardNumber: String, expirationDate: String, cvv: String) {
        // The same visibility check used in submitSelectedAddress picks which of the two paths the
        // card takes.
        if (isNewAddressVisible()) {
            updateBillingInfo(cardNumber, expirationDate, cvv)
        } else {
            // Only stores the card here, so submission waits until the address form returns
            // through onNewAddressSaved.
            billingInfoParameters = BillingInfoParameters(cardNumber, expirationDate.toCardExpiry(), cvv)
            submitAddressFormLiveEvent.value = Unit
        }
    }
}
