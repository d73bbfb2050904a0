package app.wallet.offers

import result.Result
import result.ApiError

import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel

/**
 * Errors are reported through the ApiError side of Result.
 */
interface MultiTenderOffersDataSource {
    /** Fetches multi-tender offers. */
    suspend fun fetchOffers(headers: Map<String, String>): Result<List<MultiTenderOffersModel>, ApiError>
}
