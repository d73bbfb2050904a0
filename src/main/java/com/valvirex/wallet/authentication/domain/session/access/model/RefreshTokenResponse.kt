package com.valvirex.wallet.authentication.domain.session.access.model

/** Tokens returned by a session refresh. */
data class RefreshTokenResponse(
    val accessToken: String,
    val refreshToken: String? = null,
    val tokenType: String = "Bearer",
    val idToken: String? = null,
)
