/*
 * Builds PixleeProductUseCase on the real repository, remote source and mapper, with AppRetrofits
 * pointed at AppStubServer, and reads the album for style S1001. The same environment is given to
 * the Retrofit factory and to the repository.
 */
package app.pdp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.product.remote.PixleeService
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.PixleeDataMapper
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.data.PixleeProductRemoteSource
import product.data.PixleeProductRepositoryImpl
import result.Success

// The shopper photos of a style, from the stand-in's album endpoint: photos without an image are left out.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PixleeProductUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `a style's photos are loaded and those without an image are left out`() = runBlocking {
        val environment = EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }
        val service = AppRetrofits(environment).retrofit().create(PixleeService::class.java)
        val useCase = PixleeProductUseCase(PixleeProductRepositoryImpl(PixleeProductRemoteSource(service), PixleeDataMapper(), environment))

        // first() takes the initial emission, which must be a Success.
        val album = (useCase.getPixleeProduct("S1001").first() as Success).value

        // total stays at 3 while the mapped list holds two photos, so the count is not reduced
        // when entries are dropped.
        assertEquals(3, album.total)
        // px1 maps to a medium image and px3 to a thumbnail, so the mapped URL is not always the
        // same size; px2 is absent from the list.
        assertEquals(listOf("px1" to "/images/px1-medium.jpg", "px3" to "/images/px3-thumb.jpg"), album.data!!.map { it.id to it.imageUrl })
    }
}
