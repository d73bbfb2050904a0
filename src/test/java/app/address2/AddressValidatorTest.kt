/*
 * Checks AddressValidator against a local HTTP server. A Retrofit service aimed at the server's
 * base URL is wrapped by the data source and the repository. The validator runs on
 * Dispatchers.Unconfined, so its flow's one result is collected directly inside runBlocking.
 */
package app.address2

import app.AppStubServer
import com.valvirex.bronga.data.home.profile.account.address.form.AddressValidationRepositoryImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationDataSourceImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AddressValidatorTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server, which tearDown
     * stops.
     */
    private val server = AppStubServer().start()
    private val validator = AddressValidator(
        AddressValidationRepositoryImpl(
            AddressValidationDataSourceImpl(
                Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(AddressValidationService::class.java)
            )
        ),
        dispatcher = Dispatchers.Unconfined
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun goodAddressMatchesAndIsVerified() = runBlocking {
        // single() fails the test if the flow emits no result or more than one.
        val result = validator.validateAddress("12 Elm St", "Springfield", "IL", "62701").single()

        // The cast throws, and so fails the test, when the result is a Failure.
        val value = (result as Success).value
        assertEquals("MATCH_FOUND", value.matchAccuracy)
        assertEquals("VERIFIED", value.normalizedAddress.verificationStatus)
        // takeRequest returns the request the server recorded, so this checks a header the client
        // sent, not one in the response.
        assertEquals("MOBILE_APP_ANDROID", server.takeRequest().getHeader("X-App-Name"))
    }

    @Test
    fun serverErrorIsAFailure() = runBlocking {
        // This is set before the call, so the first request already gets the error response.
        server.unavailable = true

        val result = validator.validateAddress("12 Elm St", "Springfield", "IL", "62701").single()

        assertEquals(503, (result as Failure).error.code)
    }
}
