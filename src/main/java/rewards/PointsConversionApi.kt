/*
 * Declares the Retrofit GET that fetches the points-conversion tiers, sending the caller's headers
 * with it.
 */
package rewards

import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface PointsConversionApi {
    @GET("ux/mobile/v1/user/rewards/points-conversion")
    fun getPointsConversion(@HeaderMap headers: Map<String, String>): Call<List<PointsConversionItem>>
}
