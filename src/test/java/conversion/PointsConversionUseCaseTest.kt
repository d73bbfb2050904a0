package conversion

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Success

// The bag's rewards conversion choices, as HomeUseCaseProvider builds the use case, against the
// stand-in's conversion tiers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointsConversionUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun choicesStopAtThePointsTheShopperHasAndAtTheOrderAmount() = runBlocking {
        val useCase = HomeUseCaseProvider.pointsConversionUseCase

        val byPoints = useCase.convert(availablePoints = 25000, maxAmount = 100.0).first()
        val byAmount = useCase.convert(availablePoints = 100000, maxAmount = 12.5).first()

        assertEquals(listOf(5000, 10000, 20000), (byPoints as Success).value.map { it.points })
        assertEquals(listOf(5.0, 10.0), (byAmount as Success).value.map { it.amount })
    }
}
