/*
 * Wraps the data source's synchronous recovery-email call in a cold flow, so the email is sent
 * once per collection, in the collector's context.
 */
package recoverpassword

import app.password.RecoverPasswordService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result

class RecoverPasswordRepository(
    private val recoverPasswordDataSource: RecoverPasswordDataSource
) : RecoverPasswordService {
    override fun recoverPassword(email: String): Flow<Result<Unit, ApiError>> = flow {
        emit(recoverPasswordDataSource.sendRecoveryEmail(email))
    }
}
