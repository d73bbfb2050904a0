package app.wallet4

import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.CacheControl

/**
 * The wallet (value center), and an expired cash code turned in for its points; the paths are relative, not full URLs.
 */
interface WalletApi {
    @CacheControl
    @GET("ux/mobile/v2/user/value-center")
    fun fetchValueCenter(): Call<WalletResponse>

    /** {promotionCode}: the member's expired cash of that code becomes points; answers with the wallet as it then is. */
    @POST("ux/mobile/v1/loyalty/expired-cash/conversions")
    fun convertExpiredCash(@Body code: Map<String, String>): Call<WalletResponse>
}
