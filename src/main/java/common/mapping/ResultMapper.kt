package common.mapping

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import result.ApiError
import result.Failure
import result.Result

/** Wraps a repository flow so that a throw inside it reaches the collector as a Failure. */
object ResultMapper {
    fun <T> map(flow: Flow<Result<T, ApiError>>): Flow<Result<T, ApiError>> =
        flow.catch { emit(Failure(ApiError.fromThrowable(it))) }

    fun <T> mapResult(flow: Flow<Result<T, ApiError>>): Flow<Result<T, ApiError>> = map(flow)

    fun <T> handleErrors(flow: Flow<Result<T, ApiError>>): Flow<Result<T, ApiError>> = map(flow)

    fun <T> wrap(flow: Flow<Result<T, ApiError>>): Flow<Result<T, ApiError>> = map(flow)
}
