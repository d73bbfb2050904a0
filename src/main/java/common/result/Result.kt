/*
 * Success carries data; Error is Result<Nothing>, so it fits any Result<T>.
 */
package common.result

sealed interface Result<out T> {
    data class Success<out T>(val data: T): Result<T>
    data class Error(val exception: Throwable): Result<Nothing>
}
