/*
 * Each method wraps one repository call in a cold flow that emits its Result once and completes.
 * The call runs again on the IO dispatcher for every collection, and nothing runs until a
 * collector subscribes.
 */
package flowinfo

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import flowrepository.FlowRepositoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result

/** Moves an open sign-in flow on: with the shopper's credentials, or with the identifier alone (progressive sign-in). */
class GetFlowInfoUseCase(private val flowInfoRepository: FlowRepositoryAdapter) {

    /**
     * Sends the password along with the flow id and session id; the headers are passed through
     * unchanged.
     */
    fun getFlowInfoForLogin(username: String, password: String, flowId: String, tmxSessionId: String, headers: Map<String, String>): Flow<Result<PingResultInfo, ApiError>> =
        flow { emit(flowInfoRepository.login(username, password, flowId, tmxSessionId, headers)) }.flowOn(Dispatchers.IO)

    /**
     * Same as the login call but without a password, and it calls the progressive step.
     */
    fun getFlowInfo(username: String, flowId: String, tmxSessionId: String, headers: Map<String, String>): Flow<Result<PingResultInfo, ApiError>> =
        flow { emit(flowInfoRepository.progressiveLogin(username, flowId, tmxSessionId, headers)) }.flowOn(Dispatchers.IO)
}
