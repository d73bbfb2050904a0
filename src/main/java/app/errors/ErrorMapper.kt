/*
 * Flattens an ApiError into a map of string fields.
 */
package app.errors

import result.ApiError

/**
 * A missing cause becomes the text "null", while missing messages become empty strings.
 */
fun ApiError.toErrorMap(): Map<String, String> {
    return mapOf(
        "error_code" to errorCode().toString(),
        "error_message" to (errorMessage() ?: ""),
        "error_throwable_message" to (throwable().message ?: ""),
        "error_throwable_cause" to throwable().cause.toString(),
        "error_throwable_stack_trace" to throwable().stackTraceToString(),
    )
}
