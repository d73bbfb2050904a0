package address

import com.valvirex.bronga.domain.home.profile.account.address.model.ShippingAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import mapping.toResultFlow
import result.ApiError
import result.Failure
import result.Result
import shipping.ShippingAddressRepository

/**
 * Adds a shipping address to the customer's address book. An address missing a required field
 * (name, first line, city, state, a 5-digit zip code, a 10-digit phone) is refused with a
 * [ApiError] of code [INVALID_ADDRESS] before any call is made.
 */
class AddAddressUseCase(
    private val shippingAddressRepository: ShippingAddressRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun addAddress(customerId: String, shippingAddress: ShippingAddress): Flow<Result<Unit, ApiError>> {
        val missing = missingFields(shippingAddress)
        if (missing.isNotEmpty()) {
            return flowOf(Failure(ApiError.HttpError(message = "Invalid address: ${missing.joinToString()}", code = INVALID_ADDRESS)))
        }
        return shippingAddressRepository.addShippingAddress(customerId, shippingAddress)
            .toResultFlow()
            .flowOn(dispatcher)
    }

    /** Names of the fields that keep the address from being saved, in form order. */
    fun missingFields(address: ShippingAddress): List<String> = buildList {
        if (address.firstName.isBlank()) add("firstName")
        if (address.lastName.isBlank()) add("lastName")
        if (address.addressLine1.isBlank()) add("addressLine1")
        if (address.city.isBlank()) add("city")
        if (address.state.isBlank()) add("state")
        if (!ZIP.matches(address.zipCode)) add("zipCode")
        if (address.dayPhone.filter(Char::isDigit).length != 10) add("dayPhone")
    }

    companion object {
        const val INVALID_ADDRESS = 422
        private val ZIP = Regex("\\d{5}(-\\d{4})?")
    }
}
