package billing

import app.checkout.network.BillingInfoService
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result
import result.map

/** Reads the saved payment methods and sets the one that pays the checkout. */
class BillingInfoRemoteDataSource(private val service: BillingInfoService) : RemoteDataSource() {

    fun getPaymentMethods(): Result<List<PaymentMethod>, ApiError> = makeCall(service.getPaymentMethods())

    fun selectPaymentMethod(paymentMethodId: String): Result<Unit, ApiError> =
        makeCall(service.selectPaymentMethod(mapOf("paymentMethodId" to paymentMethodId))).map { it.close() }
}
