/*
 * Drives a card details screen: it loads card detail and payment option URLs, checks whether the
 * account may add the card to Google Wallet, and runs the provisioning and push tokenization steps
 * that follow. Each request is a Flow collected in viewModelScope that toggles progressVisible
 * around it and publishes its outcome into a LiveData or SingleLiveEvent, which the screen reads
 * through the observe getters. The Google Wallet path runs in order: fetchEligibility stores an
 * eligibility token, pushProvisionToWallet spends it through provisionCard, and the resulting
 * ProvisionWallet is handed back into pushTokenize. Error and custom messages go to the
 * ErrorTriggerStore, which also supplies the ErrorTriggerViewModel members by delegation.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import landetro.LandeTro
import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.EligibilityResult
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningAddressResponse
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningData
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.wallet.barclays.data.card.provisioning.model.ProvisionType
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import app.lifecycle.SingleLiveEvent
import card.details.gateway.CardDetailsGateway
import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel
import barclays.wallet.TapAndPayWalletRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import messaging.CustomMessage
import app.outcome.Outcome
import wallet.payment.sso.ExternalAccountUseCase
import res.StringRes
import result.Result
import result.Failure
import result.Success
import card.transactions.gateway.CardTransactionsGateway

/**
 * A [ViewModel] that is responsible for loading card details or card payment details
 * and checking if a Google Wallet opt in is available.
 *
 * @property googleWalletUseCase Lida com a parte de criação e tokenização da carteira Google Wallet.
 */
