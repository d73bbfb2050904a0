package com.valvirex.wallet.authentication.domain.utils

/** Client settings of the signed-in token flows. */
data class AuthConfig(
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val clientVersion: String,
    val brandMarket: String,
    val scope: String,
    val state: String,
)

/** Client settings of the guest and recognized token flows. */
data class UnauthenticatedConfig(
    val redirectUri: String,
    val clientVersion: String,
    val brandMarket: String = "",
    val scope: String = "openid",
)
