/*
 * The two steps of a code-based password reset go to two endpoints: the service sends the code and
 * the API sets the password. Each builds a JSON body and turns the call into a Result through
 * makeCall.
 */
package otp

import com.google.gson.JsonObject
import com.valvirex.bronga.framework.shared.RemoteDataSource
import otpreset.OtpResetPasswordDataSource
import result.ApiError
import result.Result

class OtpResetPasswordDataSourceImpl(
    private val service: OtpResetPasswordService,
    private val api: OtpResetPasswordApi
) : RemoteDataSource(), OtpResetPasswordDataSource {
    /**
     * Only surrounding spaces are removed from the email before it is sent.
     */
    override fun sendCode(email: String): Result<Unit, ApiError> =
        service.sendCode(JsonObject().apply { addProperty("email", email.trim()) }).makeCall()

    /**
     * The email and code are trimmed, but the password is sent exactly as entered, so any spaces
     * stay part of it.
     */
    override fun resetPassword(email: String, code: String, newPassword: String): Result<Unit, ApiError> {
        val body = JsonObject().apply {
            addProperty("email", email.trim())
            addProperty("otp", code.trim())
            addProperty("password", newPassword)
        }
        return api.resetPassword(body).makeCall()
    }
}
