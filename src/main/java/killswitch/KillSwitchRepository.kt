package killswitch

import com.valvirex.bronga.domain.killswitch.model.AMSKillSwitch
import result.ApiError
import result.Failure
import result.Result
import result.Success

/**
 * Reads the kill switch for this brand; [client] is "appName/appVersion (Android Version x (Build y))",
 * whose app version is also sent as the version the service compares against its minimum.
 */
class KillSwitchRepository(
    private val api: KillSwitchApi,
    private val brandCode: String,
    private val client: String,
    private val clientId: String,
) {
    suspend fun getKillSwitch(): Result<AMSKillSwitch, ApiError> = try {
        val version = client.substringAfter('/', "").substringBefore(' ').ifEmpty { null }
        val response = api.getKillSwitch(brandCode, version, client, clientId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Success(body)
        } else {
            Failure(ApiError.fromHttp(response.code(), response.message(), response.raw().request.url.toString()))
        }
    } catch (e: java.io.IOException) {
        Failure(ApiError.fromThrowable(e))
    }
}
