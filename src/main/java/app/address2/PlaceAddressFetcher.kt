/*
 * Looks up a place by id through the injected lookup service and reduces its address components
 * into an AutoCompleteAddress holding state, city, ZIP code and a combined street line. Exceptions
 * thrown by the lookup flow become a Failure carrying an HttpError with code -1, so collectors see
 * them as ordinary failures. A hand-written flow then maps each Success and passes failures
 * through, and the result runs on the injected dispatcher with conflation.
 */
package app.address2

import address.lookup.GooglePlaceLookupService
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AutoCompleteAddress
import com.valvirex.bronga.domain.home.profile.account.address.form.model.GooglePlaceResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.ApiError
import result.Failure
import result.Result
import result.Success
import common.mapping.ResultMapper
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

/**
 * Fetches place details from Google Places and converts them to a partially-populated [AutoCompleteAddress].
 */
class PlaceAddressFetcher(
    private val placesApiRepository: GooglePlaceLookupService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * catch only sees exceptions from upstream of it, so one thrown while building the address
     * below is not turned into a Failure there; throwable.message.toString() yields the text
     * "null" when the exception has no message.
     */
    fun fetchAddress(placeId: String): Flow<Result<AutoCompleteAddress, ApiError>> {
        // Any exception from the lookup is emitted as a failure instead of being thrown.
        val places = placesApiRepository.findAddressByPlaceId(placeId)
            .catch { throwable: Throwable ->
                emit(Failure(ApiError.HttpError(errorMessage = throwable.message.toString(), code = -1, throwable = throwable)))
            }

        // Builds the address from the place's components; failures are passed through unchanged.
        val addresses = object : Flow<Result<AutoCompleteAddress, ApiError>> {
            override suspend fun collect(collector: FlowCollector<Result<AutoCompleteAddress, ApiError>>) {
                places.collect(object : FlowCollector<Result<GooglePlaceResponse, ApiError>> {
                    override suspend fun emit(value: Result<GooglePlaceResponse, ApiError>) {
                        val result = value
                        collector.emit(
                            when (result) {
                                is Success -> {
                                    // If the component list is empty, no type matches, so state,
                                    // city and zipCode are never assigned and the street ends up
                                    // empty.
                                    val addressComponents = result.value.result.address_components
                                    val autoCompleteAddress = AutoCompleteAddress()
                                    var outerStreetName = ""
                                    var route = ""
                                    // A component may list several types and each matching type
                                    // assigns, so when two components share a type the later one
                                    // wins; state and route take short_name, the others long_name.
                                    addressComponents.forEach { ac ->
                                        ac.types.forEach { type ->
                                            when (type) {
                                                "administrative_area_level_1" -> autoCompleteAddress.state = ac.short_name
                                                "locality" -> autoCompleteAddress.city = ac.long_name
                                                "postal_code" -> autoCompleteAddress.zipCode = ac.long_name
                                                "street_number" -> outerStreetName = ac.long_name
                                                "route" -> route = ac.short_name
                                                else -> Unit
                                            }
                                        }
                                    }

                                    // Street number "12" and route "Main St" give "12 Main St";
                                    // with no street number the string is " Main St", which trim
                                    // turns into "Main St"; with neither, the street is empty.
                                    autoCompleteAddress.street = "$outerStreetName $route".trim()
                                    Success<AutoCompleteAddress>(autoCompleteAddress)
                                }

                                is Failure -> result
                            },
                        )
                    }
                })
            }
        }

        return ResultMapper.wrap(addresses).flowOn(dispatcher).conflate()
    }
}
