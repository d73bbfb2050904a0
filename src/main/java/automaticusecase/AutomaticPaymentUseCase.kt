/*
 * Wraps each subscription repository call in a cold flow that emits exactly one Result, run on the
 * injected dispatcher. That dispatcher is Dispatchers.IO unless another is given. Nothing runs
 * until a flow is collected, and each collection calls the repository again.
 */
package automaticusecase

import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.SubscriptionRepository
import result.Result

/** The card account's automatic payment: read it, set one up, change or cancel it; one result per flow. */
class AutomaticPaymentUseCase(
    private val repository: SubscriptionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Reads the account's payment subscriptions. The repository's Result is emitted as is, with no
     * mapping.
     */
    fun getAutomaticPaymentStatus(accountId: String): Flow<Result<PaymentSubscriptionResponse, Error>> =
        flow { emit(repository.getPaymentSubscriptions(accountId)) }.flowOn(dispatcher)

    /**
     * Sets up an automatic payment for the account from the request. The repository's answer is
     * emitted unchanged.
     */
    fun createSubscription(
        accountId: String,
        request: CreateSubscriptionRequest,
    ): Flow<Result<CreateSubscriptionResponse, Error>> =
        flow { emit(repository.createSubscription(accountId, request)) }.flowOn(dispatcher)

    /**
     * Changes the subscription named by subscriptionId under accountId with the given request. The
     * result is emitted as the repository returns it.
     */
    fun modifySubscription(
        accountId: String,
        subscriptionId: String,
        request: ModifySubscriptionRequest,
    ): Flow<Result<ModifySubscriptionResponse, Error>> =
        flow { emit(repository.modifySubscription(accountId, subscriptionId, request)) }.flowOn(dispatcher)
}
