/*
 * Wraps each PaymentMethodsDataSource call in a cold flow, so nothing is requested until
 * collection, and every collection repeats the request.
 */
package payment

import app.payment.methods.PaymentMethodsRepository
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import paymentmethods.PaymentMethodsDataSource
import result.ApiError
import result.Result

class PaymentMethodsRepositoryImpl(
    private val dataSource: PaymentMethodsDataSource
) : PaymentMethodsRepository {
    /**
     * Each flow emits one Result, the list or an ApiError, then completes; with no flowOn, the
     * data source runs on the collector's dispatcher.
     */
    override fun getPaymentMethods(): Flow<Result<List<PaymentMethod>, ApiError>> = flow {
        emit(dataSource.getPaymentMethods())
    }

    override fun addPaymentMethod(paymentCard: PaymentCard): Flow<Result<List<PaymentMethod>, ApiError>> = flow {
        emit(dataSource.addPaymentMethod(paymentCard))
    }

    override fun deletePaymentMethod(paymentMethodId: String): Flow<Result<List<PaymentMethod>, ApiError>> = flow {
        emit(dataSource.deletePaymentMethod(paymentMethodId))
    }
}
