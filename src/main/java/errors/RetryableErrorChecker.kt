package errors

import result.ApiError

/** Errors worth a retry: the connection failed or was too poor to finish the call. */
object RetryableErrorChecker {
    fun isRetryable(error: ApiError): Boolean =
        error is ApiError.ConnectionError || error is ApiError.PoorConnectionError
}
