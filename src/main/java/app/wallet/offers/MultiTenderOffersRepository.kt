/*
 * Adapts the suspending data source to the domain repository's Flow interface. The flow is cold,
 * so each collection calls fetchOffers once and emits that single Result, errors included.
 */
package app.wallet.offers

import result.Result
import result.ApiError

import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MultiTenderOffersRepository(
    private val multiTenderOffersDataSource: MultiTenderOffersDataSource,
) : com.valvirex.bronga.domain.home.profile.wallet.offers.MultiTenderOffersRepository {

    override fun fetchOffers(headers: HashMap<String, String>): Flow<Result<List<MultiTenderOffersModel>, ApiError>> = flow {
        emit(multiTenderOffersDataSource.fetchOffers(headers))
    }
}
