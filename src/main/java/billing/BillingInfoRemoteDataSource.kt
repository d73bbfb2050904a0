/*
 * Wraps the billing service calls with makeCall, so each answers a Result with ApiError; the
 * session headers are rebuilt on every call rather than captured once.
 */
package billing

import app.checkout.network.BillingInfoService
import app.core.AppDependencies
import cartusecase.SessionHeaders
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result
import result.map

/** Reads the saved payment methods and sets the one that pays the checkout, in the app's session. */
class BillingInfoRemoteDataSource(
    private val service: BillingInfoService,
    private val headers: () -> Map<String, String> = { SessionHeaders.from(AppDependencies.provideSessionServiceManager())() },
) : RemoteDataSource() {

    fun getPaymentMethods(): Result<List<PaymentMethod>, ApiError> = makeCall(service.getPaymentMethods(headers()))

    // The id goes in a one-entry map under paymentMethodId; a successful response is closed and
    // only Unit is returned.
    fun selectPaymentMethod(paymentMethodId: String): Result<Unit, ApiError> =
        makeCall(service.selectPaymentMethod(mapOf("paymentMethodId" to paymentMethodId), headers())).map { it.close() }
}
