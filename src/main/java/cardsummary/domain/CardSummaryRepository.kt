package cardsummary.domain

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error

import result.Result

interface CardSummaryRepository {
    suspend fun getCard(cardId: String): BarclaysCardState
    suspend fun getCards(): List<BarclaysCardState>

    /**
     * Unlike getCard and getCards, this reports failure as the Error side of Result.
     */
    suspend fun fetchCards(
        sessionId: String,
        clientToken: String,
    ): Result<List<BarclaysCardState>, Error>
}
