/*
 * Builds cold flows that fetch a single-sign-on redirect URL for adding or managing an external
 * account and turn it into a UrlModel. Both public methods share one pipeline: check for a saved
 * access token, call the repository, map a Success through SsoUrlMapper and pass a Failure on
 * unchanged. Work runs on the injected dispatcher, IO by default, and conflate keeps only the
 * latest result for a slow collector.
 */
package wallet.payment.sso

import contract.BarclaysSessionContract
import result.Failure
import result.Result
import result.Success
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import wallet.sso.SsoUrlMapper

class ExternalAccountUseCase(
    private val paymentOptionsRepository: PaymentOptionsRepository,
    private val saveTokensRepository: BarclaysSessionContract,
    private val ssoResponseMapper: SsoUrlMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun addExternalAccount(accountId: String): Flow<Result<UrlModel, Error>> =
        buildSsoFlow(accountId, SsoActivityType.ADD_EXTERNAL_ACCOUNT)

    fun manageExternalAccount(accountId: String): Flow<Result<UrlModel, Error>> =
        buildSsoFlow(accountId, SsoActivityType.MANAGE_EXTERNAL_ACCOUNT)

    /**
     * catch sits before flowOn, so anything thrown by the token check, fetch or mapping becomes
     * Error.Unknown with code -1 instead of reaching the collector.
     */
    private fun buildSsoFlow(
        accountId: String,
        type: SsoActivityType
    ): Flow<Result<UrlModel, Error>> = flow {
        // Without an access token the repository is never called; the flow emits one Failure and
        // completes.
        if (saveTokensRepository.getAccessToken() == null) {
            emit(Failure(Error.Unknown("No access token saved")))
            return@flow
        }
        when (val response = paymentOptionsRepository.fetchSsoUrl(accountId, type)) {
            is Success -> emit(Success(ssoResponseMapper.toUrlModel(response.value, type)))
            is Failure -> emit(response)
        }
    }
        .catch { t ->
            emit(
                Failure(
                    Error.Unknown(t.message.toString(), -1, t)
                )
            )
        }
        .flowOn(dispatcher)
        .conflate()
}
