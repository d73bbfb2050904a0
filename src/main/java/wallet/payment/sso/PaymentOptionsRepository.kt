/*
 * Suspending data source that returns Result values for an account's SSO URLs and payment options.
 */
package wallet.payment.sso

import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.wallet.barclays.domain.utils.error.Error
import result.Result

interface PaymentOptionsRepository {
    /**
     * ExternalAccountUseCase passes the same activity type here that it later gives to the URL
     * mapper.
     */
    suspend fun fetchSsoUrl(accountId: String, type: SsoActivityType): Result<SsoUrlResponse, Error>
    suspend fun fetchPaymentOptions(accountId: String): Result<PaymentOptionsResponse, Error>
}
