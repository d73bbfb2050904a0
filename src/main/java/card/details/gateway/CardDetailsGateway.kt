/*
 * Runs the two issuer calls on a background dispatcher and wraps each answer in a one-item Flow of
 * Success or Failure. Both public methods go through call, which executes the Retrofit call and
 * turns HTTP errors and exceptions into Error.Unknown. checkEligibility then narrows the body with
 * mapValue.
 */
package card.details.gateway

import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.wallet.barclays.data.card.provisioning.model.CardProvisioningResponse
import com.valvirex.wallet.barclays.data.card.provisioning.model.ProvisionType
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Failure
import result.Result
import result.Success
import retrofit2.Call

/** Asks the card issuer whether a card may go into the device wallet, and for the payload that adds it. */
class CardDetailsGateway(
    private val api: CardDetailsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Builds on the client's api with the default IO dispatcher.
     */
    constructor(wrapper: card.details.wrapper.CardDetailsWrapper) : this(wrapper.client.api)

    /**
     * The provision type is sent by its enum name.
     */
    fun checkEligibility(type: ProvisionType, walletProviderId: String, accountId: String, osVersion: String): Flow<Result<EligibilityStatus, Error>> =
        call { api.getEligibility(accountId, type.name, walletProviderId, osVersion) }.mapValue { EligibilityStatus(it.advice, it.eligibilityToken) }

    fun provisionCard(request: CardProvisioningRequest): Flow<Result<CardProvisioningResponse, Error>> =
        call { api.postProvisioning(request.data.accountId, request) }

    private fun <T : Any> call(request: () -> Call<T>): Flow<Result<T, Error>> = flow {
        val outcome: Result<T, Error> = try {
            val response = request().execute()
            val body = response.body()
            // Success needs both a 2xx status and a body; otherwise the HTTP message and code are
            // kept in the failure.
            if (response.isSuccessful && body != null) Success(body)
            else Failure(Error.Unknown(response.message(), response.code()))
        } catch (e: Exception) {
            // A thrown exception gives code -1 and passes the exception along with its message.
            Failure(Error.Unknown(e.message, -1, e))
        }
        emit(outcome)
    }.flowOn(dispatcher)

    private fun <T, R> Flow<Result<T, Error>>.mapValue(transform: (T) -> R): Flow<Result<R, Error>> = flow {
        // Failures pass through untouched; only a Success value is transformed.
        collect { emit(if (it is Success) Success(transform(it.value)) else it as Failure<Error>) }
    }
}
