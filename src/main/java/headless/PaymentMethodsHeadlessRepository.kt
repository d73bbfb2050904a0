/*
 * Declares a customer's payment-method operations, keyed by the external customer id, as flows
 * that each give one Result of the data or an ApiError.
 */
package headless

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface PaymentMethodsHeadlessRepository {
    fun addPaymentMethod(externalCustomerId: String, paymentCard: PaymentCard): Flow<Result<Unit, ApiError>>

    fun deletePaymentMethod(externalCustomerId: String, vaultId: String): Flow<Result<Unit, ApiError>>

    fun getPaymentMethods(externalCustomerId: String): Flow<Result<List<PaymentMethod>, ApiError>>
}
