package otp

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

/** Sets the new password with the code received. */
interface OtpResetPasswordApi {
    /** Body: email, otp, password. */
    @PUT("ux/mobile/v1/user/password-reset")
    fun resetPassword(@Body body: JsonObject): Call<Unit>
}
