package com.valvirex.wallet.authentication.framework.token

/** The token endpoint's answer, field names as sent. */
@Suppress("PropertyName")
data class UnauthenticatedTokenResponse(
    val access_token: String,
    val refresh_token: String? = null,
    val token_type: String = "Bearer",
    val expires_in: Long = 0,
    val id_token: String? = null,
)
