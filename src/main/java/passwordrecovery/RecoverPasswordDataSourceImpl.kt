/*
 * Sends a recovery request: the email is trimmed of surrounding spaces, wrapped in a JSON body,
 * and makeCall turns the call into a Result.
 */
package passwordrecovery

import com.google.gson.JsonObject
import com.valvirex.bronga.framework.shared.RemoteDataSource
import recoverpassword.RecoverPasswordDataSource
import result.ApiError
import result.Result

class RecoverPasswordDataSourceImpl(private val api: RecoverPasswordApi) : RemoteDataSource(), RecoverPasswordDataSource {
    override fun sendRecoveryEmail(email: String): Result<Unit, ApiError> =
        api.sendRecoveryEmail(JsonObject().apply { addProperty("email", email.trim()) }).makeCall()
}
