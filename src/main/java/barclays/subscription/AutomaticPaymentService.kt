package barclays.subscription

import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse

import ft.d_2

import lt.a_2
import lt.f_2
import lt.n_2
import lt.o_2
import lt.s_2

/**
 * Each s_2 name repeats a placeholder in its path string, so renaming either side alone breaks the
 * match. PaymentSubscriptionRepository calls execute() on each returned d_2.
 */
interface AutomaticPaymentService {

    @f_2("v1/barclays/accounts/{accountId}/payments/subscriptions")
    fun getPaymentSubscriptions(
        @s_2("accountId") accountId: String
    ): d_2<PaymentSubscriptionResponse>

    @n_2("v1/barclays/accounts/{accountId}/payments/subscriptions/{subscriptionId}")
    fun modifySubscription(
        @s_2("accountId") accountId: String,
        @s_2("subscriptionId") subscriptionId: String,
        @a_2 modifySubscriptionRequest: ModifySubscriptionRequest
    ): d_2<ModifySubscriptionResponse>

    @o_2("v1/barclays/accounts/{accountId}/payments/subscriptions")
    fun createSubscription(
        @s_2("accountId") accountId: String,
        @a_2 createSubscriptionRequest: CreateSubscriptionRequest
    ): d_2<CreateSubscriptionResponse>

}
