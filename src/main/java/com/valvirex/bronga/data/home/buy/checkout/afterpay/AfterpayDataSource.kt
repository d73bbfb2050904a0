package com.valvirex.bronga.data.home.buy.checkout.afterpay

import com.valvirex.bronga.domain.home.buy.checkout.model.AfterpayUrlToken
import result.ApiError
import result.Result

/** Starts an Afterpay checkout for the bag; [microserviceHeader] goes out as the API mode when given. */
interface AfterpayDataSource {
    fun getAfterpayRedirectUrlToken(microserviceHeader: String?): Result<AfterpayUrlToken, ApiError>
}
