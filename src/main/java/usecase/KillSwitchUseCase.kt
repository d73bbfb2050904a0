package usecase

import app.killswitch.KillSwitchRepository
import com.valvirex.bronga.domain.killswitch.model.AMSKillSwitch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result

/** The kill switch read once from the status service, as the checker observes it. */
class KillSwitchUseCase(
    private val repository: killswitch.KillSwitchRepository,
) : KillSwitchRepository {
    override fun getKillSwitchFlow(): Flow<Result<AMSKillSwitch, ApiError>> = flow {
        emit(repository.getKillSwitch())
    }
}
