package com.valvirex.wallet.authentication.domain.token.model

/** Tokens of a signed-in shopper as the token endpoint issued them. */
data class TokenInformation(
    val accessToken: String,
    val refreshToken: String?,
    val tokenType: String,
    val expiresIn: Long,
    val idToken: String?,
)
