/*
 * Loads card states for a session through a use case chain assembled on the first fetch.
 * setContext must run before fetchCardSummaries, because the lazily built Room repository and the
 * AuthDataSource held in cardSummaryUseCase both read the lateinit context. The chain gives
 * CardSummaryCombiner three inputs: the card summary API from the locator's repository, that
 * AuthDataSource and the Room repository. It is then wrapped in CardSummaryRepositoryWrapper and
 * CardSummaryUseCase.
 */
package barclays.cards

import android.content.Context
import app.services.locator.SetNetworkClientLocator
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.framework.room.BarclaysDatabase
import com.valvirex.wallet.barclays.framework.room.mapper.CardDetailDataMapper
import di.BarclaysRepository
import di.BarclaysServiceLocator
import auth.AuthDataSource
import api.CardPeekService
import local.RoomSummaryRepository
import summary.CardSummaryCombiner
import storage.NetworkContextProvider
import repository.CardSummaryRepositoryWrapper

class BarclaysCardSummaryProvider : CardPeekService {

    private lateinit var barclaysCardSummaryUseCase: CardSummaryUseCase
    private lateinit var context: Context

    private val summaryRepository: RoomSummaryRepository by lazy { createSummaryRepository() }
    private val cardSummaryUseCase by lazy { createCardSummaryUseCase() }
    private val locator by lazy { createLocator() }
    private val repository: BarclaysRepository by lazy { locator.getRepository() }

    private fun createLocator(): BarclaysServiceLocator {
        // Throws ClassCastException if the object held by the locator singleton is not a
        // BarclaysServiceLocator.
        return SetNetworkClientLocator.instance.setNetworkClient as BarclaysServiceLocator
    }

    private fun createCardSummaryUseCase() =
        AuthDataSource(NetworkContextProvider(context))

    override fun setContext(context: Context) {
        this.context = context
    }

    override suspend fun fetchCardSummaries(
        sessionId: String,
        gapToken: String
    ): List<BarclaysCardState> {
        // Built on the first fetch only; every later fetch reuses it.
        if (!::barclaysCardSummaryUseCase.isInitialized) {
            barclaysCardSummaryUseCase = CardSummaryUseCase(
                CardSummaryRepositoryWrapper(
                    CardSummaryCombiner(
                        repository.getCardSummaryApi(),
                        cardSummaryUseCase,
                        summaryRepository
                    )
                )
            )
        }

        // A null result becomes an empty list.
        return barclaysCardSummaryUseCase.loadCardsBySession(sessionId, gapToken).orEmpty()
    }

    private fun createSummaryRepository() =
        RoomSummaryRepository(
            BarclaysDatabase.getInstance(context),
            CardDetailDataMapper()
        )
}
