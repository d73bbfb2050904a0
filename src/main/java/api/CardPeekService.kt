package api

import android.content.Context
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState

/** The store cards of a card session, for screens that show them before the card wallet opens. */
interface CardPeekService {
    fun setContext(context: Context)

    suspend fun fetchCardSummaries(sessionId: String, gapToken: String): List<BarclaysCardState>
}
