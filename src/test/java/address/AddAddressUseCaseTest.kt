/*
 * Tests AddAddressUseCase through a real repository, Retrofit data source and mapper against a
 * stub server. Dispatchers.Unconfined keeps the use case's work on the test thread. A complete
 * form is saved and read back from customer C1's address book. An incomplete form is refused with
 * INVALID_ADDRESS, its faulty fields are listed, and no request reaches the server.
 */
package address

import app.AppStubServer
import app.address.form.AddressMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressRepositoryImpl
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AddAddressUseCaseTest {
    private val server = AppStubServer().start()
    private val repository = ShippingAddressRepositoryImpl(
        ShippingAddressDataSourceImpl(
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(ShippingAddressService::class.java)
        ),
        ShippingAddressDataMapper()
    )
    private val useCase = AddAddressUseCase(repository, Dispatchers.Unconfined)
    private val mapper = AddressMapper()
    private val form = FormAddress(
        firstName = "Ada", lastName = "Byron", addressLine1 = "12 Elm St", city = "Springfield",
        state = "IL", zipCode = "62701", dayPhone = "(555) 123-4567"
    )

    @After
    fun stop() = server.stop()

    @Test
    fun aCompleteFormIsSavedToTheCustomersAddressBook() = runBlocking {
        // single() fails the test unless the flow emits exactly one value.
        assertTrue(useCase.addAddress("C1", mapper.toShippingAddress("", form)).single() is Success)

        // The book must hold exactly one address, and single() on the list enforces that.
        val saved = (repository.getShippingAddresses("C1").single() as Success).value.single()
        assertEquals("12 Elm St", saved.address_line_1)
        assertEquals("62701", saved.zip_code)
        assertEquals("Springfield", saved.city)
    }

    @Test
    fun anIncompleteFormIsRefusedWithoutACall() = runBlocking {
        // Three faults: a blank last name, a four-digit zip and a seven-digit phone without an
        // area code.
        val bad = form.copy(lastName = " ", zipCode = "6270", dayPhone = "555-1234")
        val result = useCase.addAddress("C1", mapper.toShippingAddress("", bad)).single()

        val error = (result as Failure<ApiError>).error
        assertEquals(AddAddressUseCase.INVALID_ADDRESS, error.code)
        // missingFields names the three faulty fields in the order lastName, zipCode, dayPhone.
        assertEquals(listOf("lastName", "zipCode", "dayPhone"), useCase.missingFields(mapper.toShippingAddress("", bad)))
        // A request count of zero shows the form was refused before any HTTP call.
        assertEquals(0, server.requestCount())
        // The ZIP+4 form 62701-1234 is accepted as well as the five-digit zip.
        assertEquals(emptyList<String>(), useCase.missingFields(mapper.toShippingAddress("", form.copy(zipCode = "62701-1234"))))
    }
}
