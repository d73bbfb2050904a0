package com.valvirex.wallet.authentication.domain.session.access.model

/** Guest or recognized session tokens, with the PKCE verifier they were obtained with. */
data class UnauthenticatedTokenInformation(
    val accessToken: String,
    val refreshToken: String?,
    val tokenType: String,
    val codeVerifier: String,
    val expiresIn: Long,
    val idToken: String?,
)
