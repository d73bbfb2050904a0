/*
 * Sends the code exchange through the token API and turns every outcome into a Result. A 2xx
 * answer with a body is Success. Any other answer is a Failure built from its status and error
 * body. IO and other runtime exceptions go through toResult.
 */
package barclays.session

import com.valvirex.wallet.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException
import com.valvirex.wallet.barclays.framework.session.token.model.AuthTokenRequestBody
import network.toResult
import result.Failure
import result.Result
import result.Success
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Exchanges the sign-in redirect's auth code for tokens. A refused exchange becomes
 * [Error.Unknown] carrying the [BarclaysNetworkException] its status maps to.
 */
class RemoteTokenDataSource(private val api: BarclaysTokenApi) : TokenDataSource {
    override suspend fun fetchAccessToken(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result<BarclaysAccessToken, Error> =
        try {
            val response = api.exchangeCode(AuthTokenRequestBody(code, redirectUri, grantType, scope))
            val token = response.body()
            // A 2xx with no body counts as refused. For example, a 204 gives a null body and lands
            // in the else branch with code 204.
            if (response.isSuccessful && token != null) {
                Success(token)
            } else {
                // The error body is read once as text, since reading it consumes the stream.
                val body = response.errorBody()?.string()
                Failure(Error.Unknown(throwable = BarclaysNetworkException.fromResponse(response.code(), null, body)))
            }
        } catch (exception: IOException) {
            exception.toResult()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: RuntimeException) {
            exception.toResult()
        }
}
