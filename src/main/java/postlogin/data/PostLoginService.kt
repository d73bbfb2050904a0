package postlogin.data

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** Runs the server's post-login step for a new token; answers with the shopper's bag. */
interface PostLoginService {
    @POST("postlogin")
    fun postLogin(
        @HeaderMap headers: Map<String, String>,
        @Query("mergeBag") mergeBag: Boolean,
    ): Call<PostLoginBag>
}
