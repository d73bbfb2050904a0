/*
 * Implements the payment-methods repository on top of the Retrofit service. Each method builds a
 * Call and hands it to makeCall or makeCallWithTransformation from RemoteDataSource, which return
 * an ApiResult. Adding converts the domain card into a request body through the mapper before the
 * call is built. Listing converts each response back into a domain PaymentMethod. The header and
 * country defaults come from the service interface.
 */
package app.paymentmethods

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentMethodResponse
import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentMethodsHeadlessMapper
import com.valvirex.bronga.framework.shared.RemoteDataSource
import payments.PaymentMethodsRepository
import result.ApiError
import result.ApiResult
import kotlin.Unit

class PaymentMethodsRepositoryImpl(private val paymentMethodsHeadlessService: PaymentMethodsHeadlessService,
                                                private val paymentMethodsHeadlessMapper: PaymentMethodsHeadlessMapper,
) : RemoteDataSource(), PaymentMethodsRepository {

    override fun deletePaymentMethod(externalCustomerId: String, vaultId: String): ApiResult<Unit, ApiError> {
        // The service takes vaultId first, which is the reverse of this method's parameter order,
        // so swapping them would send the wrong ids.
        return makeCall(paymentMethodsHeadlessService.deletePaymentMethod(vaultId, externalCustomerId))
    }

    override fun addPaymentMethod(externalCustomerId: String, paymentCard: PaymentCard): ApiResult<Unit, ApiError> {
        // Naming body lets appName keep its default between the positional customer id and the
        // body.
        return makeCall(paymentMethodsHeadlessService.addPaymentMethod(externalCustomerId,
            body = paymentMethodsHeadlessMapper.toRequestModel(paymentCard)))
    }

    override fun getPaymentMethods(externalCustomerId: String): ApiResult<List<PaymentMethod>, ApiError> {
        // The lambda is passed in to convert the decoded response list into domain objects.
        return makeCallWithTransformation(paymentMethodsHeadlessService.getPaymentMethods(externalCustomerId)) { mapToDomainModels(it) }
    }

    private fun mapToDomainModels(response: List<PaymentMethodResponse>): List<PaymentMethod> {
        // map keeps size and order, so two responses give two PaymentMethods and an empty list
        // gives an empty list.
        return response.map{ item -> paymentMethodsHeadlessMapper.toDomainModel(item) }
    }
}
