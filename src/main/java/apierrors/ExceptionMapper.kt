package apierrors

import logging.AppLogger
import logtarget.LogTarget
import result.ApiError
import result.Failure

/** Turns an exception thrown while calling the server into a Failure (see [ApiError.fromThrowable]). */
object ExceptionMapper {
    fun toResult(e: Throwable, message: String): Failure<ApiError> {
        AppLogger.log(LogTarget, "$message ${e.message}")
        return Failure(ApiError.fromThrowable(e))
    }
}
