package shippinginfo

import checkoutmapper.CheckoutDataMapper
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethodUPS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.Success
import result.map

/**
 * Where the checkout ships and how: sets the shipping address with a shipping method on the checkout
 * (the summary comes back with the method's price in the total), or only the method.
 * [sessionHeaders] name the shopper's session and are read on every call.
 */
class ShippingInfoUseCase(
    private val shippingInfoDataSource: ShippingInfoDataSource,
    private val checkoutDataSource: CheckoutDataSource,
    private val checkoutDataMapper: CheckoutDataMapper,
    private val sessionHeaders: () -> Map<String, String>,
) {

    /**
     * Ships to [address] by the method [shippingMethodId] (else [typeId]; with neither, the method the
     * checkout has now). [person], when given, picks up the checkout's pickup lines; the parcel keeps
     * the address's names, and with only a person the address stays as it is. Neither, or an address
     * with a blank required field, fails without a call.
     */
    fun updateShippingInfo(
        shippingMethodId: String?,
        typeId: String?,
        address: CheckoutAddress?,
        person: Person?,
    ): Flow<Result<Checkout, ApiError>> = flow {
        val headers = sessionHeaders()
        val json = address?.let { toJson(it) }
        if (json == null && (address != null || person == null)) {
            emit(Failure(ApiError.HttpError(MISSING_ADDRESS, HTTP_UNPROCESSABLE)))
            return@flow
        }
        val method = shippingMethodId ?: typeId ?: when (val current = checkoutDataSource.getCheckout(headers)) {
            is Success -> current.value.shippingMethods.firstOrNull { it.selected }?.id
                ?: current.value.shippingMethods.firstOrNull()?.id.orEmpty()
            is Failure -> {
                emit(current)
                return@flow
            }
        }
        emit(shippingInfoDataSource.updateShippingInfo(json, method, headers, person?.let { toJson(it) }).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    /** Ships to a UPS access point: its address with the method chosen for it. */
    fun saveShippingInfo(address: AddressUPS, shippingMethod: ShippingMethodUPS): Flow<Result<Checkout, ApiError>> =
        updateShippingInfo(
            shippingMethod.shippingMethodId,
            null,
            CheckoutAddress(
                address.firstname, address.lastname, address.street1, address.street2.ifBlank { null },
                address.city, address.region, address.postalCode, address.phone,
            ),
            null,
        )

    /** Chooses only the shipping method [id]; the summary comes back with its price in the total. */
    fun selectShippingMethod(id: String): Result<CheckoutResponse, ApiError> =
        checkoutDataSource.selectShippingMethod(id, sessionHeaders())

    private fun toJson(person: Person): JsonObject = JsonObject().apply {
        addProperty("firstName", person.firstName)
        addProperty("lastName", person.lastName)
        person.phone?.takeIf { it.isNotBlank() }?.let { addProperty("phone", it) }
    }

    private fun toJson(address: CheckoutAddress): JsonObject? {
        if (listOf(address.firstName, address.lastName, address.address1, address.city, address.zip).any { it.isBlank() }) return null
        return JsonObject().apply {
            address.id?.let { addProperty("id", it) }
            addProperty("firstName", address.firstName)
            addProperty("lastName", address.lastName)
            addProperty("address1", address.address1)
            address.address2?.takeIf { it.isNotBlank() }?.let { addProperty("address2", it) }
            addProperty("city", address.city)
            addProperty("state", address.state)
            addProperty("zip", address.zip)
            addProperty("phone", address.phone)
        }
    }

    private companion object {
        const val MISSING_ADDRESS = "A shipping address with name, street, city and zip code is required"
        const val HTTP_UNPROCESSABLE = 422
    }
}
