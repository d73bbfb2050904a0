package com.valvirex.wallet.barclays.app.presentation.card.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.outcome.Outcome
import card.transactions.gateway.CardTransactionsGateway
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import landetro.LandeTro

/**
 * The card menu's actions. Each link is reported as a [BtState] the screen acts on; adding the card
 * to the device wallet first checks that the card session still reads the customer's cards.
 */
class CardMenuViewModel(
    private val cardTransactionsGateway: CardTransactionsGateway,
    private val landeTro: LandeTro,
) : ViewModel() {

    /** Error: call support; Success: contact options page; Declined: privacy page; Retry: terms page;
     *  Close: leave the card wallet; Reload: fetch the card for the device wallet. */
    enum class BtState { Error, Success, Declined, Retry, Close, Reload }

    private val _btState = SingleLiveEvent<BtState>()
    val btState: LiveData<BtState> = _btState

    private val _loaderVisibility = MutableLiveData<Boolean>()
    val loaderVisibility: LiveData<Boolean> = _loaderVisibility

    /** Whether the card session read the customer's cards when the menu opened. */
    private val _cardDetailsState = SingleLiveEvent<Outcome>()
    val cardDetailsState: LiveData<Outcome> = _cardDetailsState

    /** Whether the card session read the customer's cards before adding the card to the wallet. */
    private val _cardTransactionsState = SingleLiveEvent<Outcome>()
    val cardTransactionsState: LiveData<Outcome> = _cardTransactionsState

    init {
        viewModelScope.launch {
            cardTransactionsGateway.refreshTransactions().collect { _cardDetailsState.value = it }
        }
    }

    fun addToGoogleWallet() {
        landeTro.trackAddToWallet("GOOGLE_WALLET")
        viewModelScope.launch {
            cardTransactionsGateway.refreshTransactions()
                .onStart { _loaderVisibility.value = true }
                .onCompletion { _loaderVisibility.value = false }
                .collect { outcome ->
                    _cardTransactionsState.value = outcome
                    if (outcome == Outcome.Success) _btState.value = BtState.Reload
                }
        }
    }

    fun callSupport() {
        landeTro.trackCallLinkTapped()
        _btState.value = BtState.Error
    }

    fun moreContactOptions() {
        _btState.value = BtState.Success
    }

    fun privacyPolicy() {
        landeTro.trackPrivacyPolicyTapped()
        _btState.value = BtState.Declined
    }

    fun termsAndConditions() {
        landeTro.trackTermsAndConditionsLinkTapped()
        _btState.value = BtState.Retry
    }

    /** Ends the store-card session and leaves the card wallet. */
    fun signOut() {
        cardTransactionsGateway.clearSession()
        _btState.value = BtState.Close
    }
}
