/*
 * Starts password recovery for an email, reporting success or ApiError through a flow.
 */
package app.password

import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface RecoverPasswordService {
    fun recoverPassword(email: String): Flow<Result<Unit, ApiError>>
}
