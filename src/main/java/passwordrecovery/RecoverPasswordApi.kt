/*
 * Retrofit POST that sends an email address to the password-recovery endpoint and expects no
 * response body.
 */
package passwordrecovery

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RecoverPasswordApi {
    /** Body: email. */
    @POST("ux/mobile/v1/user/password-recovery")
    fun sendRecoveryEmail(@Body body: JsonObject): Call<Unit>
}
