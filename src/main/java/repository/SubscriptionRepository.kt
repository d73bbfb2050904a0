/*
 * Lists, changes and creates the automatic payment subscriptions of a card account, each call
 * returning a Result with the response or an Error.
 */
package repository

import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface SubscriptionRepository {
    /**
     * Not suspend, unlike the two writes: the Result is returned straight to the calling thread.
     */
    fun getPaymentSubscriptions(accountId: String): Result<PaymentSubscriptionResponse, Error>

    /**
     * Changes one subscription, named by subscriptionId, within the account.
     */
    suspend fun modifySubscription(
        accountId: String,
        subscriptionId: String,
        modifySubscriptionRequest: ModifySubscriptionRequest
    ): Result<ModifySubscriptionResponse, Error>

    suspend fun createSubscription(
        accountId: String,
        createSubscriptionRequest: CreateSubscriptionRequest
    ): Result<CreateSubscriptionResponse, Error>
}
