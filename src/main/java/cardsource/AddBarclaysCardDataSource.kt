/*
 * Declares a suspending call that submits card data and returns either Unit on success or an
 * Error.
 */
package cardsource

import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface AddBarclaysCardDataSource {
    suspend fun addCardData(request: AddCardDataRequest): Result<Unit, Error>
}
