/*
 * Reads the wallet offers through the Retrofit API. The request runs on the IO dispatcher, and
 * RemoteDataSource's makeCall turns its outcome into a Result of offers or ApiError.
 */
package offers

import app.wallet.offers.MultiTenderOffersDataSource
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result

class MultiTenderOffersDataSourceImpl(private val api: MultiTenderOffersApi) : RemoteDataSource(), MultiTenderOffersDataSource {
    override suspend fun fetchOffers(headers: Map<String, String>): Result<List<MultiTenderOffersModel>, ApiError> =
        withContext(Dispatchers.IO) { api.getOffers(headers).makeCall() }
}
