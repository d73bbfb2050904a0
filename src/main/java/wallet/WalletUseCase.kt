package wallet

import app.wallet4.WalletApi
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Failure
import result.Result
import result.Success
import wallet.data.WalletDao

/**
 * The signed-in customer's wallet (value center). [fetchWallet] pulls it from the API and keeps it
 * as the single stored row; [getWallet] answers from that row while it is younger than [maxAgeMillis],
 * else pulls again; [refreshWallet] pulls and stores, dropping the result.
 */
class WalletUseCase(
    private val api: WalletApi,
    private val dao: WalletDao,
    private val mapper: WalletMapper = WalletMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val maxAgeMillis: Long = DEFAULT_MAX_AGE_MILLIS,
    private val clock: () -> Long = System::currentTimeMillis,
) : RemoteDataSource() {

    /**
     * Success with the wallet as stored, Failure with the call's error (the stored row is then left
     * as it was), or null when the API answered without a body.
     */
    suspend fun fetchWallet(): Result<Wallet, ApiError>? = withContext(dispatcher) {
        when (val result = makeCall(api.fetchValueCenter())) {
            is Success -> result.value?.let { response ->
                val entity = mapper.toWalletEntity(response)
                // Screens pull at once (home, wallet, rewards): one pull clears and stores before the next clears.
                synchronized(dao) {
                    dao.deleteAll()
                    dao.insert(entity)
                }
                Success(mapper.toWallet(entity))
            }
            is Failure -> result
        }
    }

    /** The stored wallet while fresh; else a new pull; null when neither gives one. */
    suspend fun getWallet(): Wallet? {
        val stored = withContext(dispatcher) { dao.getWallet() }
        if (stored != null && clock() - stored.lastPullDate < maxAgeMillis) return mapper.toWallet(stored)
        return when (val result = fetchWallet()) {
            is Success -> result.value
            else -> stored?.let(mapper::toWallet)
        }
    }

    suspend fun refreshWallet() {
        fetchWallet()
    }

    /** Forgets the stored wallet (sign-out). */
    suspend fun clearWallet() = withContext(dispatcher) { dao.deleteAll() }

    companion object {
        const val DEFAULT_MAX_AGE_MILLIS: Long = 5 * 60 * 1000L
    }
}
