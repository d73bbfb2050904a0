package buy

import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/** The card offer's savings estimate for the shopper's bag (the headers say whose bag). */
interface SavingsCalculatorApi {
    @GET("ux/mobile/v1/bag/card-promo")
    fun getCardPromo(@HeaderMap headers: Map<String, String>): Call<MyBagModel.CardPromo>
}
