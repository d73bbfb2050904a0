/*
 * Models an outcome as either a value or an error. The helpers change one side and pass the other
 * through unchanged, or read either side as a nullable value.
 */
package result

/**
 * Outcome of an operation: [Success] with a value or [Failure] with an error.
 */
sealed class Result<out T, out E> {
    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    typealias Success<T> = result.Success<T>
    typealias Failure<E> = result.Failure<E>
}

data class Success<out T>(val value: T) : Result<T, Nothing>() {
    val data: T get() = value
}

data class Failure<out E>(val error: E) : Result<Nothing, E>()

typealias ApiResult<T, E> = Result<T, E>

inline fun <T, E, R> Result<T, E>.map(transform: (T) -> R): Result<R, E> = when (this) {
    is Success -> Success(transform(value))
    is Failure -> this
}

inline fun <T, E, F> Result<T, E>.mapError(transform: (E) -> F): Result<T, F> = when (this) {
    is Success -> this
    is Failure -> Failure(transform(error))
}

/**
 * Null both for a Failure and for a Success whose value is itself null.
 */
fun <T, E> Result<T, E>.getOrNull(): T? = (this as? Success)?.value

fun <T, E> Result<T, E>.errorOrNull(): E? = (this as? Failure)?.error
