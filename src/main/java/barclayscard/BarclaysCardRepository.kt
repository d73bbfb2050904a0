/*
 * Declares the suspending call that adds card data, answering Unit on success or an Error.
 */
package barclayscard

import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface BarclaysCardRepository {
    suspend fun addCardData(request: AddCardDataRequest): Result<Unit, Error>
}
