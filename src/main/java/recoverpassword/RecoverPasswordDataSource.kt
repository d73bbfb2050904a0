/*
 * Sends a password recovery email, returning an empty result or API error.
 */
package recoverpassword

import result.ApiError
import result.Result

interface RecoverPasswordDataSource {
    fun sendRecoveryEmail(email: String): Result<Unit, ApiError>
}
