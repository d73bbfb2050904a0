/*
 * Declares one Retrofit POST that sends an AddressValidateBody with the given headers and expects
 * an AddressValidateResponse.
 */
package com.valvirex.bronga.framework.home.profile.account.address.form

import network.CacheControl

import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AddressValidationService {
    @POST("address_verifications/v1/")
    @CacheControl
    fun validateAddress(
        @Body body: AddressValidateBody,
        @HeaderMap headers: Map<String, String>
    ): Call<AddressValidateResponse>
}
