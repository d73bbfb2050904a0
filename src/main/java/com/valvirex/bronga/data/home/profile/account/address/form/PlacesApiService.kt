/*
 * Declares the place lookup that PlacesApiRepositoryImpl calls, taking the key on each call and
 * reporting success or ApiError inside the emitted Result.
 */
package com.valvirex.bronga.data.home.profile.account.address.form

import result.ApiError
import result.Result
import kotlinx.coroutines.flow.Flow
import com.valvirex.bronga.domain.home.profile.account.address.form.model.GooglePlaceResponse

interface PlacesApiService {

    fun findAddressByPlaceId(
        placeId: String,
        apiKey: String
    ): Flow<Result<GooglePlaceResponse, ApiError>>
}
