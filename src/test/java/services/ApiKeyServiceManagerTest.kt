/*
 * Checks that the shared ApiKeyService answers with the keys of the environment it was last
 * initialized with. Keys are stored per environment through EnvironmentConfigRepository. After
 * initialize, the authenticated state gets the primary key, guest gets the secondary key, and
 * recognized and anonymous both get the default. Initializing the same service again with another
 * environment switches the answers.
 */
package services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import auth2.AuthenticationState
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import environment.ContextConfigSource
import environment.EnvironmentConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import platform.AppContextHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiKeyServiceManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val production = AuthenticationEnvironment.Production("http://127.0.0.1:1/")
    private val stage = AuthenticationEnvironment.NonProduction("http://127.0.0.1:2/")

    /**
     * Each call builds a fresh repository over the same context-backed source, so keys written
     * here are the ones the service reads after initialize.
     */
    private fun keysOf(environment: AuthenticationEnvironment) =
        EnvironmentConfigRepository(environment, ContextConfigSource(AppContextHelper(context)))

    @Test
    fun eachStateGetsItsKeyOfTheSelectedEnvironment() {
        keysOf(production).setKeys(primary = "p-signed", secondary = "p-guest", default = "p-default")
        keysOf(stage).setKeys(primary = "s-signed", secondary = "s-guest", default = "s-default")
        // This single service instance is initialized twice below, first with production and then
        // with stage.
        val service = ApiKeyServiceManager.getOrCreateInstance().getApiKeyService()

        service.initialize(context, production)
        assertEquals("p-signed", service.getApiKey(AuthenticationState.AUTHENTICATED))
        assertEquals("p-guest", service.getApiKey(AuthenticationState.GUEST))
        assertEquals("p-default", service.getApiKey(AuthenticationState.RECOGNIZED))
        assertEquals("p-default", service.getApiKey(AuthenticationState.ANONYMOUS))

        // After switching, guest resolves to stage's secondary key, s-guest, rather than p-guest.
        service.initialize(context, stage)
        assertEquals("s-guest", service.getApiKey(AuthenticationState.GUEST))
    }
}
