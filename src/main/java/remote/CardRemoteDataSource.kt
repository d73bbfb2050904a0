package remote

import app.common.ApiBaseUrlProvider
import cardsource.CardApplicationDataSource
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrl
import result.Failure
import result.Result
import result.Success

/**
 * Asks the loyalty service for the signed data a card application opens with. The call goes to the
 * network client's host, under the environment's API path.
 */
class CardRemoteDataSource(
    private val api: CardApplicationApi,
    private val apiBaseUrlProvider: ApiBaseUrlProvider,
) : CardApplicationDataSource {

    override suspend fun getPreApplyData(sourceType: String, siteCode: String): Result<PreApplyDataResponse, Error> =
        try {
            val response = api.getPreApplyData(apiPath() + PRE_APPLY_PATH, sourceType, siteCode)
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body)
            else Failure(Error.Unknown("Pre-apply data not available", response.code()))
        } catch (exception: IOException) {
            Failure(Error.Unknown(exception.message, throwable = exception))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: RuntimeException) {
            Failure(Error.Unknown(exception.message, throwable = exception))
        }

    /** The environment's path ("ux/mobile/"), relative so that the client's host is kept. */
    private fun apiPath(): String = apiBaseUrlProvider.getBaseUrl().toHttpUrl().encodedPath.trimStart('/')

    private companion object {
        const val PRE_APPLY_PATH = "v1/loyalty/card-applications/pre-apply-data"
    }
}
