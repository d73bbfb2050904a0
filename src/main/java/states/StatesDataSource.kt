/*
 * Supplies the list of states as a flow of results, failing with an ApiError.
 */
package states

import com.valvirex.bronga.domain.home.profile.account.address.form.model.State
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface StatesDataSource {
    fun fetchStates(): Flow<Result<List<State>, ApiError>>
}
