package authcache

import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The authorization server's authorize endpoint in flow mode: it opens a sign-in flow and answers with its id and status. */
interface AuthorizeFlowService {
    @GET("authorize")
    fun authorize(@QueryMap params: Map<String, String>): Call<PingResultInfo>
}

/** Opens sign-in flows on the authorize endpoint; the answer keeps the flow's cookies. */
class AuthCacheWrapper(private val service: AuthorizeFlowService) {
    fun authorize(params: Map<String, String>): Response<PingResultInfo> = service.authorize(params).execute()
}
