/*
 * Retrofit interface. Its method returns an unexecuted Call for a GET of one promotion's
 * description, with the id filling the path segment.
 */
package promotions.description

import network.CacheControl
import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PromotionDescriptionApi {

    @GET("ux/mobile/v1/promotions/{id}")
    @CacheControl
    fun fetchPromotionDescription (@Path("id") promoId: String): Call<PromotionDescriptionResponse>
}
