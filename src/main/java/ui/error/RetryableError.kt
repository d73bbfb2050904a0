/*
 * Pairs a failed call's ApiError with the action to run on retry.
 */
package ui.error

import result.ApiError

class RetryableError(val error: ApiError, val retryAction: () -> Unit)
