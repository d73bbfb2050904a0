/*
 * Runs the fetch on the IO dispatcher and reorders a success, passing a failure through unchanged.
 */
package billinginfo

import billing.BillingInfoRemoteDataSource
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Failure
import result.Result
import result.Success

/** The shopper's saved payment methods, the default one first. */
class GetBillingInfoUseCase(private val dataSource: BillingInfoRemoteDataSource) {

    suspend operator fun invoke(): Result<List<PaymentMethod>, ApiError> = withContext(Dispatchers.IO) {
        // sortedByDescending on a Boolean puts true before false and is stable, so [A, B(default),
        // C] becomes [B, A, C].
        when (val methods = dataSource.getPaymentMethods()) {
            is Success -> Success(methods.value.sortedByDescending { it.paymentObject.defaultCard })
            is Failure -> methods
        }
    }
}
