package errors

import apierrors.ExceptionMapper
import result.ApiError
import result.Failure

/** This exception as a Failure, logged under [message]. */
fun Throwable.mapToFailure(message: String): Failure<ApiError> = ExceptionMapper.toResult(this, message)
