package com.valvirex.bronga.data.home.profile.account.address.form

import result.ApiError
import result.Result
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataSourceHelper
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse

/**
 * Synchronous call whose success or ApiError comes back inside Result rather than as a Flow.
 */
interface AddressValidationDataSource : ShippingAddressDataSourceHelper {
    fun validateAddress(body: AddressValidateBody): Result<AddressValidateResponse, ApiError>
}
