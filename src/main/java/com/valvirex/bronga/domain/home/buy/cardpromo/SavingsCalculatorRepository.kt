package com.valvirex.bronga.domain.home.buy.cardpromo

import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import result.ApiError
import result.Result

/** The card offer the bag shows (what the shopper would save paying with the store card). */
interface SavingsCalculatorRepository {
    suspend fun getCardPromo(headers: Map<String, Any>): Result<MyBagModel.MyBagCardPromo, ApiError>
}
