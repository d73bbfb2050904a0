/*
 * Gives the multi-tender offers as a Flow whose results hold either the offer list or an ApiError.
 */
package com.valvirex.bronga.domain.home.profile.wallet.offers

import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface MultiTenderOffersRepository {
    fun fetchOffers(headers: HashMap<String, String>): Flow<Result<List<MultiTenderOffersModel>, ApiError>>
}
