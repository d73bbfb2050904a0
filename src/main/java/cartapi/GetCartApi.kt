package cartapi

import retrofit2.Call
import retrofit2.http.GET

/** Reads the session's bag. */
interface GetCartApi {
    @GET("ux/mobile/v1/bag")
    fun getCart(): Call<CartResponse>
}
