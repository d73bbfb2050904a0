/*
 * Loads card states from the repository as flows that run on the injected dispatcher, which is IO
 * by default. loadCardsBySession first tries fetchCards with the session and token. If that fails,
 * it falls back to getCards and returns the list, or null when the fallback throws too.
 * getCardFlow looks up a single card and does no error handling, so its exceptions reach the
 * collector.
 */
package cardsummary.domain

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.error.Error

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import result.Failure
import result.Result
import result.Success

class CardSummaryUseCase(
    private val cardSummaryRepository: CardSummaryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private fun fetchCardsFlow(
        sessionId: String,
        clientToken: String,
    ): Flow<Result<List<BarclaysCardState>, Error>> = flow<Result<List<BarclaysCardState>, Error>> {
        // A Success is rewrapped with the same data and a Failure passes through as is. A thrown
        // exception becomes Error.Unknown with the message text, so a null message becomes the
        // string "null".
        when (val response = cardSummaryRepository.fetchCards(sessionId, clientToken)) {
            is Success -> emit(Success(response.data))
            is Failure -> emit(response)
        }
    }
        .catch { emit(Failure(Error.Unknown(it.message.toString()))) }
        .flowOn(dispatcher)
        .conflate()

    fun getCardFlow(cardId: String): Flow<BarclaysCardState> = flow {
        emit(cardSummaryRepository.getCard(cardId))
    }
        .flowOn(dispatcher)
        .conflate()

    private fun fetchAllCardsFlow(): Flow<Result<List<BarclaysCardState>, Error>> = flow<Result<List<BarclaysCardState>, Error>> {
        emit(Success(cardSummaryRepository.getCards()))
    }
        .catch { emit(Failure(Error.Unknown(it.message.toString()))) }
        .flowOn(dispatcher)
        .conflate()

    /**
     * A Failure from fetchCards is discarded and replaced by a getCards attempt, so that error
     * never reaches the caller.
     */
    private fun processResponse(response: Result<List<BarclaysCardState>, Error>): Flow<Result<List<BarclaysCardState>, Error>> {
        return when (response) {
            is Success -> flowOf(response)
            is Failure -> fetchAllCardsFlow()
        }
    }

    suspend fun loadCardsBySession(sessionId: String, gapToken: String): List<BarclaysCardState>? {
        var result: List<BarclaysCardState>? = null

        // Each inner flow emits exactly once, so result ends up holding that single outcome.
        fetchCardsFlow(sessionId, gapToken)
            .flatMapLatest { processResponse(it) }
            .collect { response ->
                result = when (response) {
                    is Success -> response.data
                    is Failure -> null
                }
            }

        return result
    }
}
