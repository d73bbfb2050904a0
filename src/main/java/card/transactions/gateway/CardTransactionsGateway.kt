package card.transactions.gateway

import app.outcome.Outcome
import barclays.session.BarclaysSessionPreferences
import cardsummary.domain.CardSummaryUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Reads the customer's cards afresh with the store-card session; tells whether that worked. */
class CardTransactionsGateway(
    private val cardSummaryUseCase: CardSummaryUseCase,
    private val session: BarclaysSessionPreferences,
) {
    constructor(wrapper: card.transactions.wrapper.TransactionsGatewayWrapper) :
        this(wrapper.cardDataSource.cardSummaryUseCase, wrapper.provisionClient.session)

    fun refreshTransactions(): Flow<Outcome> = flow {
        val token = session.getAccessToken()
        val cards = if (token.isNullOrEmpty()) null
        else runCatching { cardSummaryUseCase.loadCardsBySession(session.getCustomerId().orEmpty(), token) }.getOrNull()
        emit(if (cards == null) Outcome.Failure else Outcome.Success)
    }

    /** Ends the store-card session on this device. */
    fun clearSession() = session.clearSession()
}
