package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.session.model.IdToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import contract.BarclaysTokenContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Failure
import result.Result
import result.Success

/**
 * Exchanges the sign-in redirect's code for tokens and reads the id token's claims: one result,
 * the token with its claims (null when the answer had no readable id token) or the error.
 */
class GetAccessTokenBarclaysUseCase(
    private val tokenContract: BarclaysTokenContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun getAccessToken(
        code: String,
        redirectUri: String,
        grantType: String,
        scopes: String,
    ): Flow<Result<Pair<BarclaysAccessToken, IdToken?>, Error>> = flow {
        when (val result = tokenContract.fetchAccessToken(code, redirectUri, grantType, scopes)) {
            is Success -> emit(Success(result.value to result.value.idToken?.let { tokenContract.decodeIdToken(it) }))
            is Failure -> emit(result)
        }
    }.flowOn(dispatcher)
}
