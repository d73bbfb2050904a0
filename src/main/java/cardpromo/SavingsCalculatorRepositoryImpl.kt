/*
 * Serves the domain's card-promo repository by passing the request headers straight to the bag
 * card-promo service and returning its result unchanged.
 */
package cardpromo

import app.bag.MyBagCardPromoService
import com.valvirex.bronga.domain.home.buy.cardpromo.SavingsCalculatorRepository
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import result.ApiError
import result.Result

class SavingsCalculatorRepositoryImpl(private val service: MyBagCardPromoService) : SavingsCalculatorRepository {
    override suspend fun getCardPromo(headers: Map<String, Any>): Result<MyBagModel.MyBagCardPromo, ApiError> =
        service.fetchCardPromo(headers)
}
