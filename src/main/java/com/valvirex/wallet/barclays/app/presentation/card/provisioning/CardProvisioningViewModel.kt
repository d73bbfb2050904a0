package com.valvirex.wallet.barclays.app.presentation.card.provisioning

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.outcome.Outcome
import barclays.wallet.TapAndPayWalletRepository
import card.details.gateway.CardDetailsGateway
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningAddressResponse
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningData
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.wallet.barclays.data.card.provisioning.model.ProvisionType
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/**
 * The card menu's add-to-wallet button: whether the issuer lets this card into the device wallet,
 * fetching the card's provisioning payload, and handing it to the device wallet.
 */
class CardProvisioningViewModel(
    private val cardDetailsGateway: CardDetailsGateway,
    private val accountId: String,
) : ViewModel() {

    sealed class AddToGoogleButtonState {
        data class OnGoogleWalletProvisioning(
            val payLoad: String,
            val phone: String,
            val userAddress: CardProvisioningAddressResponse,
        ) : AddToGoogleButtonState()

        object LOADING : AddToGoogleButtonState()
        object ENABLED : AddToGoogleButtonState()
        object DISABLED : AddToGoogleButtonState()
    }

    /** The issuer's one-time token from the last approved eligibility check; provisioning spends it. */
    private var eligibilityToken: String? = null

    private val _loaderVisibility = MutableLiveData<Boolean>()
    val loaderVisibility: LiveData<Boolean> = _loaderVisibility

    private val _buttonState = MutableLiveData<AddToGoogleButtonState>()
    val buttonState: LiveData<AddToGoogleButtonState> = _buttonState

    private val _cardProvisioningState = SingleLiveEvent<Outcome>()
    val cardProvisioningState: LiveData<Outcome> = _cardProvisioningState

    /** Whether the issuer could be asked about the card's wallet eligibility. */
    private val _cardRemovalState = SingleLiveEvent<Outcome>()
    val cardRemovalState: LiveData<Outcome> = _cardRemovalState

    /** Whether the card's provisioning payload could be fetched. */
    private val _cardDeletionState = SingleLiveEvent<Outcome>()
    val cardDeletionState: LiveData<Outcome> = _cardDeletionState

    private val _snackbarState = SingleLiveEvent<String>()
    val snackbarState: LiveData<String> = _snackbarState

    /** Asks the issuer again whether the card may go into the wallet; the button follows the advice. */
    fun refresh() {
        viewModelScope.launch {
            _buttonState.value = AddToGoogleButtonState.LOADING
            cardDetailsGateway.checkEligibility(ProvisionType.WALLET, WALLET_PROVIDER_ID, accountId, Build.VERSION.SDK_INT.toString())
                .collect { result ->
                    when (result) {
                        is Success -> {
                            _cardRemovalState.value = Outcome.Success
                            eligibilityToken = result.value.eligibilityToken
                            _buttonState.value = if (result.value.advice.contains("APPROVED", ignoreCase = true))
                                AddToGoogleButtonState.ENABLED else AddToGoogleButtonState.DISABLED
                        }
                        is Failure -> {
                            _cardRemovalState.value = Outcome.Failure
                            _buttonState.value = AddToGoogleButtonState.DISABLED
                        }
                    }
                }
        }
    }

    /**
     * Fetches the card's provisioning payload for [accountId]; on success the button state carries it
     * to the device wallet, on failure [failureLabel] is shown.
     */
    fun deleteCard(accountId: String, typeCard: String, failureLabel: String, accentColor: Int) {
        viewModelScope.launch {
            cardDetailsGateway.provisionCard(
                CardProvisioningRequest(
                    CardProvisioningData(accountId, Build.MODEL, eligibilityToken.orEmpty().also { eligibilityToken = null }, "ANDROID", Build.VERSION.SDK_INT.toString(), "GAP_Mobile", WALLET_PROVIDER_ID)
                )
            )
                .onStart { _loaderVisibility.value = true }
                .onCompletion { _loaderVisibility.value = false }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            _cardDeletionState.value = Outcome.Success
                            val address = result.value.eligibilityResponse.cardholderAddress
                            _buttonState.value = AddToGoogleButtonState.OnGoogleWalletProvisioning(result.value.payLoad, address.phone, address)
                        }
                        is Failure -> {
                            _cardDeletionState.value = Outcome.Failure
                            _snackbarState.value = failureLabel
                        }
                    }
                }
        }
    }

    /**
     * Hands the payload to the device wallet through the screen's current [tapAndPayWalletRepository],
     * which answers the screen with [requestCode].
     */
    fun startCardProvisioning(
        tapAndPayWalletRepository: TapAndPayWalletRepository,
        provision: AddToGoogleButtonState.OnGoogleWalletProvisioning,
        cardDisplayName: String,
        cardLastDigits: String,
        typeCard: String,
        requestCode: Int,
    ) {
        val (network, serviceProvider) = if (typeCard == "CARD_MASTERCARD") Pair(3, 3) else Pair(6, 3)
        val request = PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(provision.payLoad.toByteArray())
            .setNetwork(network)
            .setTokenServiceProvider(serviceProvider)
            .setDisplayName(cardDisplayName)
            .setLastDigits(cardLastDigits)
            .setUserAddress(
                UserAddress.newBuilder()
                    .setAddress1(provision.userAddress.addrLine1.orEmpty())
                    .setAddress2(provision.userAddress.addrLine2.orEmpty())
                    .setPhoneNumber(provision.phone)
                    .setLocality(provision.userAddress.city)
                    .setAdministrativeArea(provision.userAddress.stateProv)
                    .setCountryCode(provision.userAddress.countryCode)
                    .setPostalCode(provision.userAddress.postalCode)
                    .build()
            )
            .build()
        tapAndPayWalletRepository.pushTokenize(request, requestCode)
    }

    /** The device wallet took the card: the screen says so (its default message) and the button is asked for again. */
    fun handleCardProvisioningSuccess(accountId: String) {
        _cardProvisioningState.value = Outcome.Success
        _snackbarState.value = ""
        refresh()
    }

    private companion object {
        const val WALLET_PROVIDER_ID = "216"
    }
}
