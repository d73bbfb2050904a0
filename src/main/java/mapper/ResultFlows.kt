package mapper

import kotlinx.coroutines.flow.Flow
import mapping.toResultFlow
import result.ApiError
import result.Result

/** A throw inside the upstream flow reaches the collector as a Failure. */
fun <T> Flow<Result<T, ApiError>>.mapResult(): Flow<Result<T, ApiError>> = toResultFlow()
