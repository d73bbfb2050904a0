package points

import app.wallet4.WalletApi
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result

/**
 * Turns a rewards code in: an expired cash code is given to the API, which converts it into points and
 * answers with the wallet (value center) as it then is, those points included.
 */
class PointsConversionUseCase(private val walletApi: WalletApi) : RemoteDataSource() {

    fun convertPoints(code: String): Flow<Result<WalletResponse, ApiError>> =
        flow { emit(makeCall(walletApi.convertExpiredCash(mapOf("promotionCode" to code)))) }.flowOn(Dispatchers.IO)
}
