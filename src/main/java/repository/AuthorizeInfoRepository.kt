package repository

import apierrors.ExceptionMapper
import authcache.AuthCacheWrapper
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import result.ApiError
import result.Failure
import result.Result
import result.Success
import storage.SecurePreferences
import java.io.IOException

/**
 * Opens a sign-in flow on the authorize endpoint. The flow's session cookies ("PF", "PF.PERSISTENT")
 * the server sets are kept in [contextHelper], where clearing the session removes them.
 */
class AuthorizeInfoRepository(
    private val cacheProvider: AuthCacheWrapper,
    private val contextHelper: SecurePreferences,
) {
    fun getAuthorizeInfo(params: Map<String, String>): Result<PingResultInfo, ApiError> = try {
        val response = cacheProvider.authorize(params)
        response.headers().values("Set-Cookie").map { it.substringBefore(';') }.forEach { cookie ->
            val name = cookie.substringBefore('=')
            if (name == "PF" || name == "PF.PERSISTENT") contextHelper.putString(name, cookie.substringAfter('='))
        }
        response.body()?.let { Success(it) } ?: Failure(ApiError.HttpError(message = response.message(), code = response.code()))
    } catch (e: IOException) {
        ExceptionMapper.toResult(e, "authorize inner error")
    } catch (e: RuntimeException) {
        ExceptionMapper.toResult(e, "authorize inner error")
    }
}
