/*
 * Supplies a card application's pre-apply data for a source type and site code, as a result or
 * error.
 */
package cardapplication

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface CardApplicationRepository {
    suspend fun getPreApplyData(sourceType: String, siteCode: String): Result<PreApplyDataResponse, Error>
}
