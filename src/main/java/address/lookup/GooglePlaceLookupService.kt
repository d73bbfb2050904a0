/*
 * Contract for resolving a place id into a GooglePlaceResponse, emitting the response or an
 * ApiError through a Flow.
 */
package address.lookup

import com.valvirex.bronga.domain.home.profile.account.address.form.model.GooglePlaceResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface GooglePlaceLookupService {
    fun findAddressByPlaceId(placeId: String): Flow<Result<GooglePlaceResponse, ApiError>>
}
