/*
 * Checks that AmsKeyValueLocalContentUseCase stores a feed's key-value pairs on the device and
 * that a later store replaces them. The featured feed comes from AppStubServer through the
 * Retrofit, repository and use case chain. Its pairs are written through one use case and read
 * back through a second use case over the same in-memory Room database. That second use case then
 * overwrites them with a single pair.
 */
package amscontent

import ams.AmsEntityMapper
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.ams.AmsRepository
import app.ams.AmsService
import cache.LocalCache
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.framework.room.BrongaDatabase
import environment.EnvironmentManager
import featured.FeaturedRepositoryImpl
import featured.FeaturedUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import query.params.QueryParamParser
import repository.DatabaseRepository
import result.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmsKeyValueLocalContentUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * The environment is pointed at the stub's base URL before AppRetrofits builds its Retrofit,
     * so the AMS service calls the stub.
     */
    private val ams = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) })
        .retrofit().create(AmsService::class.java)
    private val featured = FeaturedUseCase(FeaturedRepositoryImpl(AmsRepository(ams, "android", "gp", QueryParamParser())))
    /**
     * allowMainThreadQueries lets runBlocking read and write Room on the test thread; the
     * in-memory data lasts until tearDown closes the database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, BrongaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Each call builds a new use case, cache and repository, all over the one db.
     */
    private fun useCase() = AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(db, AmsEntityMapper())))

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    @Test
    fun theFeedsKeyValuesAreKeptOnTheDeviceAndReplacedByTheNextFeed() = runBlocking {
        // The Success cast and !! fail the test at once if the feed call fails or carries no
        // key-value pairs.
        val pairs = (featured.getFeaturedModel("", "v3").first() as Success).value.keyValuePairs!!
        useCase().createLocalContent(pairs)

        // A second use case over the same database reads what the first one kept.
        val reader = useCase()
        assertEquals("35", reader.getValue(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD))
        assertEquals("jeans, hoodies, dresses", reader.getContent(AmsSupportedKeys.SCROLL_SEARCH_TERMS)?.getValue(AmsSupportedKeys.SCROLL_SEARCH_TERMS))
        // A supported key that the feed did not carry reads as null.
        assertNull(reader.getValue(AmsSupportedKeys.SIZE_INCLUSIVITY_EBB_KEY))

        // Storing a map with only BAG_MERGED_MESSAGE drops the loyalty threshold stored before, so
        // createLocalContent replaces the whole set rather than merging into it.
        reader.createLocalContent(mapOf(AmsSupportedKeys.BAG_MERGED_MESSAGE.key to "Merged"))
        assertNull(reader.getValue(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD))
        // observe gives the stored content as a flow; first() takes its current value.
        assertEquals("Merged", reader.observe(AmsSupportedKeys.BAG_MERGED_MESSAGE).first()?.getValue(AmsSupportedKeys.BAG_MERGED_MESSAGE))
    }
}
