/*
 * Validates an address by posting the caller's AddressValidateBody through
 * AddressValidationService, with headers from the inherited buildHeaders, and returns the Result
 * that makeCall gives for the Call. Unlike the checkout sources, callers pass no headers here.
 */
package com.valvirex.bronga.framework.home.profile.account.address.form

import result.ApiError
import result.Result

import com.valvirex.bronga.data.home.profile.account.address.form.AddressValidationDataSource
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource

class AddressValidationDataSourceImpl(
    private val addressValidationService: AddressValidationService
) : RemoteDataSource(), AddressValidationDataSource {
    override fun validateAddress(body: AddressValidateBody): Result<AddressValidateResponse, ApiError> {
        return makeCall(
            addressValidationService.validateAddress(
                body = body,
                headers = buildHeaders()
            )
        )
    }
}
