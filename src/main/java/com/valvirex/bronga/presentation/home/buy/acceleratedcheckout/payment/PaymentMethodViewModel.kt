package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import accelerated.review.UpsUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import billinginfo.GetBillingInfoUseCase
import billinginfo.SelectPaymentMethodUseCase
import cardtypes.CardTypeMapper
import checkout.chooser.PaymentMethodChooserMapper
import chooser.CardChooserItemMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.bronga.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import kotlinx.coroutines.launch
import payment.CheckoutPaymentMethod
import result.Failure
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import java.time.YearMonth

/**
 * The payment method sheet's state: the shopper's saved cards (from the server) as chooser rows, the
 * card that pays the checkout checked. Choosing a card sets it on the checkout on the server and hands
 * the updated checkout back; an expired one is chosen, then its new expiry is asked for.
 */
class PaymentMethodViewModel(
    private val getBillingInfoUseCase: GetBillingInfoUseCase,
    private val selectPaymentMethodUseCase: SelectPaymentMethodUseCase,
    private val cardChooserItemMapper: CardChooserItemMapper,
    private val cardTypeMapper: CardTypeMapper,
    private val cardValidator: CardValidatorImpl,
    private val upsUseCase: UpsUseCase,
    private val paymentMethodChooserMapper: PaymentMethodChooserMapper,
    private val errors: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) : ViewModel(), ErrorTriggerViewModel by errors {

    sealed class PaymentMethodSheetNavigation {
        object Dismiss : PaymentMethodSheetNavigation()
        object RefreshBag : PaymentMethodSheetNavigation()
        object Retry : PaymentMethodSheetNavigation()
        object NavigateToDestination : PaymentMethodSheetNavigation()
        /** The payment method chooser's PayPal button: the PayPal checkout starts. */
        object TemporaryAccountLockedAction : PaymentMethodSheetNavigation()
        /** The chooser's Afterpay button: the Afterpay checkout starts. */
        object AccessDeniedAction : PaymentMethodSheetNavigation()
        /** Any other chooser button: a card is added. */
        object AccountLockedAction : PaymentMethodSheetNavigation()
        data class ShowUpdateCardExpiration(
            val cardId: String,
            val messageId: Int,
            val cardNumber: String,
            val expirationDate: String,
        ) : PaymentMethodSheetNavigation()
    }

    private val _displayLoader = MutableLiveData<Boolean>()
    val displayLoader: LiveData<Boolean> get() = _displayLoader

    private val _chooserItems = MutableLiveData<List<ChooserItem>>()
    val chooserItems: LiveData<List<ChooserItem>> get() = _chooserItems

    private val _navigation = SingleLiveEvent<PaymentMethodSheetNavigation>()
    val navigation: LiveData<PaymentMethodSheetNavigation> get() = _navigation

    private val _updatedCheckout = SingleLiveEvent<Checkout>()
    val updatedCheckout: LiveData<Checkout> get() = _updatedCheckout

    private val _upsInformation = SingleLiveEvent<ShippingInfoUPS>()
    val upsInformation: LiveData<ShippingInfoUPS> get() = _upsInformation

    private val _cardMemberExclusiveBanner = MutableLiveData<CheckoutSharedViewModel.CardMemberExclusiveBannerState>()
    val cardMemberExclusiveBanner: LiveData<CheckoutSharedViewModel.CardMemberExclusiveBannerState>
        get() = _cardMemberExclusiveBanner

    private var checkout: Checkout? = null
    private var paymentMethods: List<PaymentMethod>? = null
    private var selectedId: String? = null
    private var loading = false
    private var isListExpanded = false
    private var payPalButtonState: PayPalButtonState = PayPalButtonState.HidePayPalButton
    private var afterpayButtonAndCopyStates =
        AfterpayButtonAndCopyStates(AfterpayButtonState.HideAfterpayButton, AfterpayCopyState.HideAfterpayCopy)
    private var hasBackorderCartItem = false

    /** The PayPal and Afterpay buttons the checkout offers (the app's flags and the checkout), drawn under the cards. */
    fun setPaymentButtons(payPal: PayPalButtonState, afterpay: AfterpayButtonAndCopyStates, hasBackorderItem: Boolean) {
        payPalButtonState = payPal
        afterpayButtonAndCopyStates = afterpay
        hasBackorderCartItem = hasBackorderItem
    }

    /** The show all / hide row: the whole card list opens, or folds back. */
    fun showOrHideAll() {
        isListExpanded = !isListExpanded
        render()
    }

    /** The checkout the sheet works on and the method that pays it; the saved cards load once. */
    fun setCheckoutInfo(
        checkout: Checkout,
        selectedPaymentMethod: CheckoutPaymentMethod?,
        shippingAddress: CheckoutAddress?,
        pickupInfo: CheckoutSharedViewModel.PickupPersonInfo?,
    ) {
        this.checkout = checkout
        selectedPaymentMethod?.id?.let { selectedId = it }
        if (paymentMethods == null) load() else render()
    }

    fun retry() = load()

    private fun load() {
        if (loading) return
        loading = true
        _displayLoader.value = true
        viewModelScope.launch {
            val result = getBillingInfoUseCase()
            loading = false
            _displayLoader.value = false
            when (result) {
                is Success -> {
                    // Only the card that pays the checkout is checked (a checked row cannot be chosen); the default card is one to choose.
                    paymentMethods = result.value
                    render()
                }
                is Failure -> errors.emitError(result.error) { load() }
            }
        }
    }

    private fun render() {
        val methods = paymentMethods ?: return
        // The card that pays the checkout is the one drawn checked.
        val cards = methods.filter { it.id != null }.map { it.copy(paymentObject = it.paymentObject.copy(defaultCard = it.id == selectedId)) }
        _chooserItems.value = paymentMethodChooserMapper.buildChooserItems(
            null, cards, isListExpanded, payPalButtonState, afterpayButtonAndCopyStates, hasBackorderCartItem, false, false
        )
        _cardMemberExclusiveBanner.value = CheckoutSharedViewModel.CardMemberExclusiveBannerState.Hidden
    }

    /** Pays the checkout with saved card [id]; an expired card then asks for its new expiry. */
    fun selectCard(id: String) {
        val method = paymentMethods?.firstOrNull { it.id == id } ?: return
        _displayLoader.value = true
        viewModelScope.launch {
            val result = selectPaymentMethodUseCase(id)
            _displayLoader.value = false
            when (result) {
                is Success -> {
                    selectedId = id
                    render()
                    checkout?.let { current ->
                        _updatedCheckout.value = current.copy(paymentMethods = paymentMethods.orEmpty().mapNotNull { toCheckoutMethod(it) })
                    }
                    val card = method.paymentObject
                    val expiry = cardChooserItemMapper.expiryOf(card.expirationDate)
                    _navigation.value = if (expiry != null && expiry.isBefore(YearMonth.now())) {
                        PaymentMethodSheetNavigation.ShowUpdateCardExpiration(
                            cardId = id,
                            messageId = R.string.checkout_card_expired_edit_error,
                            cardNumber = "${cardTypeMapper.mapName(card.cardType, card.cardBrand)} ending in ${card.lastFour.orEmpty()}",
                            expirationDate = card.expirationDate,
                        )
                    } else {
                        PaymentMethodSheetNavigation.Dismiss
                    }
                }
                is Failure -> errors.emitError(result.error) { selectCard(id) }
            }
        }
    }

    /** A payment button of the payment method chooser ("PAY_PAL_BUTTON", "AFTERPAY_BUTTON", ...). */
    fun onPaymentButtonClicked(button: String) {
        _navigation.value = when (button) {
            "PAY_PAL_BUTTON" -> PaymentMethodSheetNavigation.TemporaryAccountLockedAction
            "AFTERPAY_BUTTON" -> PaymentMethodSheetNavigation.AccessDeniedAction
            else -> PaymentMethodSheetNavigation.AccountLockedAction
        }
    }

    /** Set by the "add a new card" row; once the sheet has closed, the checkout opens its add payment sheet. */
    var isNewCardRequested = false
        private set

    /** The "add a new card" row: the sheet closes and the checkout's card form takes the new card. */
    fun navigateBack() {
        isNewCardRequested = true
        _navigation.value = PaymentMethodSheetNavigation.Dismiss
    }

    private fun toCheckoutMethod(method: PaymentMethod): CheckoutPaymentMethod? {
        val id = method.id ?: return null
        val card = method.paymentObject
        val expiry = cardChooserItemMapper.expiryOf(card.expirationDate)
        return CheckoutPaymentMethod(
            id = id,
            card = CheckoutPaymentMethod.Card(
                id = id,
                cardType = card.cardType.orEmpty(),
                lastFour = card.lastFour.orEmpty(),
                cardBrand = card.cardBrand,
                expirationMonth = expiry?.monthValue?.let { "%02d".format(it) },
                expirationYear = expiry?.year?.toString(),
                validatedCvv = card.cvvValidated,
                isExpired = expiry?.isBefore(YearMonth.now()) ?: false,
            ),
            isSelected = id == selectedId,
            isDefault = card.defaultCard,
        )
    }
}
