/*
 * Sends the post-login request with auth, session and brand-market headers, and turns the Retrofit
 * call into a Result, mapping HTTP failures to ApiError through toError.
 */
package postlogin.data

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import network.toResultWithErrorHandler
import okhttp3.ResponseBody
import result.ApiError
import result.Result

class PostLoginRepositoryImpl(
    private val postLoginService: PostLoginService,
    private val brandMarket: String,
) {
    /**
     * The Authorization header joins the token type and the token with one space, e.g. "Bearer
     * abc".
     */
    fun postLogin(accessToken: String, tokenType: String, sessionId: String, mergeBag: Boolean): Result<PostLoginBag, ApiError> =
        postLoginService.postLogin(
            headers = mapOf("Authorization" to "$tokenType $accessToken", "sessionId" to sessionId, "X-BrandMarket" to brandMarket),
            mergeBag = mergeBag,
        ).toResultWithErrorHandler(::toError)

    private fun toError(code: Int, message: String, url: String, body: ResponseBody?): ApiError =
        ApiError.fromHttp(code, message, url, body?.string())
}
