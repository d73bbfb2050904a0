package personalization.api

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import retrofit2.Call
import retrofit2.http.GET

/** The signed-in shopper's personalization (name, tier, rewards, card, preferred division and category). */
interface PersonalizationApi {
    @GET("ux/mobile/v1/user/personalization")
    fun getPersonalization(): Call<PersonalizationResponse>
}
