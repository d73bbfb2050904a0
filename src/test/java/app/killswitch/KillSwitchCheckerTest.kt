/*
 * Runs KillSwitchChecker end to end against AppStubServer. The real KillSwitchApi reaches the
 * local server through an environment pointed at its base URL. The repository sends the app
 * version inside a user-agent string, and the checker's first emission is inspected. The cases are
 * a version below the server's minimum, the current version, a suffixed version, an empty minimum
 * and a server that is down. Each test gets a fresh server from the field initialiser, stopped in
 * tearDown.
 */
package app.killswitch

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import environment.EnvironmentManager
import killswitch.KillSwitchApi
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
import usecase.KillSwitchUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KillSwitchCheckerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private val api = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) })
        .retrofit().create(KillSwitchApi::class.java)

    @After
    fun tearDown() = server.stop()

    /**
     * The version goes into both the user-agent and observeKillSwitch. Dispatchers.Unconfined
     * keeps the work on runBlocking's thread, and first() takes only the initial result. The
     * checker's last argument is the fallback message.
     */
    private fun check(version: String) = runBlocking {
        val repository = killswitch.KillSwitchRepository(api, "GP", "Bronga-GP/$version (Android Version 14 (Build 463))", "client")
        KillSwitchChecker(KillSwitchUseCase(repository), Dispatchers.Unconfined, "Try again later.").observeKillSwitch(version).first()
    }

    @Test
    fun aVersionBelowTheServersMinimumIsForcedToUpdateWithItsMessage() {
        val killSwitch = check("13.9.0")
        // forceUpdate is nullable and compared with == true, so null counts as not forced.
        assertTrue(killSwitch.forceUpdate == true)
        assertEquals("Shopping is paused for maintenance.", killSwitch.userMessage)
    }

    @Test
    fun theCurrentVersionIsNotForced() {
        assertFalse(check("14.3.0").forceUpdate == true)
    }

    @Test
    fun aVersionWithASuffixOrAnEmptyMinimumGivesAResult() {
        assertFalse(check("14.0.0-debug").forceUpdate == true)
        // Blanking minimumVersion in the server's catalog config affects only the later requests
        // of this test.
        server.catalog["config"].asJsonObject.addProperty("minimumVersion", "")
        assertFalse(check("14.3.0").forceUpdate == true)
    }

    @Test
    fun aDownServerReadsAsTheApiInactiveWithTheDefaultMessage() {
        // With the server unavailable the checker still emits a result. It marks the API inactive,
        // forces no update and uses the fallback message given to the checker.
        server.unavailable = true
        val killSwitch = check("14.3.0")
        assertTrue(killSwitch.apiInactive)
        assertFalse(killSwitch.forceUpdate == true)
        assertEquals("Try again later.", killSwitch.userMessage)
    }
}
