/*
 * Builds DynamicContentUseCase over a repository, a remote data source, and an API created by
 * AppRetrofits pointed at an AppStubServer. The use case runs on Dispatchers.Unconfined, so the
 * flow's work stays on the runBlocking thread. Each test takes only the first emission. A Success
 * is unwrapped and mapped for the screens, and setting server.unavailable makes the same call emit
 * a Failure.
 */
package dynamiccontent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.dynamiccontent.DynamicContentRepository
import dynamic.content.DynamicContentApi
import dynamic.content.DynamicContentMapper
import environment.EnvironmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Failure
import result.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicContentUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * The environment is set inside apply, before retrofit() is called, so the API is built on
     * this server's base URL.
     */
    private val api = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) })
        .retrofit().create(DynamicContentApi::class.java)
    private val useCase = DynamicContentUseCase(
        DynamicContentRepository(dynamic.content.DynamicContentRemoteDataSource(api)), Dispatchers.Unconfined)

    @After
    fun tearDown() = server.stop()

    @Test
    fun thePaymentMessagesComeFromTheServerAndMapForTheScreens() = runBlocking {
        // The cast throws if the first emission is a Failure, which fails the test here.
        val content = (useCase.getDynamicContent().first() as Success).value
        assertFalse(content.payPal!!.enabled)
        // toParcelable turns the raw content into the form the screens use. Its dynamic text must
        // carry exactly one hyperlink.
        val afterPay = DynamicContentMapper().toParcelable(content.afterPay!!)
        assertTrue(afterPay.enabled)
        assertEquals("Learn more", afterPay.dynamicText.hyperlinks.single().label)
    }

    @Test
    fun aDownServerGivesAFailure() = runBlocking {
        // The flag is set before getDynamicContent is called, so the first emission already sees
        // the server as down.
        server.unavailable = true
        assertTrue(useCase.getDynamicContent().first() is Failure)
    }
}
