package app.killswitch

import com.valvirex.bronga.domain.killswitch.model.AMSKillSwitch
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/**
 * Fetches kill switch state.
 */
interface KillSwitchRepository {
    /**
     * Returns a [Flow] that emits the service kill switch result.
     * @return [Flow] with the [Result] of fetching the data, holding an [AMSKillSwitch] on success.
     */
    fun getKillSwitchFlow(): Flow<Result<AMSKillSwitch, ApiError>>
}
