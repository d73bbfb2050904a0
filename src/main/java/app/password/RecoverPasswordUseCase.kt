package app.password

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import common.mapping.ResultMapper
import result.ApiError
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RecoverPasswordUseCase(
    private val recoverPasswordRepository: RecoverPasswordService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The service flow goes through ResultMapper, runs on dispatcher, then is adapted with
     * conflate for callers.
     */
    fun recoverPassword(email: String): Flow<Result<Unit, ApiError>> {
        return (
            ResultMapper.mapResult(recoverPasswordRepository.recoverPassword(email)).flowOn(dispatcher)
        ).conflate()
    }
}
