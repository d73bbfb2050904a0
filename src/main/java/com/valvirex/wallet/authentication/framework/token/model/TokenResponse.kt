package com.valvirex.wallet.authentication.framework.token.model

import com.google.gson.annotations.SerializedName

/** The token endpoint's answer to an authenticated token request or refresh. */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("token_type") val tokenType: String = "Bearer",
    @SerializedName("expires_in") val expiresIn: Long = 0,
    @SerializedName("id_token") val idToken: String? = null,
)
