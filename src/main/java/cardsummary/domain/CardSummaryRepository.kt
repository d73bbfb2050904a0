package cardsummary.domain

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error

import result.Result2

interface CardSummaryRepository {
    suspend fun getCard(cardId: String): BarclaysCardState
    suspend fun getCards(): List<BarclaysCardState>

    /**
     * Unlike getCard and getCards, this reports failure as the Error side of Result2.
     */
    suspend fun fetchCards(
        sessionId: String,
        clientToken: String,
    ): Result2<List<BarclaysCardState>, Error>
}