class CreditCardDetailsViewModel(
    private val digitalWalletsUseCase: CardDetailsGateway,
    private val signOutUseCase: CardTransactionsGateway,
    private val paymentOptionsUseCase: ExternalAccountUseCase,
    private val googleWalletUseCase: TapAndPayWalletRepository,
    private val accountId: String,
    private val creditCardDetailEventsAnalytics: LandeTro,
    private val errorStore: ErrorTriggerStore = ErrorTriggerStore()
) : ViewModel(),  ErrorTriggerViewModel by errorStore {

    /**
     * Set only by the on...Clicked handlers; some values carry the Int read from StringRes.
     */
    internal val typeClickStatus = SingleLiveEvent<TypeClickStatus>()

    /**
     * Shared by every flow here: each onStart sets it true and each completion sets it false, so
     * with overlapping requests the last start or completion decides what is shown.
     */
    private val progressVisible = MutableLiveData<Boolean>()
    /**
     * Written by fetchCardDetails and fetchPaymentOptions; the UrlIntent tells which of the two
     * produced the URL.
     */
    internal val urlModel = SingleLiveEvent<UrlModel>()
    internal val eligibilityResult = SingleLiveEvent<EligibilityResult>()

    /**
     * True only after an eligibility check whose advice was approved; false after any other
     * result.
     */
    private val googleCtaVisible = MutableLiveData<Boolean>()

    /**
     * Set only when provisionCard succeeds; its GoogleWallet value is what pushTokenize expects
     * back.
     */
    internal val provisionWallet = MutableLiveData<ProvisionWallet>()
    /**
     * Written only in observeEligibility, and only for NO_ACTIVE_WALLET.
     */
    private val walletStatus = MutableLiveData<BarclaysWalletStatus>()
    internal val navigationEvent = SingleLiveEvent<Outcome>()
    internal val messageEvent = SingleLiveEvent<Outcome>()
    internal val dialogEvent = SingleLiveEvent<Outcome>()
    internal val errorEvent = SingleLiveEvent<Outcome>()
    internal val toastEvent = SingleLiveEvent<Outcome>()

    /**
     * Stored by handleEligibilityStatus on approved advice and cleared by provisionCard before its
     * request, so each token is sent at most once; a null token reaches provisionCard as an empty
     * string through orEmpty.
     */
    internal var eligibilityToken: String? = null
    /**
     * Last computed eligibility; observeEligibilityResult re-publishes it instead of fetching
     * again.
     */
    internal var currentEligibility: EligibilityResult = EligibilityResult.NONE

    /**
     * Forwards every Outcome emitted by refreshTransactions to navigationEvent, with progress
     * shown while the flow runs.
     */
    fun observeDigitalWallets() {
        viewModelScope.launch {
            signOutUseCase.refreshTransactions()
                .onStart { showProgress() }
                .onCompletion { hideProgress() }
                .collect { navigationEvent.value = it }
        }
    }

    /**
     * GoogleWallet is the only subtype; it bundles the provisioning payload with the cardholder
     * phone and address.
     */
    @Keep
    sealed class ProvisionWallet {
        @Keep
        data class GoogleWallet(val payLoad: String, val phone: String, val userAddress: CardProvisioningAddressResponse) : ProvisionWallet()
    }



    /**
     * Object subtypes carry no data; the data subtypes carry the Int supplied by the click
     * handler.
     */
    @Keep
    sealed class TypeClickStatus {
        object SupportButton : TypeClickStatus()
        object ChatButton : TypeClickStatus()
        object HelpButton : TypeClickStatus()

        @Keep
        data class CallButton(val phoneNumber: Int) : TypeClickStatus()

        @Keep
        data class CheckOnlineButton(val urlStringId: Int) : TypeClickStatus()

        @Keep
        data class PrivacyButton(val urlStringId: Int) : TypeClickStatus()

        @Keep
        data class TermsButton(val urlStringId: Int) : TypeClickStatus()
    }


    /**
     * Requests the card details URL for the given account.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun fetchCardDetails(accountId: String) {
        viewModelScope.launch {
            // Tracked before the request, so the event is recorded whether or not the URL arrives.
            creditCardDetailEventsAnalytics.trackCardDetailsLoaded()
            paymentOptionsUseCase.addExternalAccount(accountId)
                .onStart { showProgress() }
                .onCompletion { hideProgress() }
                .collect {
                    // Failures emit nothing to urlModel and call no error handler, so the screen
                    // only sees progress toggle.
                    if (it is Success) {
                        urlModel.value = UrlModel.Url(it.value, UrlModel.UrlIntent.CARD_DETAILS)
                    }
                }
        }
    }

    /**
     * Requests the payment options URL for the given account.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun fetchPaymentOptions(accountId: String) {
        viewModelScope.launch {
            creditCardDetailEventsAnalytics.trackPaymentOptionsLoaded()
            paymentOptionsUseCase.manageExternalAccount(accountId)
                .onStart { showProgress() }
                .onCompletion { hideProgress() }
                .collect {
                    // Same shape as fetchCardDetails, but tagged PAYMENT_OPTIONS so the observer
                    // can tell the two URLs apart.
                    if (it is Success) urlModel.value = UrlModel.Url(it.value, UrlModel.UrlIntent.PAYMENT_OPTIONS)
                }
        }
    }

    /**
     * Check if the user account is eligible for a Google Wallet opt in.
     */
    fun fetchEligibility(accountId: String) {
        viewModelScope.launch {
            observeEligibility(accountId)
                .onStart { showProgress() }
                .onCompletion { hideProgress() }
                .collect { result ->
                    if (result is Success && handleEligibilityStatus(result.value)) {
                        // Reached only for a Success that handleEligibilityStatus approves; the &&
                        // short-circuit means the token is stored only for Success results.
                        enableGoogleCta()
                        currentEligibility = eligibilityFor(true)
                    } else {
                        // Any Failure, for example the one emitted while the wallet is NOT_READY,
                        // hides the button and records NONE.
                        hideGoogleCta()
                        currentEligibility = eligibilityFor(false)
                    }
                    eligibilityResult.value = currentEligibility
                }
        }
    }

    /**
     * Decides whether to trigger a Google Wallet opt in or not.
     */
    fun pushProvisionToWallet(accountId: String, typeCard: String, message: String, requestCodePushTokenize: Int) {
        viewModelScope.launch {
            // The card type is reduced to the network and provider pair also used for push
            // tokenization, e.g. "CARD_MASTERCARD" gives (3, 3).
            googleWalletUseCase.observeTokenized(parseNetworkAndProvider(typeCard))
                .onStart { showProgress() }
                .collect { result ->
                    hideProgress()
                    // On a false first value the card is provisioned with the held token as the
                    // first argument and accountId as the second; otherwise message is posted with
                    // requestCodePushTokenize as its Int. Progress is hidden on each emission
                    // rather than on completion.
                    if (!result.first) {
                        provisionCard(eligibilityToken.orEmpty(), accountId)
                    } else {
                        showMessage(message, requestCodePushTokenize)
                    }
                }
        }
    }

    /**
     * Hands the provisioned card over to Google Wallet for push tokenization.
     */
    fun pushTokenize(provision: ProvisionWallet.GoogleWallet, cardDisplayName: String, cardLastDigits: String, typeCard: String, requestCodePushTokenize: Int) {
        // Runs synchronously on the caller's thread; provision is normally the value last
        // published through observeProvisionWallet.
        googleWalletUseCase.pushTokenize(
            buildPushTokenizeRequest(provision, cardDisplayName, cardLastDigits, typeCard),
            requestCodePushTokenize
        )
    }

    /**
     * Triggers the Google Wallet creation flow.
     */
    fun startCreateWalletRequest(requestCreateWallet: Int) {
        googleWalletUseCase.createWallet(requestCreateWallet)
    }

    /**
     * Fetches the eligibility again whenever the Google Wallet data changes.
     */
    fun launchGoogleWallet() {
        // Each data change reruns fetchEligibility with the constructor accountId, not an id
        // passed to a fetch method.
        googleWalletUseCase.observeDataChanged { fetchEligibility(accountId) }
    }

    /**
     * Display the Google Wallet opt in button if the account is eligible, otherwise
     * the button stays hidden for the user.
     */
    fun getGoogleCtaVisible(): LiveData<Boolean> = googleCtaVisible

    /**
     * The first call starts an eligibility fetch; later calls re-assign currentEligibility instead
     * of issuing a new request.
     */
    fun observeEligibilityResult(): LiveData<EligibilityResult> {
        if (eligibilityResult.value == null) {
            fetchEligibility(accountId)
        } else {
            eligibilityResult.value = currentEligibility
        }
        return eligibilityResult
    }

    fun observeWalletStatus(): LiveData<BarclaysWalletStatus> = walletStatus

    fun observeMessageEvent(): LiveData<Outcome> = messageEvent
    fun observeDialogEvent(): LiveData<Outcome> = dialogEvent

    fun observeNavigationEvent(): LiveData<Outcome> = navigationEvent
    fun observeToastEvent(): LiveData<Outcome> = toastEvent
    fun observeErrorEvent(): LiveData<Outcome> = errorEvent

    fun observeUrlModel(): LiveData<UrlModel> = urlModel

    fun observeProvisionWallet(): LiveData<ProvisionWallet> = provisionWallet

    fun observeProgressVisible(): LiveData<Boolean> = progressVisible
    fun observeTypeClickStatus(): LiveData<TypeClickStatus> = typeClickStatus


    /**
     * Unlike support and help, these handlers record no analytics event.
     */
    fun onCallClicked() { typeClickStatus.value = TypeClickStatus.CallButton(StringRes.callPhoneNumber) }
    fun onPrivacyClicked() { typeClickStatus.value = TypeClickStatus.PrivacyButton(StringRes.privacyUrl) }
    fun onTermsClicked() { typeClickStatus.value = TypeClickStatus.TermsButton(StringRes.termsUrl) }
    /**
     * Analytics is tracked before the click status is emitted.
     */
    fun onSupportClicked() { creditCardDetailEventsAnalytics.trackSupportClicked(); typeClickStatus.value = TypeClickStatus.SupportButton }
    fun onHelpClicked() { creditCardDetailEventsAnalytics.trackHelpClicked(); typeClickStatus.value = TypeClickStatus.HelpButton }
    fun onCheckOnlineClicked() { typeClickStatus.value = TypeClickStatus.CheckOnlineButton(StringRes.checkOnlineUrl) }
    fun showProgress() { progressVisible.value = true }
    fun hideProgress() { progressVisible.value = false }
    /**
     * Overrides the delegated member so errors are posted to errorStore together with their retry
     * action.
     */
    override fun showError(error: Error, retryAction: () -> Unit) = errorStore.postError(error, retryAction)

    /**
     * The Int goes first into CustomMessage, ahead of the text.
     */
    internal fun showMessage(message: String, brandColor: Int) {
        errorStore.postCustomMessage(CustomMessage(brandColor, message))
    }

    internal fun enableGoogleCta() { googleCtaVisible.value = true }
    internal fun hideGoogleCta() { googleCtaVisible.value = false }

    /**
     * A null second address line is sent as an empty string; every other field is passed as read
     * from the provisioning response.
     */
    private fun buildUserAddress(userAddress: CardProvisioningAddressResponse): UserAddress =
        UserAddress.newBuilder()
            .setAddress1(userAddress.addrLine1)
            .setAddress2(userAddress.addrLine2.orEmpty())
            .setPhoneNumber(userAddress.phone)
            .setLocality(userAddress.city)
            .setAdministrativeArea(userAddress.stateProv)
            .setCountryCode(userAddress.countryCode)
            .setPostalCode(userAddress.postalCode)
            .build()

    /**
     * Maps the approval flag onto the two results used here: true gives GOOGLE, false gives NONE.
     */
    internal fun eligibilityFor(canDisplayGoogleCta: Boolean): EligibilityResult =
        if (canDisplayGoogleCta) EligibilityResult.GOOGLE else EligibilityResult.NONE

    /**
     * Device model and SDK level are read at call time and sent with every provisioning request.
     * The eligibility token held is spent by the request.
     */
    internal fun provisionCard(cardName: String, cardNumber: String) {
        // Cleared before the request starts, so a failed request also consumes the token and a new
        // eligibility check is needed before retrying.
        eligibilityToken = null
        viewModelScope.launch {
            // Fields in order are card number, device model, card name, "ANDROID", SDK level and
            // two fixed strings; "216" matches the value sent by checkEligibility.
            digitalWalletsUseCase.provisionCard(
                CardProvisioningRequest(
                    CardProvisioningData(
                        cardNumber,
                        Build.MODEL,
                        cardName,
                        "ANDROID",
                        Build.VERSION.SDK_INT.toString(),
                        "GAP_Mobile",
                        "216"
                    )
                )
            )
                .onStart { showProgress() }
                .onCompletion { hideProgress() }
                .collect { result ->
                    if (result is Success) {
                        // Phone and address both come from the eligibility response's cardholder
                        // address; failures leave provisionWallet unchanged.
                        provisionWallet.value = ProvisionWallet.GoogleWallet(
                            result.value.payLoad,
                            result.value.eligibilityResponse.cardholderAddress.phone,
                            result.value.eligibilityResponse.cardholderAddress
                        )
                    }
                }
        }
    }

    /**
     * The payload string becomes the opaque card bytes through toByteArray, which uses UTF-8;
     * network and provider come from the same mapping as pushProvisionToWallet.
     */
    private fun buildPushTokenizeRequest(provision: ProvisionWallet.GoogleWallet, cardDisplayName: String, cardLastDigits: String, typeCard: String) : PushTokenizeRequest {
        val (network, serviceProvider) = parseNetworkAndProvider(typeCard)
        return PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(provision.payLoad.toByteArray())
            .setNetwork(network)
            .setTokenServiceProvider(serviceProvider)
            .setDisplayName(cardDisplayName)
            .setLastDigits(cardLastDigits)
            .setUserAddress(buildUserAddress(provision.userAddress))
            .build()
    }

    // Pair of (network, token service provider) for the card type
    private fun parseNetworkAndProvider(typeCard: String): Pair<Int, Int> {
        // Only the exact, case-sensitive string "CARD_MASTERCARD" counts; any other value,
        // including an empty one, falls to (6, 3).
        val isMastercard = typeCard == "CARD_MASTERCARD"
        return if (isMastercard) Pair(3, 3) else Pair(6, 3)
    }

    /**
     * The advice is matched by substring, ignoring case, e.g. "Approved" returns true and stores
     * the token; a false result leaves any earlier token in place.
     */
    internal fun handleEligibilityStatus(result: EligibilityStatus): Boolean {
        return if (result.advice.contains("APPROVED", ignoreCase = true)) {
            eligibilityToken = result.eligibilityToken
            true
        } else {
            false
        }
    }

    /**
     * flatMapLatest cancels the previous inner flow whenever the wallet status changes, so only
     * the latest status yields eligibility results.
     */
    fun observeEligibility(accountId: String): Flow<Result<EligibilityStatus, Error>> =
        googleWalletUseCase.observeWalletStatus()
            .flatMapLatest { walletState ->
                when (walletState) {
                    // Statuses other than READY emit one Failure with Error.Unknown, which
                    // fetchEligibility turns into NONE.
                    BarclaysWalletStatus.NOT_READY -> flow { emit(Failure(Error.Unknown(""))) }
                    BarclaysWalletStatus.NO_ACTIVE_WALLET -> {
                        // Published before the Failure so observeWalletStatus observers learn that
                        // no wallet is active.
                        walletStatus.value = walletState
                        flow { emit(Failure(Error.Unknown(""))) }
                    }
                    BarclaysWalletStatus.READY -> {
                        // Only a READY wallet reaches the eligibility request, sent with the
                        // WALLET provision type, the account and the device SDK level.
                        digitalWalletsUseCase.checkEligibility(
                            ProvisionType.WALLET,
                            "216",
                            accountId,
                            Build.VERSION.SDK_INT.toString()
                        )
                    }
                    else -> flow { emit(Failure(Error.Unknown(""))) }
                }
            }
}
