package com.valvirex.bronga.domain.session.otp

import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/** Password reset by a one-time code mailed to the account's email. */
interface OtpResetPasswordRepository {
    fun sendCode(email: String): Flow<Result<Unit, ApiError>>

    fun resetPassword(email: String, code: String, newPassword: String): Flow<Result<Unit, ApiError>>
}
