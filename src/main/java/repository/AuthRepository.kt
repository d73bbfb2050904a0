/*
 * Sends sign-in steps to a flow: login submits username and password, progressiveLogin the
 * username alone; both pass the flow id, the tmxSessionId and extra headers.
 */
package repository

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import result.ApiError
import result.Result

/** Submits credentials to a sign-in flow. */
interface AuthRepository {
    suspend fun login(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>,
    ): Result<PingResultInfo, ApiError>

    suspend fun progressiveLogin(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>,
    ): Result<PingResultInfo, ApiError>
}
