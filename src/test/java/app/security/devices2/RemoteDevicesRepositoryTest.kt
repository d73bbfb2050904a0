/*
 * Runs RemoteDevicesRepository against a locally started AppStubServer through a Retrofit service
 * with Gson conversion. The one test lists customer C-1's sessions, revokes them, finds the list
 * empty afterwards, and checks that revoking for C-404 fails.
 */
package app.security.devices2

import app.AppStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Signed-in devices are listed and revoked through the repository and the app's stand-in server. */
class RemoteDevicesRepositoryTest {
    private val server = AppStubServer().start()
    /**
     * Built from this server's own base URL, so every repository call in the test reaches this
     * server.
     */
    private val repository = RemoteDevicesRepository(
        Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AccountSecurityRemoteDevicesService::class.java)
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun revokingEndsEveryListedSession() {
        val before = (repository.getRemoteDevices("C-1") as Success).value.sessions
        assertEquals("WEB", before.single().type)

        assertEquals(1, (repository.revokeSessions("C-1") as Success).value!!.revokedSessions)
        assertEquals(emptyList<Any>(), (repository.getRemoteDevices("C-1") as Success).value.sessions)
        // The casts double as outcome checks: a Failure where Success is expected throws
        // ClassCastException and fails the test.
        assertEquals(404, (repository.revokeSessions("C-404") as Failure).error.code)
    }
}
