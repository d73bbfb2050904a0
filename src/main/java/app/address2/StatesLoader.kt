package app.address2

import address.lookup.StateListService
import com.valvirex.bronga.domain.home.profile.account.address.form.model.State
import result.ApiError
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Loads the list of states from the states repository.
 */
class StatesLoader(
    private val statesRepository: StateListService,
) {

    /**
     * Returns the repository's stream as is, with no mapping or dispatcher.
     */
    fun loadStates(): Flow<Result<List<State>, ApiError>> =
        statesRepository.fetchStates()
}
