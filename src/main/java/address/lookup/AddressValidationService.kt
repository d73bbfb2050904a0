/*
 * Declares the contract for validating an address body, delivering either the
 * AddressValidateResponse or an ApiError as a Flow of Result.
 */
package address.lookup

import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface AddressValidationService {
  fun validateAddress(body: AddressValidateBody): Flow<Result<AddressValidateResponse, ApiError>>
}
