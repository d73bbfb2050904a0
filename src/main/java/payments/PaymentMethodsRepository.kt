/*
 * Declares calls that list, add and delete a customer's stored payment methods; each returns an
 * ApiResult holding either the outcome or an ApiError.
 */
package payments

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import result.ApiError
import result.ApiResult

/** The customer's vaulted cards, addressed by external customer id. */
interface PaymentMethodsRepository {
    /**
     * The card to remove is picked by its vault id.
     */
    fun deletePaymentMethod(externalCustomerId: String, vaultId: String): ApiResult<Unit, ApiError>

    fun addPaymentMethod(externalCustomerId: String, paymentCard: PaymentCard): ApiResult<Unit, ApiError>

    fun getPaymentMethods(externalCustomerId: String): ApiResult<List<PaymentMethod>, ApiError>
}
