package otp

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends the one-time code (default backend). */
interface OtpResetPasswordService {
    /** Body: email. */
    @POST("ux/mobile/v1/user/password-reset/otp")
    fun sendCode(@Body body: JsonObject): Call<Unit>
}
