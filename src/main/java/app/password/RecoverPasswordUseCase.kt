package app.password

import common.flow.Flow
import common.flow.adaptFlow
import common.flow.onDispatcher
import common.mapping.ResultMapper
import result.ApiError
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.c0_2

class RecoverPasswordUseCase(
    private val recoverPasswordRepository: RecoverPasswordService,
    private val dispatcher: CoroutineDispatcher = c0_2.b()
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
