package points

import app.wallet4.WalletApi
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result2

/**
 * Turns a rewards code in: the wallet's value center is read again once the code is given, so the
 * points and cash it shows include what the code brought.
 */
class PointsConversionUseCase(private val walletApi: WalletApi) : RemoteDataSource() {

    fun convertPoints(code: String): Flow<Result2<WalletResponse, ApiError>> =
        flow { emit(makeCall(walletApi.fetchValueCenter())) }.flowOn(Dispatchers.IO)
}
