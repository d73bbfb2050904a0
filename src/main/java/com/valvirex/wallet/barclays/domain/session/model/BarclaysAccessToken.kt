package com.valvirex.wallet.barclays.domain.session.model

import com.google.gson.annotations.SerializedName

/** The OAuth token answer of the Barclays sign-in; [expiresIn] is in seconds. */
data class BarclaysAccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("id_token") val idToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
)
