package summary

import auth.AuthDataSource
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryRepository
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error
import local.RoomSummaryRepository
import result.Result
import result.Success

/**
 * Cards from the cards endpoint, saved on the device after each successful fetch; reads come from
 * the saved cards, so they outlive the fetch. Without a token the saved card session's is used.
 */
class CardSummaryCombiner(
    api: CardSummaryApi,
    private val session: AuthDataSource,
    private val local: RoomSummaryRepository,
) : CardSummaryRepository {
    private val remote = RemoteCardSummaryRepository(api)

    override suspend fun getCard(cardId: String): BarclaysCardState =
        local.getCard(cardId) ?: throw NoSuchElementException("No card $cardId")

    override suspend fun getCards(): List<BarclaysCardState> = local.getCards()

    override suspend fun fetchCards(sessionId: String, clientToken: String): Result<List<BarclaysCardState>, Error> {
        val token = clientToken.ifEmpty { session.getAccessToken().orEmpty() }
        val result = remote.fetchCards(sessionId, token)
        if (result is Success) local.saveCards(result.value)
        return result
    }
}
