package com.valvirex.wallet.authentication.domain.token.model

/** Claims read from an OpenID id token. */
data class IdToken(
    val sub: String? = null,
    val email: String? = null,
    val user: String? = null,
    val user_type: String? = null,
    val ssub: String? = null,
    val sessionId: String? = null,
)
