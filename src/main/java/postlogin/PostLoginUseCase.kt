/*
 * Runs the server's post-login step off the main thread: the repository's blocking call is wrapped
 * in a flow moved to Dispatchers.IO, which emits one Result.
 */
package postlogin

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import postlogin.data.PostLoginRepositoryImpl
import result.ApiError
import result.Result

class PostLoginUseCase(private val postLoginRepository: PostLoginRepositoryImpl) {
    /**
     * Nothing is sent until the flow is collected, and each collection sends a new request.
     */
    fun execute(accessToken: String, tokenType: String, sessionId: String, isMergeRequired: Boolean): Flow<Result<PostLoginBag, ApiError>> =
        flow { emit(postLoginRepository.postLogin(accessToken, tokenType, sessionId, isMergeRequired)) }.flowOn(Dispatchers.IO)
}
