package app.payment.methods

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/**
 * Each call returns a flow of Result that carries either a payment method list or an ApiError.
 */
interface PaymentMethodsRepository {

    fun getPaymentMethods(): Flow<Result<List<PaymentMethod>, ApiError>>

    fun addPaymentMethod(paymentCard: PaymentCard): Flow<Result<List<PaymentMethod>, ApiError>>

    fun deletePaymentMethod(paymentMethodId: String): Flow<Result<List<PaymentMethod>, ApiError>>
}
