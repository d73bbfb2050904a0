package flowrepository

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import repository.AuthRepository
import result.ApiError
import result.Result

/** The sign-in flow's steps (credentials, or the identifier alone for a progressive sign-in) over [repository]. */
class FlowRepositoryAdapter(private val repository: AuthRepository) {
    suspend fun login(username: String, password: String, flowId: String, tmxSessionId: String, headers: Map<String, String>): Result<PingResultInfo, ApiError> =
        repository.login(username, password, flowId, tmxSessionId, headers)

    suspend fun progressiveLogin(username: String, flowId: String, tmxSessionId: String, headers: Map<String, String>): Result<PingResultInfo, ApiError> =
        repository.progressiveLogin(username, flowId, tmxSessionId, headers)
}
