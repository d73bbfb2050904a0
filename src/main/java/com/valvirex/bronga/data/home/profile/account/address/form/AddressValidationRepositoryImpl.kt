/*
 * Wraps the synchronous address validation data source in a cold Flow, so callers of
 * AddressValidationService receive its Result as a single emission.
 */
package com.valvirex.bronga.data.home.profile.account.address.form

import result.ApiError
import result.Result
import address.lookup.AddressValidationService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse

class AddressValidationRepositoryImpl(
    private val addressValidationDataSource: AddressValidationDataSource
) : AddressValidationService {

    /**
     * The data source call runs only when the flow is collected, and again on every collection; if
     * it throws, the exception reaches the collector and nothing is emitted.
     */
    override fun validateAddress(body: AddressValidateBody): Flow<Result<AddressValidateResponse, ApiError>> =
        flow {
            emit(addressValidationDataSource.validateAddress(body))
        }
}
