/*
 * Adapts the Retrofit service to SubscriptionRepository by turning each HTTP call into a Result.
 * Each method runs its Call synchronously on the calling thread. A non-null body is wrapped in
 * Success, and a null body becomes Failure carrying Error.Unknown. IOException and
 * RuntimeException are handed to ErrorMapper, and whatever it returns becomes the method's result.
 */
package barclays.subscription

import result.Failure
import result.Result
import result.Success

import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error

import java.io.IOException

import repository.SubscriptionRepository

import mapper.ErrorMapper

class PaymentSubscriptionRepository(
    private val automaticPaymentService: AutomaticPaymentService
) : SubscriptionRepository {

    override fun getPaymentSubscriptions(accountId: String): Result<PaymentSubscriptionResponse, Error> {
        return try {
            // Retrofit's body() is null for non-2xx responses as well as for empty ones, so an
            // HTTP error status ends in this Failure branch rather than in ErrorMapper.
            automaticPaymentService.getPaymentSubscriptions(accountId =  accountId).execute().body()?.let {
                Success(it)
            } ?: Failure(Error.Unknown("Unable to get payment subscriptions"))
        } catch (exception: IOException) {
            // Connection and read failures thrown by execute() arrive here.
            ErrorMapper.map(exception)
        } catch (exception: RuntimeException) {
            ErrorMapper.map(exception)
        }
    }

    /**
     * Although this is suspend, execute() blocks whichever thread the coroutine runs on, because
     * no dispatcher switch is made here.
     */
    override suspend fun modifySubscription(
        accountId: String,
        subscriptionId: String,
        modifySubscriptionRequest: ModifySubscriptionRequest
    ): Result<ModifySubscriptionResponse, Error> {
        return try {
            // A null body yields Error.Unknown() with no message, unlike the list call.
            automaticPaymentService.modifySubscription(
                accountId, subscriptionId, modifySubscriptionRequest
            ).execute().body()?.let {
                Success(it)
            } ?: Failure(Error.Unknown())
        } catch (exception: IOException) {
            ErrorMapper.map(exception)
        } catch (exception: RuntimeException) {
            ErrorMapper.map(exception)
        }
    }

    /**
     * Follows the same flow as modifySubscription, including the message-less Error.Unknown() on a
     * null body.
     */
    override suspend fun createSubscription(
        accountId: String,
        createSubscriptionRequest: CreateSubscriptionRequest
    ): Result<CreateSubscriptionResponse, Error> {
        return try {
            automaticPaymentService.createSubscription(
                accountId, createSubscriptionRequest
            ).execute().body()?.let {
                Success(it)
            } ?: Failure(Error.Unknown())
        } catch (exception: IOException) {
            ErrorMapper.map(exception)
        } catch (exception: RuntimeException) {
            ErrorMapper.map(exception)
        }
    }
}
