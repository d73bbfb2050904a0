/*
 * Declares the Retrofit GET that fetches the app-config kill switch for a brand and app version,
 * sending the client's identity in headers.
 */
package killswitch

import com.valvirex.bronga.domain.killswitch.model.AMSKillSwitch
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The app-config status service, read for its kill switch. */
interface KillSwitchApi {
    @GET("ux/mobile/v1/status/app-config")
    suspend fun getKillSwitch(
        @Query("brand") brand: String,
        @Query("appVersion") appVersion: String?,
        @Header("X-Client-Application") client: String,
        @Header("X-Client-Id") clientId: String,
    ): Response<AMSKillSwitch>
}
