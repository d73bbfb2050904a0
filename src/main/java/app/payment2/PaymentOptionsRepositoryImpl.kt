/*
 * Implements the payment options repository over the Retrofit API, turning each call into a
 * Result: a non-null body becomes Success, a missing body becomes an Unknown failure with a
 * message, and IO or runtime exceptions become an Unknown failure carrying the throwable.
 */
package app.payment2

import result.Failure
import result.Result
import result.Success
import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoBody
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoIdentifier
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import wallet.payment.sso.PaymentOptionsRepository
import java.io.IOException

class PaymentOptionsRepositoryImpl(private val paymentOptionsService: PaymentOptionsApi) : PaymentOptionsRepository {

    // Wraps a thrown exception as an unknown-error failure.
    private fun toErrorResult(throwable: Throwable): Failure<Error.Unknown> {
        return Failure(
            Error.Unknown(
                throwable = throwable,
            )
        )
    }

    override suspend fun fetchSsoUrl(
        accountId: String,
        type: SsoActivityType
    ): Result<SsoUrlResponse, Error> {
        // Only accountId and type vary; the identifier type, redirect URLs, app id and client are
        // the same for every request.
        val ssoBody = SsoBody(
            identifier = SsoIdentifier(
                id = accountId,
                type = "ACCOUNT_ID"
            ),
            errorUrl = "https://localhost:8080/sso/error",
            resumeUrl = "https://localhost:8080/sso/resume",
            appId = "ACME",
            client = "ANDROID",
            activityType = type
        )
        // The endpoint takes the body nested under a single "data" key.
        val data = hashMapOf("data" to ssoBody)
        val call = paymentOptionsService.postSso(data)

        return try {
            // execute() runs synchronously on the calling coroutine's thread; body() is null when
            // the server answers with a non-2xx status, which the branch below turns into a
            // failure.
            val ssoUrlResponse = call
                .execute()
                .body()

            return if (ssoUrlResponse != null) {
                Success(ssoUrlResponse)
            } else {
                Failure(Error.Unknown(message = "Unable to get SSO URL"))
            }
        } catch (exception: IOException) {
            toErrorResult(exception)
        } catch (exception: RuntimeException) {
            toErrorResult(exception)
        }
    }

    override suspend fun fetchPaymentOptions(accountId: String): Result<PaymentOptionsResponse, Error> {
        // Same flow as fetchSsoUrl, with accountId filling the path segment.
        val call = paymentOptionsService.getPaymentOptions(accountId)

        return try {
            val paymentOptionsResponse = call
                .execute()
                .body()

            return if (paymentOptionsResponse != null) {
                Success(paymentOptionsResponse)
            } else {
                Failure(Error.Unknown(message = "Unable to get Payment Options"))
            }
        } catch (exception: IOException) {
            toErrorResult(exception)
        } catch (exception: RuntimeException) {
            toErrorResult(exception)
        }
    }
}
