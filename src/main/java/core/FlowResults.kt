package core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import result.ApiError
import result.Failure
import result.Result

/** Ends a result flow with a Failure instead of an exception when the call throws. */
fun <T> Flow<Result<T, ApiError>>.map(): Flow<Result<T, ApiError>> = catch { e ->
    if (e is CancellationException) throw e
    emit(Failure(ApiError.fromThrowable(e)))
}
