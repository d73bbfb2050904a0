/*
 * Creates a one-time payment and maps the HTTP outcome into a Result. Only two cases succeed in
 * matching: status 500 with a body but no data becomes ServerError carrying the body's meta, and
 * status 200 with data becomes Success through the mapper. Any other mix, for example 201 with
 * data or 500 with no body, becomes Error.Unknown. IOException and RuntimeException are both
 * converted by toResult.
 */
package payments.onetime

import result.Failure
import result.Result
import result.Success
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import payment.OneTimePaymentGateway
import payment.OneTimePaymentItemResponseMapper
import network.toResult
import java.io.IOException

class OneTimePaymentRepository(
    private val paymentsService: OneTimePaymentApi,
    private val oneTimePaymentItemResponseMapper: OneTimePaymentItemResponseMapper,
) : OneTimePaymentGateway {

    override suspend fun makeOneTimePayment(
        accountId: String,
        paymentBody: OneTimePaymentRequest,
    ): Result<OneTimePaymentItemResponse, Error> =
        try {
            // execute blocks the calling thread, and this function does not switch dispatcher, so
            // the caller's coroutine context decides which thread waits.
            val httpResponse = paymentsService.createPayment(accountId, paymentBody).execute()
            val response = httpResponse.body()
            val data = response?.data
            val code = httpResponse.code()
            when {
                response != null && data == null && code == HTTP_ERROR -> {//500
                    Failure(Error.ServerError(errorMessage = response.meta))
                }

                response != null && data != null && code == HTTP_SUCCESS -> {//200
                    Success(oneTimePaymentItemResponseMapper.map(data))
                }

                else -> {
                    Failure(Error.Unknown())
                }
            }
        } catch (exception: IOException) {
            exception.toResult()
        } catch (exception: RuntimeException) {
            exception.toResult()
        }

    companion object {
        private const val HTTP_ERROR: Int = 500
        private const val HTTP_SUCCESS: Int = 200
    }

}
