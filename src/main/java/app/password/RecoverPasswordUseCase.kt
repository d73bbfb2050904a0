package app.password

import common.flow.Flow
import common.flow.adaptFlow
import common.flow.onDispatcher
import common.mapping.ResultMapper
import common.result.ApiError
import common.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RecoverPasswordUseCase(
    private val recoverPasswordRepository: RecoverPasswordService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The service flow goes through ResultMapper, runs on dispatcher, then is adapted with
     * adaptFlow for callers.
     */
    fun recoverPassword(email: String): Flow<Result2<Unit, ApiError>> {
        return adaptFlow(
            ResultMapper.mapResult(recoverPasswordRepository.recoverPassword(email)).onDispatcher(dispatcher)
        )
    }
}
