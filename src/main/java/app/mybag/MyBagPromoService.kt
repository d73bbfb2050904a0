/*
 * Fetches the My Bag card promo as a flow of Result, accepting optional extra request headers.
 */
package app.mybag

import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface MyBagPromoService {
    fun fetchMyBagCardPromo(additionalHeaders: Map<String, Any?>?): Flow<Result<MyBagModel.MyBagCardPromo, ApiError>>
}
