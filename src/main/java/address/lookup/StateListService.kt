/*
 * Contract for loading the list of State entries, reported through a Flow of Result.
 */
package address.lookup

import com.valvirex.bronga.domain.home.profile.account.address.form.model.State
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface StateListService {
    fun fetchStates(): Flow<Result<List<State>, ApiError>>
}
