/*
 * Exposes a card's summary and its toolbar info as LiveData, filled by collecting getCardFlow in
 * viewModelScope. The mapper converts each emitted BarclaysCardState twice: first the toolbar info
 * from its name and number, then the full summary. Error-trigger members are delegated to a fresh
 * ErrorTriggerStore.
 */
package cardsummary.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.lifecycle.SingleLiveEvent

import cardsummary.domain.CardSummaryUseCase

import com.valvirex.wallet.barclays.app.presentation.card.summary.model.CardSummaryInfo
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.ToolbarCardInfo
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel

import kotlinx.coroutines.launch

import mapper.CreditCardSummaryUiMapper

class CardSummaryViewModel(
    private val cardSummaryUseCase: CardSummaryUseCase,
    private val creditCardSummaryUiMapper: CreditCardSummaryUiMapper
    ) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerStore() {

    /**
     * These mutable holders stay private and are exposed only through the LiveData-typed getters
     * below.
     */
    private val cardSummaryLiveData = SingleLiveEvent<CardSummaryInfo>()
    private val toolbarCardLiveData = SingleLiveEvent<ToolbarCardInfo>()

    val cardSummary: LiveData<CardSummaryInfo>
        get() = cardSummaryLiveData

    val toolbarCardInfo: LiveData<ToolbarCardInfo>
        get() = toolbarCardLiveData

    /**
     * Each call starts another collection, and earlier ones are not cancelled. An exception
     * from getCard ends the collection without leaving the coroutine.
     */
    fun loadCardSummary(cardId: String) {
        viewModelScope.launch {
            cardSummaryUseCase.getCardFlow(cardId)
                .catch { }
                .collect(CardSummaryCollector())
        }
    }

    /**
     * Routes each emitted card state to onCardStateChanged, which updates both LiveData values.
     */
    private inner class CardSummaryCollector : FlowCollector<BarclaysCardState> {
        override suspend fun emit(value: BarclaysCardState) {
            onCardStateChanged(value)
        }
    }


    private suspend fun onCardStateChanged(state: BarclaysCardState) {
        // Assigning value directly requires the main thread. viewModelScope runs on the main
        // dispatcher, and flowOn keeps the repository call off it. The toolbar is set before the
        // summary, so a summary observer sees the toolbar already updated.
        toolbarCardLiveData.value = creditCardSummaryUiMapper.mapToolbarCardInfo(state.name, state.number)
        cardSummaryLiveData.value = creditCardSummaryUiMapper.mapCardSummary(state)
    }
}
