/*
 * Adapts PaymentMethodsRepository to the flow-returning interface: each method builds a cold flow
 * that, when collected, calls the matching data-source method and emits its one Result.
 */
package headless

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import payments.PaymentMethodsRepository
import result.ApiError
import result.Result

class PaymentMethodsHeadlessRepositoryImpl(
    private val dataSource: PaymentMethodsRepository
) : PaymentMethodsHeadlessRepository {
    override fun addPaymentMethod(externalCustomerId: String, paymentCard: PaymentCard): Flow<Result<Unit, ApiError>> = flow {
        // Each collection calls the data source again, so collecting this flow twice sends the
        // card twice.
        emit(dataSource.addPaymentMethod(externalCustomerId, paymentCard))
    }

    override fun deletePaymentMethod(externalCustomerId: String, vaultId: String): Flow<Result<Unit, ApiError>> = flow {
        emit(dataSource.deletePaymentMethod(externalCustomerId, vaultId))
    }

    override fun getPaymentMethods(externalCustomerId: String): Flow<Result<List<PaymentMethod>, ApiError>> = flow {
        emit(dataSource.getPaymentMethods(externalCustomerId))
    }
}
