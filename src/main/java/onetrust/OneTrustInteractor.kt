package onetrust

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import onetrustdomain.OneTrustRepository
import common.flow.j_2

class OneTrustInteractor(
    private val oneTrustRepository: OneTrustRepository,
    private val dispatcher: CoroutineDispatcher = c0_2.b()
) {

    fun fetchOneTrustJwt(
        customerId: String,
        xAppHeader: String,
        authorization: String
    ): Flow<Result<OneTrustJwtTokenModel, ApiError>> {

        return j_2.m(
            oneTrustRepository.fetchJwtToken(
                customerId = customerId,
                xAppHeader = xAppHeader,
                authorizationHeader = authorization
            ).flowOn(dispatcher)
        )
    }
}
