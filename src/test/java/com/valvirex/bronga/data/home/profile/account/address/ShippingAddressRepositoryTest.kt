/*
 * Tests ShippingAddressRepositoryImpl wired to a real Retrofit ShippingAddressService, the data
 * source and the mapper, against AppStubServer. Each repository call returns a flow that emits one
 * Success or Failure, which single() takes inside runBlocking. The last test stops the server
 * first and goes through UpdateShippingAddressUseCase to show that a lost connection becomes a
 * Failure.
 */
package com.valvirex.bronga.data.home.profile.account.address

import address.ShippingAddressDataSourceImpl
import address.ShippingAddressService
import app.AppStubServer
import app.address.UpdateShippingAddressUseCase
import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress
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

class ShippingAddressRepositoryTest {

    /**
     * JUnit builds a new instance for each test, so each test has its own server, and the first
     * address added comes back as A1.
     */
    private val server = AppStubServer().start()
    private val service = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ShippingAddressService::class.java)
    private val repository = ShippingAddressRepositoryImpl(ShippingAddressDataSourceImpl(service), ShippingAddressDataMapper())

    /**
     * addressId is empty for a new address, and the null second line and status are left for the
     * mapper to fill.
     */
    private val home = ShippingAddress(
        addressId = "",
        firstName = "Ada",
        lastName = "Byron",
        addressLine1 = "12 Elm St",
        addressLine2 = null,
        city = "Springfield",
        state = "IL",
        zipCode = "62701",
        dayPhone = "5551234567",
        addressVerifiedStatus = null
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun addedAddressIsReadBackForTheSameCustomerOnly() = runBlocking {
        assertTrue(repository.addShippingAddress("C1", home).single() is Success)

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The customer id and country_code=US are sent as query parameters, even though
        // ShippingAddress has no country field.
        assertEquals("/shipping_addresses/v1/?external_customer_id=C1&country_code=US", request.path)
        assertEquals("MOBILE_APP_ANDROID", request.getHeader("X-App-Name"))

        // The stored address is read back in the server's snake_case fields.
        val read = repository.getShippingAddresses("C1").single() as Success<List<AddressResponse>>
        val saved = read.value.single()
        assertEquals("A1", saved.address_id)
        assertEquals("12 Elm St", saved.address_line_1)
        // No second line and no verified status: the mapper sends "" and NOT_VERIFIED.
        assertEquals("", saved.address_line_2)
        assertEquals("NOT_VERIFIED", saved.address_verified_status)
        assertEquals("US", saved.country_code)
        // Another customer id sees none of C1's addresses.
        assertEquals(emptyList<AddressResponse>(), (repository.getShippingAddresses("C2").single() as Success).value)
    }

    @Test
    fun updateGoesToTheAddressIdAndKeepsGivenFields() = runBlocking {
        repository.addShippingAddress("C1", home).single()
        // The update uses the A1 id the server gave the added address.
        val moved = home.copy(addressId = "A1", addressLine2 = "Apt 4", addressVerifiedStatus = "VERIFIED")

        assertTrue(repository.updateShippingAddress("C1", moved).single() is Success)

        val saved = (repository.getShippingAddresses("C1").single() as Success).value.single()
        assertEquals("Apt 4", saved.address_line_2)
        assertEquals("VERIFIED", saved.address_verified_status)
    }

    @Test
    fun deletingAnUnknownAddressFailsWithNotFound() = runBlocking {
        // The address id comes before the customer id here, unlike in add and update.
        val result = repository.deleteShippingAddress("A9", "C1").single()

        val error = (result as Failure<ApiError>).error
        assertEquals(404, error.code)
    }

    @Test
    fun useCaseTurnsALostConnectionIntoAFailure() = runBlocking {
        // The server is stopped before the call. With the Unconfined dispatcher the use case runs
        // inline inside runBlocking, and the connection error comes back as a Failure emission
        // rather than an exception.
        server.stop()
        val useCase = UpdateShippingAddressUseCase(repository, Dispatchers.Unconfined)

        val result = useCase.updateShippingAddress("C1", home.copy(addressId = "A1")).single()

        assertTrue(result is Failure)
    }
}
