package app.address2

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.profile.account.address.form.AddressValidationRepositoryImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationDataSourceImpl
import com.valvirex.bronga.framework.home.profile.account.address.form.AddressValidationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AddressValidatorTest {

    /** A small verifier: a 5-digit zip and a 2-letter state pass; a lower-case state is suggested in capitals. */
    private class Verifier : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            if (request.path != "/address_verifications/v1/" || request.method != "POST") return MockResponse().setResponseCode(404)
            val address = Gson().fromJson(request.body.readUtf8(), JsonObject::class.java).getAsJsonObject("address")
            val invalid = JsonArray()
            if (!Regex("\\d{5}").matches(address["postalCode"].asString)) invalid.add("postalCode")
            val state = address["stateProvinceCode"].asString
            if (!Regex("[A-Za-z]{2}").matches(state)) invalid.add("stateProvinceCode")
            val answer = JsonObject()
            answer.add("normalizedAddress", address)
            answer.add("invalidFields", invalid)
            if (invalid.size() == 0 && state != state.uppercase()) {
                val suggestion = address.deepCopy().apply { addProperty("stateProvinceCode", state.uppercase()) }
                answer.add("suggestedAddresses", JsonArray().apply { add(suggestion) })
            }
            return MockResponse().setBody(answer.toString())
        }
    }

    private val server = MockWebServer().apply { dispatcher = Verifier(); start() }
    private val validator = AddressValidator(
        AddressValidationRepositoryImpl(
            AddressValidationDataSourceImpl(
                Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(AddressValidationService::class.java)
            )
        ),
        dispatcher = Dispatchers.Unconfined
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun goodAddressMatchesAndIsVerified() = runBlocking {
        val result = validator.validateAddress("12 Elm St", "Springfield", "IL", "62701").single()

        val value = (result as Success).value
        assertEquals("MATCH_FOUND", value.matchAccuracy)
        assertEquals("VERIFIED", value.normalizedAddress.verificationStatus)
        assertEquals("MOBILE_APP_ANDROID", server.takeRequest().getHeader("X-App-Name"))
    }

    @Test
    fun lowerCaseStateComesBackAsASuggestion() = runBlocking {
        val value = (validator.validateAddress("12 Elm St", "Springfield", "il", "62701").single() as Success).value

        assertEquals("APPROXIMATE_MATCH_FOUND", value.matchAccuracy)
        assertEquals("IL", value.suggestedAddresses.single().stateProvinceCode)
        assertEquals("NOT_VERIFIED", value.normalizedAddress.verificationStatus)
    }

    @Test
    fun badZipIsNoMatch() = runBlocking {
        val value = (validator.validateAddress("12 Elm St", "Springfield", "IL", "6270").single() as Success).value

        assertEquals("NO_MATCH_FOUND", value.matchAccuracy)
        assertTrue(value.suggestedAddresses.isEmpty())
    }

    @Test
    fun serverErrorIsAFailure() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }

        val result = validator.validateAddress("12 Elm St", "Springfield", "IL", "62701").single()

        assertEquals(503, (result as Failure).error.code)
    }
}
