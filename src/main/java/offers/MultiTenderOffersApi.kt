/*
 * Retrofit endpoint for the shopper's wallet offers: one GET whose headers all come from the
 * caller, returning the offer list.
 */
package offers

import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface MultiTenderOffersApi {
    @GET("ux/mobile/v2/user/value-center/offers")
    fun getOffers(@HeaderMap headers: Map<String, String>): Call<List<MultiTenderOffersModel>>
}
