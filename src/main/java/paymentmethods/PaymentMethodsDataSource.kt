package paymentmethods

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import result.ApiError
import result.Result

/** The signed-in customer's payment methods; every change answers with the whole list. */
interface PaymentMethodsDataSource {
    fun getPaymentMethods(): Result<List<PaymentMethod>, ApiError>

    fun deletePaymentMethod(paymentMethodId: String): Result<List<PaymentMethod>, ApiError>

    fun addPaymentMethod(paymentCard: PaymentCard): Result<List<PaymentMethod>, ApiError>
}
