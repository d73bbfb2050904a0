package com.valvirex.bronga.domain.home.buy.model

/** The server's answer to the authentication-status call: who holds the session token. */
data class AuthenticationStatus(
    val status: String? = null,
    val customerId: String? = null,
    val isAuthenticated: Boolean = false,
    val isNewCustomer: Boolean = false
) {
    val isAuthenticatedNewCustomer: Boolean get() = isAuthenticated && isNewCustomer

    val isAuthenticatedReturningCustomer: Boolean get() = isAuthenticated && !isNewCustomer

    val isGuest: Boolean get() = !isAuthenticated && status == STATUS_GUEST

    companion object {
        const val STATUS_GUEST = "GUEST"
    }
}
