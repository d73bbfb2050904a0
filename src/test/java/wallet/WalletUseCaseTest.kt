/*
 * Runs WalletUseCase with a Retrofit WalletApi on AppStubServer and the wallet DAO of an in-memory
 * Room database. It checks fetching, storing, the freshness cache, the unsigned case and two pulls
 * at once. The clock reads the mutable now field and maxAgeMillis is one minute, so a test ages
 * the stored wallet by moving now. The token comes from shopperToken, or is null for a client that
 * is not signed in.
 */
package wallet

import app.bearerRetrofit
import app.shopperToken
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.wallet4.WalletApi
import com.valvirex.bronga.domain.home.shared.wallet.model.FamilyOfBrands
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.room.BrongaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.Failure
import result.Success
import wallet.data.WalletDao
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class WalletUseCaseTest {
    private val server = AppStubServer().start()
    /**
     * allowMainThreadQueries lets the DAO be called from the test thread that runBlocking runs on.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BrongaDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Test-controlled time in milliseconds, read by the use case's clock; only the freshness test
     * moves it.
     */
    private var now = 1_000_000L

    @After
    fun close() {
        db.close()
        server.stop()
    }

    private fun useCase(token: String?): WalletUseCase {
        val api = server.bearerRetrofit(token).create(WalletApi::class.java)
        return WalletUseCase(api, db.walletDao(), dispatcher = Dispatchers.Unconfined, maxAgeMillis = 60_000L, clock = { now })
    }

    @Test
    fun signedInCustomerGetsPointsTierOffersAndCardsAndTheWalletIsStored() = runBlocking {
        val wallet = (useCase(server.shopperToken()).fetchWallet() as Success<Wallet>).value

        assertEquals("Sam", wallet.user.firstName)
        assertTrue(wallet.hasCards)
        assertEquals(1250, wallet.mtl.points.activePoints)
        // pointsIncrementalValue of the response is the points' incrementalValue.
        assertEquals(1000, wallet.mtl.points.incrementalValue)
        assertEquals("ENTHUSIAST", wallet.mtl.tierStatus?.tier)
        assertEquals("ENTHUSIAST", wallet.mtl.tierTracker?.currentTier)
        assertEquals(listOf("SAVE10", "BIG25", "GAPCASH20", "GAPCASH10", "GAPCASHOLD"), wallet.offers.map { it.promotionCode })
        // Brand names are matched whatever their case; an unknown one is dropped.
        assertEquals(listOf(FamilyOfBrands.GP, FamilyOfBrands.ON), wallet.mtl.familyOfBrandsBonus)
        // The stored row matches the fetched wallet, so fetchWallet also saves what it gets.
        assertEquals(1250, db.walletDao().getWallet()!!.mtl.points.activePoints)
    }

    @Test
    fun getWalletAnswersFromTheStoredRowWhileFreshThenPullsAgain() = runBlocking {
        val useCase = useCase(server.shopperToken())
        useCase.refreshWallet()
        // Pins the clock to the stored pull time, so the row is exactly zero milliseconds old.
        now = db.walletDao().getWallet()!!.lastPullDate
        val calls = server.requestCount()

        assertEquals(1550, useCase.getWallet()!!.mtl.points.totalPoints)
        // No new request: a stored row younger than maxAgeMillis answers getWallet.
        assertEquals(calls, server.requestCount())

        // The row is now 60000 ms old, equal to maxAgeMillis, and already counts as stale, so
        // getWallet makes exactly one request.
        now += 60_000L
        assertEquals(1550, useCase.getWallet()!!.mtl.points.totalPoints)
        assertEquals(calls + 1, server.requestCount())
    }

    @Test
    fun withoutSignInTheWalletFailsUnauthorizedAndNothingIsStored() = runBlocking {
        val useCase = useCase(null)
        val error = (useCase.fetchWallet() as Failure<ApiError>).error

        assertEquals(401, error.code)
        // After the failed fetch, getWallet yields null and the table holds no row.
        assertNull(useCase.getWallet())
        assertNull(db.walletDao().getWallet())
    }

    @Test
    fun twoPullsAtOnceBothStoreTheWallet() = runBlocking {
        val dao = db.walletDao()
        // Each pull waits (up to a second) after clearing the row for the other to clear it too, as screens opened together may.
        val cleared = CyclicBarrier(2)
        // Passes every DAO call to the real DAO except deleteAll, which then waits at the barrier;
        // runCatching swallows the timeout or broken barrier if the other pull never arrives.
        val clearing = object : WalletDao by dao {
            override fun deleteAll() {
                dao.deleteAll()
                runCatching { cleared.await(1, TimeUnit.SECONDS) }
            }
        }
        // No dispatcher or clock is passed here, so the constructor's defaults apply.
        val useCase = WalletUseCase(server.bearerRetrofit(server.shopperToken()).create(WalletApi::class.java), clearing)

        // Both pulls run on IO threads so that they overlap, and each must still return and store
        // the full wallet.
        val pulls = List(2) { async(Dispatchers.IO) { useCase.fetchWallet() } }.awaitAll()

        pulls.forEach { assertEquals("Sam", (it as Success<Wallet>).value.user.firstName) }
        assertEquals(1250, dao.getWallet()!!.mtl.points.activePoints)
    }
}
