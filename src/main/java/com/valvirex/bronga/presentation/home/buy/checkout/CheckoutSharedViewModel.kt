/*
 * Holds the checkout state that several checkout screens share and turns actions on it into
 * use-case calls, analytics events and one-shot UI events. The current Checkout lives in checkout
 * and changes only through setCheckout or updateCheckout. That value drives adjustmentsLiveData,
 * getPaymentInformationLiveData, the selected payment method and the PayPal and Afterpay button
 * states, and each of these reads its latest value. Code application, code removal and
 * observeCheckout collect use-case flows and put the returned checkout in checkoutResult instead,
 * with failures in errorEvents. Code outcomes go through handlePromoCodeState to analytics, tagged
 * with a loyalty tier read from the signed-in status and the cached wallet.
 */
package com.valvirex.bronga.presentation.home.buy.checkout

import signin.SignedInStatusUseCase
import afterpay.AfterpayButtonUseCase
import app.checkout.CheckoutEvents
import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import result.ApiError
import checkout.card.OrderCardDetails
import checkoutusecase.GetCheckoutUseCase
import payment.CheckoutPaymentMethod
import checkoututils.CheckoutUtils
import com.braze.Braze
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.domain.home.shared.rewards.model.PaymentInformation
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import event.Event
import app.bag.flags.CheckoutFeatureFlags
import flows.Resource
import flows.onErrorAction
import flows.onSuccessAction
import giftcard.GiftCardListUiMapper
import kotlinx.coroutines.launch
import app.checkout.mapping.CheckoutParcelableMapper
import monitoring.NewRelicClient
import offers.OffersUseCase
import app.checkout.domain.BillingInfoUseCase
import payment.PayPalButtonStateUseCase
import promocontract.PromoCodeContract
import promocode.PromoCodeDelegate
import promocodes.PromoCodesUseCase
import featureflags.SharedFeatureFlagsHelper
import app.image.TextFormatter
import format.toCardExpiry
import app.lifecycle.SingleLiveEvent

/**
 * The error-trigger members are forwarded to errorTrigger by delegation, and showError calls that
 * same instance, so both paths reach one set of observers. isThereBackorderCartItem is not a
 * property; its value is kept in backorderCartItem.
 */
