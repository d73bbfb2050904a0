package personalization.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.openSignInFlow
import auth.flow.api.FlowService
import auth.flow.api.PingFlowRepository
import auth.unauthtoken.UnauthTokenInformationMapper
import auth.unauthtoken.UnauthTokenRepositoryImpl
import auth.unauthtoken.UnauthTokenService
import auth2.JwtIdTokenParser
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PersonalizationRepositoryTest {
    private val server = AppStubServer().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.stop()

    private fun signIn(): String = runBlocking {
        val retrofit = retrofit(null)
        val flow = (PingFlowRepository(retrofit.create(FlowService::class.java))
            .login("shopper@example.com", "Passw0rd!", server.openSignInFlow(), "tmx-1", emptyMap()) as Success).value
        val tokens = UnauthTokenRepositoryImpl(JwtIdTokenParser(), retrofit.create(UnauthTokenService::class.java), UnauthTokenInformationMapper())
        (tokens.exchangeCode(flow.authorizeResponse.code, "verifier", "app://cb", "client", "5.2") as Success).value.accessToken
    }

    private fun retrofit(token: String?): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @Test
    fun signedInShopperIsFetchedOnceThenReadFromTheCacheUntilARefreshIsForced() = runBlocking {
        val token = signIn()
        // Set up as the app does (initializer, then the factory), on a client that carries the token.
        val setup = object : PersonalizationModule, PersonalizationRepositoryFactory {}
        setup.createInitializer().init(retrofit(token), context = context)
        val repository = setup.createRepository()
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

        repository.getPersonalizationInformation(true)
        assertEquals(before + 2, server.requestCount())
    }

    @Test
    fun failedFetchWithNothingStoredGivesTheEmptyRecord() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, PersonalizationDatabase::class.java).build()
        val repository = PersonalizationRepository(
            LocalPersonalizationDataSource(db, 300_000L, PreferencesDataStore.create(context)),
            RemotePersonalizationDataSource(retrofit(null).create(PersonalizationApi::class.java)),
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
