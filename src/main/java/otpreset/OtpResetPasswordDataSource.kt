package otpreset

import result.ApiError
import result.Result

/** One-time-code password reset: send a code to the email, then set a new password with it. */
interface OtpResetPasswordDataSource {
    fun sendCode(email: String): Result<Unit, ApiError>

    fun resetPassword(email: String, code: String, newPassword: String): Result<Unit, ApiError>
}
