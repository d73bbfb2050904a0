package com.valvirex.bronga.presentation.home.shared.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import barclays.session.BarclaysSessionPreferences
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.bronga.presentation.home.shared.model.BarclaysCardsModel
import kotlinx.coroutines.launch
import result.getOrNull
import wallet.WalletUseCase

/**
 * The wallet screen's state: the customer's wallet (value center) from the app's backend and, when
 * a store-card session is open, the customer's store credit cards. A row tap becomes a [Navigation].
 */
class WalletSharedViewModel(
    private val walletUseCase: WalletUseCase,
    private val barclaysSession: BarclaysSessionPreferences,
    private val cardSummaryUseCase: CardSummaryUseCase,
) : ViewModel() {

    data class WalletState(
        val wallet: Wallet,
        val barclaysCards: BarclaysCardsModel?,
        val isBarclaysTokenEmpty: Boolean,
    )

    sealed class Navigation {
        /** Cash rewards of one brand (action 5 first brand, 6 third brand). */
        data class WalletCash(val action: Int) : Navigation()
        data class MyRewards(val initialTab: String? = null) : Navigation()
        data class CardSummary(val cardId: String, val accountId: String?) : Navigation()
        data class MakePayment(val cardId: String, val accountId: String?) : Navigation()
        /** No store-card session yet: sign in to see the cards. */
        object CardSignIn : Navigation()
        data class Help(val actionCode: Int) : Navigation()
    }

    private val _walletState = MutableLiveData<WalletState?>()
    val walletState: LiveData<WalletState?> = _walletState

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /** True when the wallet could not be read (not signed in, or the backend failed with nothing stored). */
    private val _error = MutableLiveData(false)
    val error: LiveData<Boolean> = _error

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun loadWallet(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            _loading.value = true
            val wallet = if (forceRefresh) walletUseCase.fetchWallet()?.getOrNull() ?: walletUseCase.getWallet() else walletUseCase.getWallet()
            val token = barclaysSession.getAccessToken()
            val cards = if (token.isNullOrEmpty()) {
                null
            } else {
                cardSummaryUseCase.loadCardsBySession(barclaysSession.getCustomerId().orEmpty(), token)?.let(::BarclaysCardsModel)
            }
            _error.value = wallet == null
            _walletState.value = wallet?.let { WalletState(it, cards, token.isNullOrEmpty()) }
            _loading.value = false
        }
    }

    /** Turns a tapped row's action code into where the screen goes. */
    fun onItemClick(actionCode: Int, item: WalletItem?) {
        val target = when (actionCode) {
            5, 6 -> Navigation.WalletCash(actionCode)
            7 -> Navigation.MyRewards(TAB_EARN)
            9 -> Navigation.MyRewards(TAB_MEMBERSHIP)
            10, 11 -> Navigation.Help(actionCode)
            12 -> (item as? WalletItem.BarclaysCardItem)?.let { Navigation.CardSummary(it.cardId, it.accountId) }
            13 -> Navigation.CardSignIn
            14 -> (item as? WalletItem.BarclaysCardItem)?.let { Navigation.MakePayment(it.cardId, it.accountId) }
            else -> null
        } ?: return
        _navigation.value = target
    }

    companion object {
        const val TAB_EARN = "earn"
        const val TAB_MEMBERSHIP = "membership"
    }
}
