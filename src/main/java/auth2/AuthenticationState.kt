/*
 * Declares four named authentication states as an enum with no further data or behavior.
 */
package auth2

enum class AuthenticationState {
    AUTHENTICATED, GUEST, ANONYMOUS, RECOGNIZED
}
