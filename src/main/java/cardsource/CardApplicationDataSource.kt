/*
 * Declares a suspending lookup of pre-apply data, keyed by source type and site code, that returns
 * the response or an Error.
 */
package cardsource

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface CardApplicationDataSource {
    suspend fun getPreApplyData(sourceType: String, siteCode: String): Result<PreApplyDataResponse, Error>
}
