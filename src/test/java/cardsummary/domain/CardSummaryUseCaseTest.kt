/*
 * Checks which card list CardSummaryUseCase.loadCardsBySession returns, using a repository whose
 * fetch result is fixed and whose stored list comes from a lambda. A successful fetch wins, and a
 * failed fetch falls back to the stored list. If the stored read also throws, the result is null.
 */
package cardsummary.domain

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.Failure
import result.Result
import result.Success

class CardSummaryUseCaseTest {
    /**
     * The two cards share account, name and last digits but differ in id and balance, so an
     * equality check shows which source was returned.
     */
    private val fresh = BarclaysCardState("c1", "acc-100", "Rewards Card", "1234", currentBalance = 250.75)
    private val stored = BarclaysCardState("c0", "acc-100", "Rewards Card", "1234", currentBalance = 199.0)

    /**
     * fetchCards ignores its session and token and returns the fixed result. local is a lambda so
     * that a test can make the stored read throw.
     */
    private class Cards(
        val fetched: Result<List<BarclaysCardState>, Error>,
        val local: () -> List<BarclaysCardState>,
    ) : CardSummaryRepository {
        override suspend fun getCard(cardId: String) = local().first { it.id == cardId }
        override suspend fun getCards() = local()
        override suspend fun fetchCards(sessionId: String, clientToken: String) = fetched
    }

    private fun load(repository: CardSummaryRepository) = runBlocking {
        // Dispatchers.Unconfined runs the use case's work on the calling thread inside
        // runBlocking, so the result is ready when load returns.
        CardSummaryUseCase(repository, Dispatchers.Unconfined).loadCardsBySession("session-1", "token-1")
    }

    @Test
    fun `fetched cards are used when the fetch succeeds`() {
        assertEquals(listOf(fresh), load(Cards(Success(listOf(fresh))) { listOf(stored) }))
    }

    @Test
    fun `a failed fetch falls back to the stored cards`() {
        assertEquals(listOf(stored), load(Cards(Failure(Error.Unknown("offline"))) { listOf(stored) }))
    }

    @Test
    fun `when the fetch and the fallback both fail the result is null`() {
        assertNull(load(Cards(Failure(Error.Unknown("offline"))) { throw IllegalStateException("no database") }))
    }
}
