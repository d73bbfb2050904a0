package ui.error

/**
 * Three error categories used by the error UI.
 */
internal enum class ErrorType {
    POOR_CONNECTION,
    SERVER_ERROR,
    AUTHORIZATION_CANCELLED
}
