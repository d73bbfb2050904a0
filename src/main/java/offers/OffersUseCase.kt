/*
 * Turns the repository's offer results into a plain list for the UI, sending the session headers
 * with each read.
 */
package offers

import com.valvirex.bronga.domain.home.profile.wallet.offers.MultiTenderOffersRepository
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.Success

/** The shopper's wallet offers; a failed read gives no offers. */
class OffersUseCase(
    private val repository: MultiTenderOffersRepository,
    private val sessionHeaders: () -> Map<String, String>,
) {
    /**
     * The headers are read from the provider on each call and copied into a new HashMap. Any
     * result that is not a Success becomes an empty list.
     */
    fun getOffers(): Flow<List<MultiTenderOffersModel>> =
        repository.fetchOffers(HashMap(sessionHeaders())).map { (it as? Success)?.value.orEmpty() }
}
