package cardsummary.data

import cardsummary.domain.CardSummaryRepository
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error
import network.toResult
import result.Failure
import result.Result
import result.Success
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Cards from the Barclays cards endpoint. The last fetched list is kept in memory: getCards and
 * getCard read it (getCard throws NoSuchElementException for a card it does not hold), so the
 * summary screens show the cards of the latest successful fetch.
 */
class RemoteCardSummaryRepository(private val api: CardSummaryApi) : CardSummaryRepository {
    @Volatile
    private var cards: List<BarclaysCardState> = emptyList()

    override suspend fun getCard(cardId: String): BarclaysCardState =
        cards.firstOrNull { it.id == cardId } ?: throw NoSuchElementException("No card $cardId")

    override suspend fun getCards(): List<BarclaysCardState> = cards

    override suspend fun fetchCards(sessionId: String, clientToken: String): Result<List<BarclaysCardState>, Error> =
        try {
            val response = api.getCards(sessionId, "Bearer $clientToken")
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body.data.cards.map { it.toState() }.also { cards = it })
            } else {
                Failure(Error.Unknown("Unable to get cards", response.code()))
            }
        } catch (exception: IOException) {
            exception.toResult()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: RuntimeException) {
            exception.toResult()
        }

    private fun CardSummaryDto.toState() = BarclaysCardState(
        id = id,
        accountId = accountId,
        name = name.orEmpty(),
        number = number.orEmpty().filter { it.isDigit() }.takeLast(4),
        currentBalance = currentBalance,
        availableCredit = availableCredit,
        paymentDue = paymentDue,
    )
}
