/*
 * Stores cards through the database, turning states into entities on the way in and entities into
 * states on the way out. getCard gives null when no stored card has that id.
 */
package local

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.framework.room.BarclaysDatabase
import com.valvirex.wallet.barclays.framework.room.mapper.CardDetailDataMapper

/** The cards saved on the device by the last successful fetch. */
class RoomSummaryRepository(
    private val database: BarclaysDatabase,
    private val mapper: CardDetailDataMapper,
) {
    fun saveCards(cards: List<BarclaysCardState>) = database.replaceCards(cards.map(mapper::toEntity))

    fun getCards(): List<BarclaysCardState> = database.getCards().map(mapper::toState)

    fun getCard(cardId: String): BarclaysCardState? = database.getCard(cardId)?.let(mapper::toState)
}
