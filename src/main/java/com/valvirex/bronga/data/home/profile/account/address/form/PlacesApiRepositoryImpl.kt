/*
 * Looks up a place by its ID with the API key injected into the repository, so callers of
 * GooglePlaceLookupService pass only the place ID.
 */
package com.valvirex.bronga.data.home.profile.account.address.form

import result.ApiError
import result.Result
import address.lookup.GooglePlaceLookupService
import kotlinx.coroutines.flow.Flow
import com.valvirex.bronga.domain.home.profile.account.address.form.model.GooglePlaceResponse

class PlacesApiRepositoryImpl(
    private val googleApiKey: String,
    private val placesApiService: PlacesApiService
) : GooglePlaceLookupService {

    override fun findAddressByPlaceId(placeId: String): Flow<Result<GooglePlaceResponse, ApiError>> {
        // The service's Flow is returned unchanged, with no mapping or error handling here.
        return placesApiService.findAddressByPlaceId(
            placeId = placeId,
            apiKey = googleApiKey
        )
    }
}
