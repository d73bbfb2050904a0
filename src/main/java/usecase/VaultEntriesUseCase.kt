/*
 * The repository's vault-entry read is wrapped in a cold flow that emits its one result on the IO
 * dispatcher.
 */
package usecase

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.bronga.domain.home.buy.checkout.payment.VaultEntriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result

/** The shopper's saved payment cards (vault entries), read off the main thread. */
class VaultEntriesUseCase(private val repository: VaultEntriesRepository) {
    /**
     * The headers default to an empty map, and a null countryCode is passed through as is.
     */
    fun getVaultEntries(externalCustomerId: String, countryCode: String?, headers: Map<String, String> = emptyMap()): Flow<Result<List<CheckoutCard>, ApiError>> =
        flow { emit(repository.getVaultEntries(externalCustomerId, countryCode, headers)) }.flowOn(Dispatchers.IO)
}
