package mapping

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import result.ApiError
import result.Failure
import result.Result

/** A throw inside the upstream flow (a failed call, a mapping error) reaches the collector as a Failure. */
fun <T> Flow<Result<T, ApiError>>.toResultFlow(): Flow<Result<T, ApiError>> =
    catch { emit(Failure(ApiError.fromThrowable(it))) }

/** Same as toResultFlow, for callers that only map the success side. */
fun <T> Flow<Result<T, ApiError>>.mapSuccess(): Flow<Result<T, ApiError>> = toResultFlow()