class CheckoutSharedViewModel(
        private val promoCodesUseCase: PromoCodesUseCase,
        private val billingInfoUseCase: BillingInfoUseCase,
        private val checkoutParcelableMapper: CheckoutParcelableMapper,
        private val offersUseCase: OffersUseCase,
        private val signedInStatusUseCase: SignedInStatusUseCase,
        private val newRelicClient: NewRelicClient,
        isThereBackorderCartItem: Boolean,
        private val bagSellerType: BagSellerType,
        private val getCheckoutUseCase: GetCheckoutUseCase,
        private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
        private val giftCardListUiMapper: GiftCardListUiMapper,
        private val checkoutFeatureFlagsHelper: CheckoutFeatureFlags,
        private val cardValidatorImpl: CardValidatorImpl,
        private val afterpayButtonUseCase: AfterpayButtonUseCase,
        private val payPalButtonStateUseCase: PayPalButtonStateUseCase,
        private val checkoutEventsAnalytics: CheckoutEvents,
        private val personalizationPreferences: PersonalizationPreferences,
        private val sharedFeatureFlagsHelper: SharedFeatureFlagsHelper,
        private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) : ViewModel(),
    PromoCodeContract,
    ErrorTriggerViewModel by errorTrigger {

    /**
     * One-shot navigation targets posted through directions; the object cases carry nothing, while
     * the data cases hand their Bundle to the destination.
     */
    @Keep
    sealed class DirectionsState {
        data object GoToAddPaymentMethodDirections : DirectionsState()
        data object GoToAddressListDirections : DirectionsState()
        data object GoToPaymentMethodListDirections : DirectionsState()
        data object GoToGiftCardListDirections : DirectionsState()
        data object GoToAddGiftCardDirections : DirectionsState()
        data class GoToAddPaymentMethodNoReturnDirections(val args: Bundle) : DirectionsState()
        /**
         * The only target whose arguments may be null.
         */
        data class GoToAddAddressDirections(val args: Bundle?) : DirectionsState()
        data class GoToEditAddressDirections(val args: Bundle) : DirectionsState()
        data class GoToUPSAccessDirections(val args: Bundle) : DirectionsState()
    }

    /**
     * Contact data for whoever collects the pickup; every field is nullable, so readers must
     * handle missing values.
     */
    @Keep
    data class PickupPersonInfo(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?
    )

    /**
     * Holds the local code state that addPromoCode, removePromoCode, clearPromoCodeState and
     * resetPromoCodeState forward to.
     */
    private val promoCodeDelegate = PromoCodeDelegate()

    private var pickupPersonInfo: PickupPersonInfo? = null

    /**
     * Never assigned in this class, so it must be set from outside before it is read, or reading
     * throws UninitializedPropertyAccessException.
     */
    lateinit var storesInfo: Map<String, PickupType.SimpleStoreInfo>

    /**
     * Changed only by setCardSelected and onPaymentSheetDismissed; shouldShowNewCardOption returns
     * it when the selected method passes isPlccOrCbccPaymentMethod or the new card option flag is
     * off.
     */
    private var cardSelected = false
    /**
     * Cached beside _walletData so loadLoyaltyTier and getPaymentInformationLiveData can read it
     * synchronously.
     */
    private var wallet: Wallet? = null
    /**
     * Null until setPointsConversionItems runs; passed unchanged into PaymentInformation.
     */
    private var pointsConversionItems: List<PointsConversionItem>? = null
    private val backorderCartItem = isThereBackorderCartItem

    /**
     * observeCheckout sets this to false on every emission of its flow.
     */
    private val _flagState = SingleLiveEvent<Boolean>()
    override val flagStateLiveData: LiveData<Boolean>
        get() = _flagState

    private val _rewardsState = SingleLiveEvent<PromoRewardsViewModel.PromoRewardsState>()
    override val rewardsState: LiveData<PromoRewardsViewModel.PromoRewardsState>
        get() = _rewardsState

    private val _errorEvents = SingleLiveEvent<Event<ApiError>>()
    override val errorEvents: LiveData<Event<ApiError>>
        get() = _errorEvents

    private val _walletData = MutableLiveData<Wallet>()
    override val walletLiveData: LiveData<Wallet>
        get() = _walletData

    private val _offersData = MutableLiveData<List<MultiTenderOffersModel>>()
    override val offers: LiveData<List<MultiTenderOffersModel>>
        get() = _offersData

    /**
     * Read by getPaymentInformationLiveData and afterpayButtonState only when they run, so a
     * change here shows only at the next checkout emission or the next button state read.
     */
    var afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy

    val directions: LiveData<DirectionsState>
        get() = _directions

    /**
     * The getter above resolves this at call time, so declaring it below directions does not
     * matter.
     */
    private var _directions = SingleLiveEvent<DirectionsState>()

    val currentDirections: DirectionsState?
        get() = _directions.value

    /**
     * The email defaults to an empty string rather than null, so a caller that omits it still
     * stores a non-null email; name and phone come from the Person.
     */
    fun setPickupPerson(person: Person, email: String = "") {
        pickupPersonInfo = PickupPersonInfo(
            firstName = person.firstName,
            lastName = person.lastName,
            email = email,
            phone = person.phone,
        )
    }

    /**
     * Null until setPickupPerson has run.
     */
    fun getPickupPersonInfo() = pickupPersonInfo

    val isCardSelected: Boolean
        get() = cardSelected

    /**
     * Each navigate method replaces the pending direction; assigning value this way must happen on
     * the main thread, as LiveData.setValue requires.
     */
    fun navigateToAddPaymentMethod() {
        _directions.value = DirectionsState.GoToAddPaymentMethodDirections
    }

    fun navigateToAddressList() {
        _directions.value = DirectionsState.GoToAddressListDirections
    }

    fun navigateToPaymentMethodList() {
        _directions.value = DirectionsState.GoToPaymentMethodListDirections
    }

    fun navigateToGiftCardList() {
        _directions.value = DirectionsState.GoToGiftCardListDirections
    }

    fun navigateToAddGiftCard() {
        _directions.value = DirectionsState.GoToAddGiftCardDirections
    }

    fun navigateToAddPaymentMethodNoReturn(args: Bundle) {
        _directions.value = DirectionsState.GoToAddPaymentMethodNoReturnDirections(args)
    }

    fun navigateToAddAddress(args: Bundle?) {
        _directions.value = DirectionsState.GoToAddAddressDirections(args)
    }

    fun navigateToEditAddress(args: Bundle) {
        _directions.value = DirectionsState.GoToEditAddressDirections(args)
    }

    fun navigateToUpsAccess(upsAccessArguments: Bundle) {
        _directions.value = DirectionsState.GoToUPSAccessDirections(upsAccessArguments)
    }

    /**
     * A plain flag; nothing derived is recomputed here, so shouldShowNewCardOption picks it up on
     * its next read.
     */
    fun setCardSelected(isSelected: Boolean) {
        cardSelected = isSelected
    }

    /**
     * Updates both the cached field and walletLiveData; passing null clears both.
     */
    fun setWallet(it: Wallet?) {
        wallet = it
        _walletData.value = it
    }

    /**
     * Set to R.string.error_offers in init.
     */
    private val _messageId = SingleLiveEvent<Int>()
    override val errorLiveDataMessageId: LiveData<Int>
        get() = _messageId

    private val _checkout = MutableLiveData<Checkout>()
    val checkout: LiveData<Checkout>
        get() = _checkout

    /**
     * Receives the checkout returned by code application, code removal and observeCheckout;
     * nothing here copies it into checkout.
     */
    private val _checkoutResult = MutableLiveData<Checkout>()
    val checkoutResult: LiveData<Checkout>
        get() = _checkoutResult

    fun getCheckoutAddress(): CheckoutAddress? {
        return _checkoutAddress.value
    }

    fun setCheckoutAddress(address: CheckoutAddress?) {
        _checkoutAddress.value = address
    }

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun setCheckout(checkout: Checkout) {
        _checkout.value = checkout
    }

    val currentCheckout: Checkout?
        get() {
            return _checkout.value
        }

    /**
     * Built with map, so it emits the adjustments of each checkout that is set and nothing before
     * the first one.
     */
    override val adjustmentsLiveData: LiveData<List<Adjustment>> = checkout.map { it.adjustments }

    /**
     * A present reward type selects the reward events, which suspend to read the loyalty tier; an
     * absent one selects the plain code events, which carry no tier.
     */
    private suspend fun handlePromoCodeState(state: PromoCodeState) {
        when (state) {
            is PromoCodeState.AddedPromoCodeSuccess -> {
                val rewardType = state.rewardType
                if (rewardType != null) {
                    sendPromoCodeSuccess(state.screen, rewardType)
                } else {
                    trackPromoCodeSuccess(state.code, state.screen)
                }
            }

            is PromoCodeState.AddedPromoCodeFailure -> {
                val rewardType = state.rewardType
                if (rewardType != null) {
                    sendPromoCodeFailure(state.error, state.screen, rewardType)
                } else {
                    trackPromoCodeFailure(state.code, state.screen, state.error)
                }
            }
        }
    }


    @Keep
    sealed class PromoCodeState {
        data class AddedPromoCodeSuccess(
            val screen: String,
            val code: String,
            val rewardType: RewardType? = null
        ) : PromoCodeState()

        data class AddedPromoCodeFailure(
            val screen: String,
            val code: String,
            val error: ApiError,
            val rewardType: RewardType? = null
        ) : PromoCodeState()
    }

    private fun trackPromoCodeSuccess(code: String, screen: String) {
        checkoutEventsAnalytics.trackCode(code, screen)
    }

    /**
     * The numeric error code is sent as text, together with the error message.
     */
    private fun trackPromoCodeFailure(code: String, screen: String, error: ApiError) {
        checkoutEventsAnalytics.trackCodeError(
            code = code,
            errorCode = error.errorCode().toString(),
            errorMessage = error.errorMessage(),
            screen = screen
        )
    }

    private suspend fun sendPromoCodeFailure(error: ApiError, screen: String, rewardType: RewardType) {
        // loadLoyaltyTier returns null only for signed-out users, so they are reported as
        // "unknown" here, just like signed-in users without a tier.
        val loyaltyTier = loadLoyaltyTier() ?: UNKNOWN_LOYALTY_TIER

        checkoutEventsAnalytics.trackCheckoutError(
            screen = screen,
            error = error,
            rewardsType = rewardType,
            loyaltyTierStatus = loyaltyTier
        )
    }

    private suspend fun sendPromoCodeSuccess(screen: String, rewardType: RewardType) {
        val loyaltyTier = loadLoyaltyTier() ?: UNKNOWN_LOYALTY_TIER

        checkoutEventsAnalytics.trackScreenRewards(
            screen = screen,
            rewardsType = rewardType,
            loyaltyTierStatus = loyaltyTier
        )
    }

    // Null for signed-out users, otherwise the wallet's tier or the unknown tier.
    private suspend fun loadLoyaltyTier(): String? {
        val isLoggedIn = signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus
        return if (isLoggedIn) {
            // A wallet whose mtl tier status has a tier yields that tier after
            // TextFormatter.formatTier; if any link in the chain is null, the result is "unknown".
            wallet?.mtl?.tierStatus?.tier?.let { TextFormatter.formatTier(it) } ?: UNKNOWN_LOYALTY_TIER
        } else {
            null
        }
    }

    override fun clearPromoCodeState() {
        promoCodeDelegate.clearPromoCodeState()
    }

    /**
     * Each call launches its own collection in viewModelScope, so overlapping calls run
     * concurrently and write checkoutResult in the order their flows emit.
     */
    override fun validatePromoCode(screen: String, code: String) {
        viewModelScope.launch {
            promoCodesUseCase.applyCode(code, personalizationPreferences.getPersonalizationId())
                .onSuccessAction { updatedCheckout -> _checkoutResult.value = updatedCheckout }
                .onErrorAction { error -> _errorEvents.value = Event(error) }
                .collect { result ->
                    handlePromoCodeState(
                        if (result is Resource.Error) {
                            // Any emission other than Resource.Error is tracked as a success, so
                            // each emission of the flow produces one analytics event.
                            PromoCodeState.AddedPromoCodeFailure(screen, code, result.error)
                        } else {
                            PromoCodeState.AddedPromoCodeSuccess(screen, code)
                        }
                    )
                }
        }
    }

    override fun resetPromoCodeState() {
        promoCodeDelegate.resetPromoCodeState()
    }

    /**
     * Same as validatePromoCode, but the reward type is carried so tracking uses the reward
     * events; the answer goes through [CheckoutResultCollector] (a code without a type is a plain promo code).
     */
    override fun applyRewardCode(screen: String, code: String, origin: String?, rewardType: RewardType?) {
        // Without a reward type, the call falls back to validatePromoCode and its plain code
        // tracking.
        if (rewardType == null) return validatePromoCode(screen, code)
        viewModelScope.launch {
            // Success tracking runs inside onSuccessAction; the rest of the handling is left to
            // CheckoutResultCollector, which receives this view model, the code, the reward type
            // and the screen.
            promoCodesUseCase.applyCode(code, personalizationPreferences.getPersonalizationId())
                .onSuccessAction { handlePromoCodeState(PromoCodeState.AddedPromoCodeSuccess(screen, code, rewardType)) }
                .collect(CheckoutResultCollector(this@CheckoutSharedViewModel, code, rewardType, screen))
        }
    }

    override fun removePromoCode(code: String) {
        promoCodeDelegate.removeCode(code)
    }

    override fun addPromoCode(code: String) {
        promoCodeDelegate.addCode(code)
    }

    /**
     * Unlike applying, removal tracks only when a screen is given; with a null screen it still
     * updates checkoutResult and errorEvents but sends no analytics.
     */
    override fun removeRewardCode(code: String, screen: String?, rewardType: RewardType?) {
        viewModelScope.launch {
            promoCodesUseCase.removeCode(code, personalizationPreferences.getPersonalizationId())
                .onSuccessAction { updatedCheckout -> _checkoutResult.value = updatedCheckout }
                .onErrorAction { error -> _errorEvents.value = Event(error) }
                .collect { result ->
                    if (screen != null) {
                        handlePromoCodeState(
                            if (result is Resource.Error) {
                                // Removal outcomes use the same two states as applying, with the
                                // reward type passed through; a null reward type selects the plain
                                // code events.
                                PromoCodeState.AddedPromoCodeFailure(screen, code, result.error, rewardType)
                            } else {
                                PromoCodeState.AddedPromoCodeSuccess(screen, code, rewardType)
                            }
                        )
                    }
                }
        }
    }


    /**
     * Converts through the mapper; a null argument is passed to the mapper unchanged.
     */
    fun setPointsConversionItems(conversionListResponse: PointsConversionItemListParcelable?) {
        pointsConversionItems = checkoutParcelableMapper.toPointsConversionItems(conversionListResponse)
    }

    /**
     * Returns a new mapped LiveData on every call; wallet, pointsConversionItems and
     * afterpayCopyState are read when each checkout arrives, not when they change.
     */
    fun getPaymentInformationLiveData(): LiveData<PaymentInformation> {
        return checkout.map {
            PaymentInformation(
                wallet,
                it,
                pointsConversionItems,
                afterpayCopyState,
                backorderCartItem,
                bagSellerType
            )
        }
    }

    private val _shippingMethod = MutableLiveData<ChooserItem.ChooserItemShippingMethod>()
    val shippingMethod: LiveData<ChooserItem.ChooserItemShippingMethod>
        get() = _shippingMethod

    fun setShippingMethod(shippingMethod: ChooserItem.ChooserItemShippingMethod?) {
        _shippingMethod.value = shippingMethod
    }

    /**
     * Null when no checkout has been set.
     */
    fun getCheckoutParcelable(): CheckoutParcelable? {
        return _checkout.value?.let { checkoutParcelableMapper.toCheckoutParcelable(it) }
    }

    @Keep
    sealed class CardExpirationUpdateResult {
        data class UpdateSuccess(val cvv: String) : CardExpirationUpdateResult()
        /**
         * Defaults to the edit-error string, so callers can pass no argument.
         */
        data class UpdateFailure(val messageId: Int = R.string.checkout_card_expired_edit_error) :
            CardExpirationUpdateResult()
    }

    /**
     * True only when the bag holds no card-member exclusive item and at least one express button
     * is enabled. With PayPal enabled, Afterpay hidden and no exclusive item, the result is true;
     * add an exclusive item and it becomes false.
     */
    fun shouldShowExpressPayment(): Boolean {
        val isCardMemberItemInBag = hasMatchingCartItem()
        return (!isCardMemberItemInBag) && ((payPalButtonState == PayPalButtonState.ShowEnabledPayPalButton) || (afterpayButtonState == AfterpayButtonState.ShowEnabledAfterpayButton))
    }

    private val _cardExpirationUpdates = SingleLiveEvent<Event<CardExpirationUpdateResult>>()
    val cardExpirationUpdates: LiveData<Event<CardExpirationUpdateResult>>
        get() = _cardExpirationUpdates

    /**
     * The callback, if given, fires from onSuccessAction or onErrorAction. Separately, each
     * emission posts an Event to cardExpirationUpdates: Resource.Success becomes UpdateSuccess
     * carrying the given cvv, and anything else becomes UpdateFailure with the default message.
     */
    fun updateCardExpiration(
            cardId: String,
            expirationDate: String,
            cvv: String,
            callback: ((Boolean) -> Unit)?,
    ) {
        viewModelScope.launch {
            // expirationDate is converted with toCardExpiry before it is sent.
            billingInfoUseCase.updateCard(
                cardToUpdateId = cardId,
                cvv = cvv,
                expirationDate = expirationDate.toCardExpiry(),
            )
                .onSuccessAction { callback?.invoke(true) }
                .onErrorAction { callback?.invoke(false) }
                .collect { result ->
                    _cardExpirationUpdates.value = Event(
                        if (result is Resource.Success) {
                            CardExpirationUpdateResult.UpdateSuccess(cvv)
                        } else {
                            CardExpirationUpdateResult.UpdateFailure()
                        }
                    )
                }
        }
    }

    /**
     * Backs getCheckoutAddress, setCheckoutAddress and shippingAddress; its value is null until an
     * address is set.
     */
    private var _checkoutAddress = MutableLiveData<CheckoutAddress>()

    fun getBagSellerType(): BagSellerType {
        return bagSellerType
    }

    val hasBackorderCartItem
        get() = backorderCartItem

    /**
     * False when no checkout is set; otherwise CheckoutUtils decides from the current checkout.
     */
    val isAfterpayEligible get() = _checkout.value?.let { CheckoutUtils.isAfterpayEligible(it) } ?: false

    /**
     * Hidden when no checkout is set; otherwise the use case weighs the copy state, the backorder
     * flag and whether the bag holds a card-member exclusive item.
     */
    val afterpayButtonState get() = _checkout.value?.let { afterpayButtonUseCase.getAfterpayButtonState(it, afterpayCopyState, backorderCartItem, hasMatchingCartItem()) } ?: AfterpayButtonState.HideAfterpayButton


    val isPayPalEligible get() = _checkout.value?.let { CheckoutUtils.isPayPalEligible(it) } ?: false

    /**
     * Follows the same pattern as the Afterpay state, using the shared PayPal flag instead of the
     * copy state; the result is HidePayPalButton when there is no checkout.
     */
    val payPalButtonState get() = _checkout.value?.let { payPalButtonStateUseCase.getPayPalButtonState(it, sharedFeatureFlagsHelper.isPayPalEnabled(), backorderCartItem, hasMatchingCartItem()) } ?: PayPalButtonState.HidePayPalButton

    /**
     * Analytics only: the tier is loaded first and is null when signed out, so the event is sent
     * from a coroutine after placeOrder returns.
     */
    fun placeOrder(order: CheckoutPlaceOrder, checkout: Checkout, braze: Braze?) {
        viewModelScope.launch {
            val loyaltyTier = loadLoyaltyTier()
            checkoutEventsAnalytics.placeOrder(order, checkout, getBagSellerType(), braze, loyaltyTier)
        }
    }

    fun trackProductView(pageName: String, productCCIDApp: String, productPageType: String) {
        viewModelScope.launch {
            // Comma-separated lists are split and trimmed, so "a, b" becomes [a, b] and an empty
            // string yields one empty entry; nothing checks that the two lists match in length.
            val ccids = productCCIDApp.split(",").map { it.trim() }
            val pageTypess = productPageType.split(",").map { it.trim() }
            val loyaltyTier = loadLoyaltyTier()
            checkoutEventsAnalytics.trackPageView(pageName, ccids, pageTypess, loyaltyTier)
        }
    }

    private fun isPlccOrCbccPaymentMethod(it: CheckoutPaymentMethod) =
            cardValidatorImpl.isPlccOrCbccBackendType(it.card.cardType)

    /**
     * The first payment method flagged isSelected, or null when there is no checkout, no methods
     * or no selected method.
     */
    val selectedPaymentMethod: CheckoutPaymentMethod?
        get() =
            checkout.value?.paymentMethods?.firstOrNull { it.isSelected }

    /**
     * False when nothing is selected. If the selected method passes the card check or the new-card
     * flag is off, the answer follows cardSelected; otherwise it is true when any method on the
     * checkout passes the card check. For example, with the flag on, a regular card selected and a
     * passing card also saved, the answer is true.
     */
    val shouldShowNewCardOption: Boolean
        get() = selectedPaymentMethod?.let { paymentMethod ->
            if (isPlccOrCbccPaymentMethod(paymentMethod) || !checkoutFeatureFlagsHelper.isNewCardOptionEnabled()) {
                cardSelected
            } else {
                checkout.value?.paymentMethods?.any { isPlccOrCbccPaymentMethod(it) } == true
            }
        } ?: false

    /**
     * Every emission, success or error, sets flagState to false after the matching handler runs.
     */
    fun observeCheckout() {
        viewModelScope.launch {
            getCheckoutUseCase.getCheckout()
                .onSuccessAction { updatedCheckout -> _checkoutResult.value = updatedCheckout }
                .onErrorAction { error -> _errorEvents.value = Event(error) }
                .collect { _flagState.value = false }
        }
    }

    /**
     * 0.0 when there is no checkout or the order summary is null.
     */
    fun getOrderTotal(): Double {
        return _checkout.value?.orderSummary?.total ?: 0.toDouble()
    }

    /**
     * Uses the validator passed in, not the constructor's, for the CVC length. A selected method
     * with a card yields its id, last four digits, type, expiry flag and CVC length; a selected
     * method without a card, or no selection at all, yields an empty record with cvcLength 0 and
     * isExpired false.
     */
    fun getSelectedCardInfo(
            cardValidatorImpl: CardValidatorImpl,
    ): OrderCardDetails {
        selectedPaymentMethod?.let { paymentMethod ->
            paymentMethod.card?.let { card ->
                return OrderCardDetails(
                    id = card.id,
                    lastFour = card.lastFour,
                    cvcLength = cardValidatorImpl.getBackendCvcLength(card.cardType),
                    type = card.cardType,
                    isExpired = card.isExpired,
                )
            } ?: return OrderCardDetails(
                lastFour = "",
                cvcLength = 0,
                type = "",
                isExpired = false,
            )
        }
        return OrderCardDetails(lastFour = "", cvcLength = 0, type = "", isExpired = false)
    }

    /**
     * Returns the internal mutable list typed as List, so a reference taken earlier also shows
     * later replaceGiftCards changes.
     */
    fun getGiftCardList(): List<GiftCardItem.DetailGiftCardItem> = giftCards

    /**
     * Clears and refills the same list in place instead of assigning a new one.
     */
    fun replaceGiftCards(giftCardsList: List<GiftCardItem.DetailGiftCardItem>) {
        giftCards.clear()
        giftCards.addAll(giftCardsList)
    }

    private var giftCards: MutableList<GiftCardItem.DetailGiftCardItem> = mutableListOf()

    // Offers are only loaded for signed-in users.
    private fun observeSignedInStatus() {
        // The status is read once, at construction; a sign-in that happens later does not load
        // offers here.
        viewModelScope.launch {
            if (signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus) {
                // Each emission of the offers flow replaces the value of offers.
                offersUseCase.getOffers()
                    .collect { offers -> _offersData.value = offers }
            }
        }
    }

    /**
     * Runs in declaration order, after every property above it has been initialised, including
     * _offersData, which the launched coroutine writes.
     */
    init {
        _messageId.value = R.string.error_offers
        observeSignedInStatus()
    }

    private val cartItems
        get() = _checkout.value?.cartItems ?: emptyList()

    /**
     * Returns false at once when there are no exclusive item ids. Otherwise it matches by
     * substring, so an id "123" matches a styleId "A123B", and items with a null styleId never
     * match. It runs on every read of the button states and of shouldShowExpressPayment.
     */
    private fun hasMatchingCartItem(): Boolean {
        val cardMemberProducts =
            getCardMemberExclusiveItemsUseCase.itemIds.ifEmpty { return false }

        return cardMemberProducts.any { ccid ->
            cartItems.any { it.product.styleId?.contains(ccid) == true }
        }
    }

    /**
     * Banner variants: the action variants carry button text, and the use-card variant also
     * carries a card id that may be null.
     */
    @Keep
    sealed class CardMemberExclusiveBannerState {

        object Hidden : CardMemberExclusiveBannerState() // Hide banner
        data class ShowBanner(val message: String) : CardMemberExclusiveBannerState()

        data class ShowBannerWithAddAction(
            val message: String,
            val buttonText: CharSequence,
        ) : CardMemberExclusiveBannerState()

        data class ShowBannerWithUseCardAction(
            val message: String,
            val buttonText: CharSequence,
            val cardId: String?,
        ) : CardMemberExclusiveBannerState()
    }

    companion object {
        /**
         * Sent in place of a tier on code events for signed-out users and for signed-in users
         * whose wallet has no tier.
         */
        private const val UNKNOWN_LOYALTY_TIER = "unknown"
    }

    /** [flagStateLiveData] as a flow, for the compose screens (the order confirmation's loader). */
    val flagState: kotlinx.coroutines.flow.Flow<Boolean> = flagStateLiveData.asFlow()

    /** The address the checkout ships to, as the address sheet set it. */
    val shippingAddress: CheckoutAddress? get() = getCheckoutAddress()

    /** Who collects the pickup lines, once set. */
    val pickupInfo: PickupPersonInfo? get() = pickupPersonInfo

    /**
     * Null before setShippingMethod runs or after it is given null.
     */
    val selectedShippingMethod: ChooserItem.ChooserItemShippingMethod? get() = shippingMethod.value

    /** A checkout a sheet changed (the payment method sheet's chosen card) replaces the current one. */
    fun updateCheckout(checkout: Checkout) = setCheckout(checkout)

    /** The payment method sheet closed at its own request: the card choice there is settled. */
    fun onPaymentSheetDismissed() = setCardSelected(selectedPaymentMethod != null)

    /** The card expiry updates as a collector posts them ([CardExpirationResultCollector]). */
    val cardExpirationLiveData: MutableLiveData<Event<CardExpirationUpdateResult>> get() = _cardExpirationUpdates

    /** The sheet opened by the current directions closed: they are settled. */
    /** The checkout's error events (an error with no retry); postValue reaches them from any thread. */
    val errorEventLiveData: MutableLiveData<Event<ApiError>> get() = _errorEvents

    /** Shows [error] with a retry that runs [retryAction]. */
    fun showError(error: ApiError, retryAction: () -> Unit) = errorTrigger.emitError(error, retryAction)

    /** A reward code the server turned down on the review: reported like the other code failures. */
    fun onRewardCodeFailed(error: ApiError, code: String, rewardType: RewardType) {
        // The screen name is fixed to "Review"; this runs in viewModelScope because the reward
        // failure path suspends to read the loyalty tier.
        viewModelScope.launch { handlePromoCodeState(PromoCodeState.AddedPromoCodeFailure("Review", code, error, rewardType)) }
    }

    /**
     * Afterwards currentDirections returns null until the next navigate call.
     */
    fun clearDirections() {
        _directions.value = null
    }
}
