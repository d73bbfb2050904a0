/*
 * Network data source for the user's payment methods, built on RemoteDataSource.
 */
package app.payments

import result.ApiError
import result.Result
import paymentmethods.PaymentMethodsDataSource
import app.payment3.PaymentCardMapper
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.framework.shared.RemoteDataSource

/**
 * Adapts the HTTP service to PaymentMethodsDataSource, turning each Call into a Result through
 * makeCall.
 */
class PaymentMethodsDataSourceImpl(
    private val paymentMethodsService: PaymentMethodsService,
    private val mapper: PaymentCardMapper
) : RemoteDataSource(), PaymentMethodsDataSource {

    /**
     * Every endpoint here returns the full list of payment methods, so after a delete or add,
     * callers get the updated list back instead of a single item.
     */
    override fun getPaymentMethods(): Result<List<PaymentMethod>, ApiError> =
        makeCall(paymentMethodsService.getPaymentMethods())

    override fun deletePaymentMethod(paymentMethodId: String): Result<List<PaymentMethod>, ApiError> =
        makeCall(paymentMethodsService.deletePaymentMethod(paymentMethodId))

    /**
     * The domain PaymentCard is converted to the request body by the mapper before the call is
     * built.
     */
    override fun addPaymentMethod(paymentCard: PaymentCard): Result<List<PaymentMethod>, ApiError> =
        makeCall(paymentMethodsService.addPaymentMethod(mapper.map(paymentCard)))
}
