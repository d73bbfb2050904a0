package app.wallet4

import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import retrofit2.Call
import retrofit2.http.GET
import network.CacheControl

/**
 * One call with no arguments; the path is relative, not a full URL.
 */
interface WalletApi {
    @CacheControl
    @GET("ux/mobile/v2/user/value-center")
    fun fetchValueCenter(): Call<WalletResponse>
}
