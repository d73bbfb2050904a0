package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import result.ApiError
import result.Failure
import result.Result
import result.Success

/** The two outcomes of a call's [Result] as the view models test them. */
object Resource {
    typealias Success = result.Success<*>
    typealias Error = Failure<ApiError>
}

/** Runs [action] with each successful value as it passes; the flow itself is unchanged. */
fun <T> Flow<Result<T, ApiError>>.onSuccessAction(action: suspend (T) -> Unit): Flow<Result<T, ApiError>> =
    onEach { if (it is Success) action(it.value) }

/** Runs [action] with each error as it passes; the flow itself is unchanged. */
fun <T> Flow<Result<T, ApiError>>.onErrorAction(action: suspend (ApiError) -> Unit): Flow<Result<T, ApiError>> =
    onEach { if (it is Failure) action(it.error) }
