/*
 * Adapts an AddBarclaysCardDataSource to BarclaysCardRepository by forwarding addCardData with the
 * same request, so the result comes straight from the source.
 */
package cardsource

import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import barclayscard.BarclaysCardRepository

class AddBarclaysCardDataSourceWrapper(private val addBarclaysCardDataSource: AddBarclaysCardDataSource) : BarclaysCardRepository {
    override suspend fun addCardData(request: AddCardDataRequest) = addBarclaysCardDataSource.addCardData(request)
}
