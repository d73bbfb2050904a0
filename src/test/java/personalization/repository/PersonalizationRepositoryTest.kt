/*
 * Tests PersonalizationRepository in two setups. The first is built as the app builds it, through
 * the module's initializer and factory on a Retrofit that carries a token. The second is put
 * together by hand over an in-memory Room database and a client with no token. The first test
 * counts server requests to tell network fetches from cache reads. The second checks the empty
 * record that comes back when the fetch fails and nothing is stored.
 */
package personalization.repository

import app.bearerRetrofit
import app.shopperToken
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import personalization.PersonalizationMapper
import personalization.api.PersonalizationApi
import personalization.datasource.LocalPersonalizationDataSource
import personalization.datasource.RemotePersonalizationDataSource
import personalization.datastore.PreferencesDataStore
import personalization.di.PersonalizationModule
import personalization.di.PersonalizationRepositoryFactory

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PersonalizationRepositoryTest {
    private val server = AppStubServer().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.stop()

    @Test
    fun signedInShopperIsFetchedOnceThenReadFromTheCacheUntilARefreshIsForced() = runBlocking {
        val token = server.shopperToken()
        // Set up as the app does (initializer, then the factory), on a client that carries the token.
        val setup = object : PersonalizationModule, PersonalizationRepositoryFactory {}
        setup.createInitializer().init(server.bearerRetrofit(token), context = context)
        val repository = setup.createRepository()
        // Taken after setup, so only the repository's own requests are counted.
        val before = server.requestCount()

        val info = repository.getPersonalizationInformation()

        assertEquals(before + 1, server.requestCount())
        assertEquals("Sam", info.customer.firstName)
        assertEquals(PersonalizationInfo.Tier.Enthusiast, info.customer.attributes.tier)
        // Only the ACTIVE reward counts toward the total.
        assertEquals(10.0, info.customer.attributes.totalRewards, 0.0)
        assertTrue(info.isCardHolder())
        assertFalse(info.isEmployee())
        assertEquals("ACTIVE", info.cardStatus)

        // Within the cache expiry the stored row answers, without a request.
        assertEquals(info, repository.getPersonalizationInformation())
        assertEquals(before + 1, server.requestCount())

        // Passing true forces a fetch even within the cache expiry, which the request count shows.
        repository.getPersonalizationInformation(true)
        assertEquals(before + 2, server.requestCount())
    }

    @Test
    fun failedFetchWithNothingStoredGivesTheEmptyRecord() = runBlocking {
        // An in-memory database starts empty, so no stored row can answer when the fetch fails.
        val db = Room.inMemoryDatabaseBuilder(context, PersonalizationDatabase::class.java).build()
        val repository = PersonalizationRepository(
            LocalPersonalizationDataSource(db, 300_000L, PreferencesDataStore.create(context)),
            RemotePersonalizationDataSource(server.bearerRetrofit(null).create(PersonalizationApi::class.java)),
            PersonalizationMapper(),
        )

        // No token: the stand-in answers 401 and nothing is stored.
        val info = repository.getPersonalizationInformation()

        assertEquals("", info.customer.firstName)
        assertEquals(PersonalizationInfo.Tier.Unknown(""), info.customer.attributes.tier)
        assertFalse(info.isCardHolder())
        db.close()
    }
}
