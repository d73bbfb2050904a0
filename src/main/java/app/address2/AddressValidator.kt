/*
 * Builds an address validation request from loose address fields, sends it through the injected
 * service, and turns each successful response into a domain validation result with the mapper,
 * leaving failures as they are. The service's validateAddress is invoked as soon as this method
 * runs, while the mapping only happens once the returned flow is collected. Upstream work runs on
 * the injected dispatcher, and conflation lets a slow collector skip to the latest result.
 */
package app.address2

import address.lookup.AddressValidationService
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidationInfo
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidationResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mapper.AddressValidationMapper
import result.ApiError
import result.Failure
import result.Result
import result.Success
import common.mapping.ResultMapper
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

/**
 * Validates addresses through the address validation repository and converts the responses
 * to domain [AddressValidationResult].
 */
class AddressValidator(
    private val addressValidationRepository: AddressValidationService,
    private val mapper: AddressValidationMapper = AddressValidationMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Parameters go one-to-one into AddressValidationInfo; omitting addressLine2 and countryCode
     * sends null and "US", so a minimal call validates a single-line US address.
     */
    fun validateAddress(
        addressLine1: String,
        cityName: String,
        stateProvinceCode: String,
        postalCode: String,
        addressLine2: String? = null,
        countryCode: String = "US",
    ): Flow<Result<AddressValidationResult, ApiError>> {
        val requestBody = AddressValidateBody(
            address = AddressValidationInfo(
                addressLine1 = addressLine1,
                cityName = cityName,
                postalCode = postalCode,
                countryCode = countryCode,
                addressLine2 = addressLine2,
                stateProvinceCode = stateProvinceCode,
            ),
        )

        // The service returns a flow; it is collected once each time the flow built below is
        // collected.
        val response = addressValidationRepository.validateAddress(requestBody)

        // Maps each successful response to the domain result; failures are passed through unchanged.
        val validated = object : Flow<Result<AddressValidationResult, ApiError>> {
            // Each upstream value produces exactly one downstream value, so count and order are
            // kept; the mapper runs inside emit and therefore on the dispatcher chosen by flowOn.
            override suspend fun collect(collector: FlowCollector<Result<AddressValidationResult, ApiError>>) {
                response.collect(object : FlowCollector<Result<AddressValidateResponse, ApiError>> {
                    override suspend fun emit(value: Result<AddressValidateResponse, ApiError>) {
                        val result = value
                        // Used as an expression, this when must be exhaustive, so Success and
                        // Failure cover every Result; a Failure is re-emitted as the same object
                        // with its ApiError untouched.
                        collector.emit(
                            when (result) {
                                is Success -> Success<AddressValidationResult>(mapper.map(result.value))

                                is Failure -> result
                            },
                        )
                    }
                })
            }
        }

        // The dispatcher defaults to Dispatchers.IO but can be injected.
        return ResultMapper.wrap(validated).flowOn(dispatcher).conflate()
    }
}
