package billinginfo

import billing.BillingInfoRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result

/** Pays the checkout with the saved payment method [invoke] is given. */
class SelectPaymentMethodUseCase(private val dataSource: BillingInfoRemoteDataSource) {

    suspend operator fun invoke(paymentMethodId: String): Result<Unit, ApiError> =
        withContext(Dispatchers.IO) { dataSource.selectPaymentMethod(paymentMethodId) }
}
