/*
 * Declares one suspending call that pays an account once and yields either the payment item
 * response or an Error.
 */
package payment

import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface OneTimePaymentGateway {
    suspend fun makeOneTimePayment(
        accountId: String,
        paymentBody: OneTimePaymentRequest,
    ): Result<OneTimePaymentItemResponse, Error>
}
