package com.valvirex.wallet.authentication.domain.model

/**
 * State of a sign-in flow: its id, its status (USERNAME_PASSWORD_REQUIRED, COMPLETED, ...) and,
 * once completed, the authorization code and state to exchange for tokens.
 */
data class PingResultInfo(
    val id: String,
    val status: String,
    val authorizeResponse: AuthorizeResponse = AuthorizeResponse(),
) {
    data class AuthorizeResponse(val code: String = "", val state: String = "")
}
