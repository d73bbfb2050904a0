package com.valvirex.bronga.domain.home.profile.wallet.offers

import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result2

interface MultiTenderOffersRepository {
    fun fetchOffers(headers: HashMap<String, String>): Flow<Result2<List<MultiTenderOffersModel>, ApiError>>
}
