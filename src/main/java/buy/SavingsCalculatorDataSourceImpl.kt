/*
 * Implements the bag's card-promo service by calling the savings API and wrapping the CardPromo
 * body in MyBagCardPromo.
 */
package buy

import app.bag.MyBagCardPromoService
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result
import result.map

/** The bag's card promo from the savings calculator API, asked on the IO dispatcher. */
class SavingsCalculatorDataSourceImpl(private val api: SavingsCalculatorApi) : RemoteDataSource(), MyBagCardPromoService {
    override suspend fun fetchCardPromo(headers: Map<String, Any>): Result<MyBagModel.MyBagCardPromo, ApiError> =
        withContext(Dispatchers.IO) {
            // The API's header map takes String values, so each Any header value is converted with
            // toString; an Int 3 becomes "3".
            makeCall(api.getCardPromo(headers.mapValues { it.value.toString() })).map { MyBagModel.MyBagCardPromo(it) }
        }
}
